/*
 * Resets a password through phone verification. initDatas fills the country name, country code and
 * phone from intent extras; the user requests an SMS code with the button and then submits through
 * resetPwd. confirmPassword checks each field in turn, checks the number format for +86 and +852,
 * and sends the country digits with the phone number, the code and the new password. A country
 * picked in CountryActivity replaces the shown country, and a progress dialog covers each request.
 */
package com.rd.choin;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.PhoneUtils;
import com.rd.choin.utils.WidgetUtil;

public class ForgetPWDActivity extends SuperActivity implements View.OnClickListener {

    private TextView countryName = null;
    private TextView countryCode = null;
    private TextView switchBtn = null;
    private EditText phoneNum = null;
    private EditText pwd = null;
    private EditText pwdConfirm = null;
    private EditText vCode = null;
    private Button gCode = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initViews() {
        countryName = (TextView) findViewById(R.id.forget_country_name);
        countryCode = (TextView) findViewById(R.id.forget_country_code);
        switchBtn = (TextView) findViewById(R.id.forget_switch);
        phoneNum = (EditText) findViewById(R.id.forget_phone_number);
        pwd = (EditText) findViewById(R.id.forget_pwd);
        pwdConfirm = (EditText) findViewById(R.id.forget_pwd_confirm);
        vCode = (EditText) findViewById(R.id.forget_verification_code);
        gCode = (Button) findViewById(R.id.forget_get_verification_code);
    }

    @Override
    public void initDatas() {
        setTitleText(null, R.string.forgetpwd_title);

        String phone = getIntent().getStringExtra("phone");
        String countryCodeStr = getIntent().getStringExtra("country");
        String countryNameStr = getIntent().getStringExtra("countryName");
        if (countryName != null) {
            countryName.setText(countryNameStr);
        }
        if (countryCodeStr != null) {
            // A code without "+" gets one added, and an empty code becomes 86: "" gives "+86" and
            // "852" gives "+852". When the extra is null the field is left as it is.
            if (countryCodeStr.contains("+") == false) {
                if ("".equals(countryCodeStr)) {
                    countryCodeStr = "86";
                }
                countryCodeStr = "+" + countryCodeStr;
            }
            countryCode.setText(countryCodeStr);
        }
        if (phone != null) {
            phoneNum.setText(phone);
        }
    }

    @Override
    public void initListeners() {
        gCode.setOnClickListener(this);
    }

    /**
     * Takes a View so it can be used as a click handler; it only delegates.
     */
    public void resetPwd(View view) {
        confirmPassword();
    }

    public void switchCountryCode(View view) {
        // The picked country is read in onActivityResult, which accepts only request code 0.
        startToActivityForResult(CountryActivity.class);
    }

    private void confirmPassword() {
        // Each helper call returns null to stop the flow, so fields are checked in order: phone,
        // code, password, confirmation, then country code.
        String phone = getInputText(phoneNum, R.string.login_input_your_phone_num);
        if (phone == null) {
            return;
        }
        String code = getInputText(vCode, R.string.login_input_verification_code);
        if (code == null) {
            return;
        }

        String passwordContent = getInputText(pwd, R.string.login_input_password);
        if (passwordContent == null) {
            return;
        }
        if (getConfirmedText(passwordContent, pwdConfirm, R.string.login_input_password) == null) {
            return;
        }

        String countryCodeStr = getInputText(countryCode, R.string.login_input_country_code);
        if (countryCodeStr == null) {
            return;
        }
        // Only +86 and +852 get a format check; other codes go through unchecked, and a number
        // that fails is cleared.
        if (countryCodeStr.equals("+86") && !PhoneUtils.isChinaPhoneLegal(phone)) {
            Toast.makeText(this, R.string.login_input_your_phone_num_options, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        } else if (countryCodeStr.equals("+852") && !PhoneUtils.isHKPhoneLegal(phone)) {
            Toast.makeText(this, R.string.login_input_your_phone_num_options, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        }

        // The "+" is removed so the account id is digits only: "+852" with "91234567" becomes
        // "85291234567".
        if (countryCodeStr.contains("+")) {
            countryCodeStr = countryCodeStr.replace("+", "");
        }
        if (isNetworkValiable()) {
            showMPdDialog();
            //修改密码
            HttpHelper.modify(countryCodeStr + phone, code, passwordContent)
                    .subscribe(bean -> {
                        if (bean.getCode() != 200) {
                            // A server message with this wording is replaced by the localized
                            // wrong-code text, and other messages are shown as they are; either
                            // way the code and password fields are cleared.
                            if (bean.getMsg().contains("验证码错误")) {
                                Toast.makeText(getSelf(), R.string.check_msg_error, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getSelf(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            vCode.setText("");
                            pwd.setText("");
                        } else {
                            Toast.makeText(getSelf(), R.string.password_modify_success, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }, throwable -> {
                        WidgetUtil.showToast(throwable.getMessage(), getSelf());
                        dismissMPdDialog();
                    }, () -> {
                        dismissMPdDialog();
                    });
        }

    }

    private void getVerificationCode() {
        String phone = getInputText(phoneNum, R.string.login_input_your_phone_num);
        if (phone == null) {
            return;
        } else if (phone.length() > 11) {
            Toast.makeText(this, R.string.login_input_your_phone_num, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        }

        String countryCodeStr = getInputText(countryCode, R.string.login_input_country_code);
        if (countryCodeStr == null) {
            return;
        }
        if (countryCodeStr.contains("+")) {
            countryCodeStr = countryCodeStr.replace("+", "");
        }
        if (isNetworkValiable()) {
            // The button stays disabled while the request runs, and is enabled again on both
            // success and error.
            gCode.setEnabled(false);
            showMPdDialog();
            HttpHelper.sendMessage(countryCodeStr + phone)
                    .subscribe(bean1 -> {
                        gCode.setEnabled(true);
                        WidgetUtil.showToast(R.string.login_send_message_success, getSelf());
                    }, throwable -> {
                        gCode.setEnabled(true);
                        WidgetUtil.showToast(throwable.getMessage(), getSelf());
                        dismissMPdDialog();
                    }, () -> {
                        dismissMPdDialog();
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled, and both extras must be present before
        // the fields change.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String country = data.getStringExtra("countryNumber");
            String cnName = data.getStringExtra("countryName");
            if (country != null && cnName != null) {
                countryName.setText(cnName);
                countryCode.setText(country);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_get_verification_code:
                getVerificationCode();
                break;
        }
    }
}
