/*
 * Builds its screen in code and fills it from stored settings. initViews creates the avatar, phone
 * and nickname views inside spuer_container; initDatas and initListeners read those fields, so
 * they depend on initViews having run first. A tap on the avatar opens a picture picker;
 * onActivityResult copies the chosen picture into the avatar file and showHead redraws it. The
 * save button in the title bar writes the trimmed nickname and closes the page. The phone number
 * is only displayed here and is never written back.
 */
package com.rd.choin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.choin.utils.FileUtil;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The logged-in account: phone, nickname and avatar. The nickname goes to
 * accounthistory_preferences/nick_name_pref and the avatar to FileUtil.createPhotoFile(), where
 * MeFragment reads them.
 */
public class AccountActivity extends SuperActivity {

    /**
     * Request code passed to the picker and checked again in onActivityResult, so results meant
     * for other requests are ignored.
     */
    private static final int REQUEST_PHOTO = 1;

    private ImageView mHead;
    private TextView mPhone;
    private EditText mNickName;

    @Override
    public void initViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels with the screen density; at density 2.0 this gives 32 px of
        // padding, and the avatar below is pad * 5 = 160 px square, which is 80 dp.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        mHead = new ImageView(this);
        mHead.setId(R.id.account_head_iv);
        root.addView(mHead, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        mPhone = new TextView(this);
        mPhone.setId(R.id.account_phone_tv);
        root.addView(mPhone);
        mNickName = new EditText(this);
        mNickName.setId(R.id.account_nickname_et);
        mNickName.setHint(R.string.account_nickname_hint);
        mNickName.setSingleLine();
        // The nickname field takes the full width of the column and its own height, so long names
        // stay on one line.
        root.addView(mNickName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) findViewById(R.id.spuer_container)).addView(root);
    }

    @Override
    public void initDatas() {
        setTitleText(null, R.string.account_title);
        setRightText(null, R.string.btn_save);
        // Shows the userName stored under label_printer_preference as the account's phone number.
        mPhone.setText(PreferenceUtil.getConfigString("label_printer_preference", "userName"));
        mNickName.setText(PreferenceUtil.getConfigString(PreferenceUtil.ACCOUNT_HISTORY_PREFERENCES, PreferenceUtil.NICK_NAME_PREF));
        showHead();
    }

    @Override
    public void initListeners() {
        mHead.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PHOTO);
        });
    }

    /**
     * Uses the saved avatar file when it exists and the default icon otherwise; if the file cannot
     * be decoded, BitmapFactory returns null and the image is cleared.
     */
    private void showHead() {
        File file = FileUtil.createPhotoFile();
        if (file.exists()) {
            mHead.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            mHead.setImageResource(R.drawable.fragment_me_mrtx_icon);
        }
    }

    /**
     * Saves the nickname (an empty one is refused) and closes the page.
     */
    @Override
    public void onRightTextClick() {
        String nickName = getInputText(mNickName, R.string.account_nickname_hint);
        // A null input returns early, so nothing is stored and the page stays open.
        if (nickName == null) {
            return;
        }
        // Stored trimmed, so an input of "  abc " is saved as "abc".
        PreferenceUtil.setSingleConfigInfo(PreferenceUtil.ACCOUNT_HISTORY_PREFERENCES, PreferenceUtil.NICK_NAME_PREF, nickName.trim());
        WidgetUtil.showToast(R.string.success_text, this);
        finish();
    }

    /**
     * Copies the picked picture into the avatar file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaves when the result belongs to another request, the user cancelled, or no picture URI
        // came back.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = FileUtil.createPhotoFile();
        // Creates the folder first so that FileOutputStream can open the avatar file inside it.
        file.getParentFile().mkdirs();
        // try-with-resources closes both streams, even when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // On failure a toast is shown, but showHead below still runs and draws whatever the
            // file now holds.
            WidgetUtil.showToast(R.string.fail_text, this);
        }
        showHead();
    }
}
