package com.rd.choin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the SMS, QQ and WeChat apps for sharing. The share text travels in the SMS body, or on
 * the clipboard for QQ and WeChat.
 */
public class PackageUtil {
    public static void startSMSApp(Activity activity, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        start(activity, intent);
    }

    public static void startQQApp(Activity activity) {
        start(activity, activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
    }

    public static void startWeiXinApp(Activity activity) {
        start(activity, activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
    }

    private static void start(Activity activity, Intent intent) {
        if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            WidgetUtil.showToast("未安装该应用", activity);
            return;
        }
        activity.startActivity(intent);
    }
}
