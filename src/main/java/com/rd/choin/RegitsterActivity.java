/*
 * Registers a user by phone number, SMS verification code and password, using a country calling
 * code chosen on a separate screen. Tapping the get-code button runs getVerificationCode, which
 * requests an SMS and starts a countdown driven by mHandler; the button stays disabled until the
 * countdown ends. register, reached through register(View), reads and checks the fields and then
 * submits them. Both requests strip any "+" from the country code and put the code in front of the
 * phone number. The country picker returns its choice through onActivityResult, which fills the
 * two country views that both requests read.
 */
package com.rd.choin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.WidgetUtil;

/**
 * 用户注册
 * 
 */
public class RegitsterActivity extends SuperActivity implements View.OnClickListener{
    // 国家名字
    private TextView countryName = null;
    // 国家代码
    private TextView countryCode = null;
    // 切换国家代码
    private TextView switchBtn = null;
    // 手机号码
    private EditText phoneNum = null;
    // 第一次输入的密码
    private EditText pwd = null;
    // 第二次输入的密码
    private EditText pwdConfirm = null;
    // 验证码
    private EditText vCode = null;
    // 获取验证码
    private Button gCode = null;
    /**
     * Seconds left on the countdown. It is reset to 60 when a code is requested, when the
     * countdown reaches zero and when the send request fails.
     */
    private int timeTemp = 60;
    /**
     * Set true only when the countdown reaches zero. A send-message response that arrives earlier
     * therefore leaves the button disabled.
     */
    private boolean isTimeOut = false;

    // 验证码按钮倒计时，每秒减一
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only tick. The first one is sent immediately, so starting from 60
            // the button shows 59, then 58 and so on. About 59 seconds later the value reaches 0
            // and the button's label and enabled state are restored.
            if (msg.what == 0 && gCode != null) {
                timeTemp--;
                if (timeTemp > 0) {
                    gCode.setText("" + timeTemp);
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    gCode.setText(R.string.login_get_verification_code);
                    isTimeOut = true;
                    gCode.setEnabled(true);
                    timeTemp = 60;
                    // Clears any tick still queued, so only the next code request starts a new
                    // countdown.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        countryName = (TextView) findViewById(R.id.register_country_name);
        countryCode = (TextView) findViewById(R.id.register_country_code);
        switchBtn = (TextView) findViewById(R.id.register_switch);
        phoneNum = (EditText) findViewById(R.id.register_phone_number);
        pwd = (EditText) findViewById(R.id.register_pwd);
        pwdConfirm = (EditText) findViewById(R.id.register_pwd_confirm);
        vCode = (EditText) findViewById(R.id.register_verification_code);
        gCode = (Button) findViewById(R.id.register_get_verification_code);
    }

    @Override
    public void initDatas() {
        setTitleText(null, R.string.register_title);
    }

    @Override
    public void initListeners() {
        gCode.setOnClickListener(this);
    }
    
    public void register(View v) {
        register();
    }
    
    /**
     * Opens the country picker. The chosen code and name come back through onActivityResult.
     */
    public void switchCountryCode(View view) {
        startToActivityForResult(CountryActivity.class);
    }

    /**
     * 注册
     */
    private void register() {
        // Fields are read in the order phone, code, password, confirmation, country; a null result
        // stops at the first one and later fields are not read.
        String phoneNumTxt = getInputText(phoneNum, R.string.login_input_your_phone_num);
        if (phoneNumTxt == null) {
            return;
        }
        String vcodeTxt = getInputText(vCode, R.string.login_input_verification_code);
        if (vcodeTxt == null) {
            return;
        }
        String pwdTxt = getInputText(pwd, R.string.login_input_password);
        if (pwdTxt == null) {
            return;
        }
        if (getConfirmedText(pwdTxt, pwdConfirm, R.string.login_input_password) == null) {
            return;
        }
        String cCode = getInputText(countryCode, R.string.login_input_country_code);
        if (cCode == null) {
            return;
        }
        // Removes the plus, so a country code of "+1" and a phone number of "5551234" are sent as
        // "15551234".
        if (cCode.contains("+")) {
            cCode = cCode.replace("+", "");
        }
        // If the network check fails, neither the request nor the progress dialog is started.
        if (isNetworkValiable()) {
            showMPdDialog();
            HttpHelper.register(cCode + phoneNumTxt, vcodeTxt, pwdTxt)
                      .subscribe(okBean -> {
                            int code = okBean.getCode();
                            String msg = okBean.getMsg();
                            // Any code other than 200 counts as a failure. Known server messages
                            // are matched by substring and shown as localized toasts; any other
                            // message is shown as it is. The error or completion callback closes
                            // the dialog, not this branch.
                            if (code != 200) {
                                if (msg != null && msg.contains("用户已")) {
                                    WidgetUtil.showToast(R.string.register_user_exists, getSelf());
                                } else if (msg != null && msg.contains("验证码错误")) {
                                    WidgetUtil.showToast(R.string.check_msg_error, getSelf());
                                } else {
                                    WidgetUtil.showToast("" + msg, getSelf());
                                }
                            } else {
                                WidgetUtil.showToast(R.string.register_sucess, getSelf());
                                finish();
                            }
                    }, throwable -> {
                        WidgetUtil.showToast(R.string.register_failed, getSelf());
                        dismissMPdDialog();
                    }, () -> dismissMPdDialog());
        }
    }

    /**
     * 获取短信验证码
     */
    private void getVerificationCode() {
        String phoneNumTxt = getInputText(phoneNum, R.string.login_input_your_phone_num);
        if (phoneNumTxt == null) {
            return;
        }
        // Rejects numbers longer than 11 characters, such as a 12-digit entry, and clears the
        // field. The length is checked before the country code is added.
        if (phoneNumTxt.length() > 11) {
            Toast.makeText(this, R.string.login_input_your_phone_num, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        }
        String cCode = getInputText(countryCode, R.string.login_input_country_code);
        if (cCode == null) {
            return;
        }
        if (cCode.contains("+")) {
            cCode = cCode.replace("+", "");
        }
        if (isNetworkValiable()) {
            // The button is disabled and the countdown started before the request goes out, so
            // repeated taps cannot send a second code while the first is pending.
            gCode.setEnabled(false);
            isTimeOut = false;
            timeTemp = 60;
            mHandler.sendEmptyMessage(0);
            showMPdDialog();
            HttpHelper.sendMessage(cCode + phoneNumTxt).subscribe(okBean -> {
                       // Re-enables the button only if the countdown has already ended; otherwise
                       // the countdown re-enables it when it reaches zero.
                       gCode.setEnabled(isTimeOut);
                       Toast.makeText(getSelf(), R.string.login_send_message_success, Toast.LENGTH_SHORT).show();
                   }, throwable -> {
                       // On failure the countdown is cancelled and the button restored, so the
                       // user can retry at once.
                       gCode.setEnabled(true);
                       timeTemp = 60;
                       mHandler.removeCallbacksAndMessages(null);
                       Toast.makeText(getSelf(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                       dismissMPdDialog();
                   }, () -> dismissMPdDialog());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. Both extras must be present, otherwise
        // the country views keep their previous values.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String nationNumber = data.getStringExtra("countryNumber");
            String nationName = data.getStringExtra("countryName");
            if (nationNumber != null && nationName != null) {
                countryName.setText(nationName);
                countryCode.setText(nationNumber);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_get_verification_code) {
            getVerificationCode();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the handler cannot update the button after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
