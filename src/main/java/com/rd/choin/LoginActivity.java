/*
 * Drives a two-tab sign-in screen: one tab logs in with a phone number and an SMS verification
 * code, the other with a phone number and a password. Selecting a tab inflates that tab's layout
 * into a single container and rebinds the shared widget fields, so later methods read whichever
 * tab is showing. Both login buttons require the stored "readed_privacy" flag, and both login
 * paths write the phone and country to preferences and pass the server reply to handleLoginResult,
 * which stores the token and opens the main screen or reports the error. A Handler runs a
 * 60-second countdown on the send-code button after each code request.
 */
package com.rd.choin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.beans.LoginResultBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.PhoneUtils;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.choin.utils.WidgetUtil;

public class LoginActivity extends SuperActivity implements View.OnClickListener {

    /**
     * An activity result updates the country views only when it carries this request code and
     * RESULT_OK.
     */
    private static final int REQUEST_COUNTRY_CODE = 0;

    /**
     * String resources for the tab titles; their order must match TAB_PHONE and TAB_PASSWORD,
     * because the tab position is compared against those constants.
     */
    private int[] TABS = new int[]{ R.string.login_by_phone, R.string.login_by_pwd };

    private TabLayout mTabs;
    private FrameLayout mContainer;
    private LayoutInflater mInflater;
    /**
     * Index of the tab whose layout is currently in mContainer; handleLoginResult reads it to
     * decide whether a failed login may be retried.
     */
    private int mCurrentTab = 0;
    private static final int TAB_PHONE = 0;
    private static final int TAB_PASSWORD = 1;

    private TextView loginBtn;
    private TextView countryName;
    private TextView countryCode;
    private EditText phoneNum;
    private EditText vCode;
    private Button gCode;

    private TextView forget;
    private ImageView privacyCB;
    private TextView privacyTV;
    private EditText pwd;
    private TextView register;

    /**
     * Seconds left on the send-code countdown; it is reset to 60 whenever a countdown starts, runs
     * out or its request fails.
     */
    private int timeTemp = 60;
    /**
     * Set once a countdown runs out; loginByVecode refuses to submit while it is true, and a new
     * code request clears it.
     */
    private boolean isTimeOut = false;

    /**
     * Message 0 is one countdown tick. Each tick decrements timeTemp and posts the next tick one
     * second later, so starting from 60 the button shows 59 at once and 58 a second later. On the
     * tick that reaches 0 the button gets its label back and is re-enabled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (gCode != null) {
                        timeTemp--;
                        if (timeTemp > 0) {
                            gCode.setText("" + timeTemp);
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            gCode.setText(R.string.login_get_verification_code);
                            isTimeOut = true;
                            gCode.setEnabled(true);
                            timeTemp = 60;
                            // Clearing the queue ensures no stray tick keeps the countdown running
                            // after the reset.
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }
                    break;
            }

        }
    };

    @Override
    public void initViews() {
        mTabs = (TabLayout) findViewById(R.id.login_tabs);
        mContainer = (FrameLayout) findViewById(R.id.login_container);
    }

    @Override
    public void initDatas() {
        setTitleText(null, R.string.login_title);

        mInflater = getLayoutInflater();

        for (int tab : TABS) {
            mTabs.addTab(mTabs.newTab().setText(tab));
        }

        // Shows the phone tab first, since mCurrentTab starts at TAB_PHONE.
        switchToView(mCurrentTab);
    }

    @Override
    public void initListeners() {
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than TAB_PHONE is treated as the password tab.
                if (tab.getPosition() == TAB_PHONE) {
                    switchToView(TAB_PHONE);
                } else {
                    switchToView(TAB_PASSWORD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void switchToView(int tabIndex) {
        // The previous tab's view is dropped before the new one is inflated, so the container only
        // ever holds one child.
        mContainer.removeAllViews();
        View view = createViewByName(tabIndex);
        mContainer.addView(view);
        mCurrentTab = tabIndex;
    }

    private View createViewByName(int index) {
        return (index == TAB_PHONE) ? createPhoneView() : createPasswordView();
    }

    private View createPhoneView() {
        // Inflating anew on every switch means entered text is not carried over between tabs; the
        // assignments below overwrite the fields the other tab set.
        View phoneView = mInflater.inflate(R.layout.activity_login_by_phone, null);
        countryName = (TextView) phoneView.findViewById(R.id.login_phone_country_name);
        countryCode = (TextView) phoneView.findViewById(R.id.login_phone_countrycode);
        phoneNum = (EditText) phoneView.findViewById(R.id.login_phone_number);
        vCode =(EditText) phoneView.findViewById(R.id.login_phone_verification_code);
        gCode = (Button) phoneView.findViewById(R.id.login_phone_get_verification_code);
        privacyCB = (ImageView) phoneView.findViewById(R.id.login_privacy_cb);
        privacyTV = (TextView) phoneView.findViewById(R.id.login_privacy_tv);
        loginBtn = (TextView)phoneView.findViewById(R.id.login_by_phone);

        initPrivacy(privacyTV);

        // Both tabs read the same preference, so the checkbox state survives tab switches and
        // restarts.
        boolean isReaded = PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy");
        if(isReaded){
            privacyCB.setImageResource(R.drawable.common_checkbox_checked);
        }else{
            privacyCB.setImageResource(R.drawable.common_checkbox_normal);
        }
        privacyCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference, not the image, holds the state: the click flips the stored value
                // and then picks the image from the value it just replaced.
                boolean isReaded = PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy");
                PreferenceUtil.setSingleConfigInfo("label_printer_preference", "readed_privacy", Boolean.valueOf(!isReaded));

                if(!isReaded){
                    privacyCB.setImageResource(R.drawable.common_checkbox_checked);
                }else{
                    privacyCB.setImageResource(R.drawable.common_checkbox_normal);
                }
            }
        });

        // If a countdown is still running when the phone tab is rebuilt, the new button is
        // disabled and shows the remaining seconds; later ticks keep updating it because gCode now
        // points at this button.
        if (mHandler.hasMessages(0)) {
            gCode.setEnabled(false);
            gCode.setText("" + timeTemp);
        }
        gCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click arriving while the countdown has the button disabled.
                if(gCode.isEnabled()){
                    getVerificationCode();
                }

            }
        });

        return phoneView;
    }

    private void initPrivacy(TextView privacyTV) {
        SpannableStringBuilder builders = new SpannableStringBuilder();
        builders.append(getString(R.string.login_privacy_text));
        ClickableSpan buttonClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startToActivity(ServiceAgreementActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan buttonClickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startToActivity(PrivacyActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character positions in the login_privacy_text resource, with the end
        // index exclusive; if that text changes length, these ranges must be moved to keep each
        // link on its words.
        builders.setSpan(buttonClickableSpan,3,11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builders.setSpan(buttonClickableSpan1,12,18,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        privacyTV.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTV.setText(builders);
    }

    private View createPasswordView() {
        // This layout has no verification-code widgets, so vCode and gCode keep pointing at the
        // last phone-tab widgets.
        View pwdView = mInflater.inflate(R.layout.activity_login_by_password, null);

        countryName = (TextView) pwdView.findViewById(R.id.login_password_country_name);
        countryCode = (TextView) pwdView.findViewById(R.id.login_password_country_code);
        phoneNum = (EditText) pwdView.findViewById(R.id.login_password_phone_number);
        pwd = (EditText) pwdView.findViewById(R.id.login_password_pwd);

        forget = (TextView) pwdView.findViewById(R.id.login_password_forget);

        privacyCB = (ImageView) pwdView.findViewById(R.id.login_privacy_cb);
        privacyTV = (TextView) pwdView.findViewById(R.id.login_privacy_tv);
        loginBtn = (TextView)pwdView.findViewById(R.id.login_by_password);

        boolean isReaded = PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy");
        if(isReaded){
            privacyCB.setImageResource(R.drawable.common_checkbox_checked);
        }else{
            privacyCB.setImageResource(R.drawable.common_checkbox_normal);
        }
        initPrivacy(privacyTV);

        // Routed through this activity's onClick, which opens the forgot-password screen with the
        // entered phone and country.
        forget.setOnClickListener(this);
        privacyCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isReaded = PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy");
                PreferenceUtil.setSingleConfigInfo("label_printer_preference", "readed_privacy", Boolean.valueOf(!isReaded));

                if(!isReaded){
                    privacyCB.setImageResource(R.drawable.common_checkbox_checked);
                }else{
                    privacyCB.setImageResource(R.drawable.common_checkbox_normal);
                }
            }
        });

        register = (TextView) pwdView.findViewById(R.id.login_password_register);

        return pwdView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * These public methods take a single View so they fit the signature of android:onClick
     * handlers.
     */
    public void registerNew(View v) {
        startToActivity(RegitsterActivity.class);
    }

    public void forgetPwd(View v) {
        startToActivity(ForgetPWDActivity.class);
    }

    /**
     * Login is blocked, with a toast, until the privacy flag is set.
     */
    public void loginByPhone(View v){
        boolean isReaded = PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy");
        if(isReaded){
            loginByVecode();
        }else{
            Toast.makeText(getSelf(), "请您先阅读雀印隐私政策和用户协议", Toast.LENGTH_SHORT).show();
        }
    }

    public void loginByPassword(View v){
        boolean isReaded = PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy");
        if(isReaded){
            loginByPwd();
        }else{
            Toast.makeText(getSelf(), "请您先阅读雀印隐私政策和用户协议", Toast.LENGTH_SHORT).show();
        }
    }

    public void switchCountryCode(View v) {
        startToActivityForResult(CountryActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are written into the views of whichever tab is showing; data is only
        // dereferenced after both checks pass.
        if(resultCode == RESULT_OK && requestCode == REQUEST_COUNTRY_CODE){
            String cName = data.getStringExtra("countryName");
            String cNumber = data.getStringExtra("countryNumber");

            countryName.setText(cName);
            countryCode.setText(cNumber);
        }

    }


    /*handle the send message command*/
    private void getVerificationCode(){
        // Both inputs are read before either null check; a null result from getInputText stops the
        // request.
        String phone = getInputText(phoneNum, R.string.login_input_your_phone_num);
        String countryCode = getInputText(this.countryCode, R.string.login_input_country_code);
        if (phone == null)
            return;
        else if(phone.length() > 11){
            // Numbers longer than 11 characters are rejected and the field cleared before any
            // country-specific check.
            Toast.makeText(this, R.string.login_input_your_phone_num, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        }
        if (countryCode == null)
            return;
        // Only +86 and +852 get a format check; any other country code passes straight through.
        if (countryCode.equals("+86") && (!PhoneUtils.isChinaPhoneLegal(phone))) {
            Toast.makeText(this, R.string.login_input_your_phone_num_options, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        }

        if (countryCode.equals("+852") && (!PhoneUtils.isHKPhoneLegal(phone))) {
            Toast.makeText(this, R.string.login_input_your_phone_num_options, Toast.LENGTH_SHORT).show();
            phoneNum.setText("");
            return;
        }

        // The request uses the country code without the plus sign, so "+852" with a number
        // 12345678 is sent as "85212345678".
        if (countryCode.contains("+")) {
            countryCode = countryCode.replace("+","");
        }

        /*请求发送短信的请求*/

        gCode.setEnabled(false);
        // The countdown starts before the request is sent, so the button stays locked while the
        // network call is pending.
        isTimeOut = false;
        timeTemp = 60;
        // An immediate tick rather than a delayed one, so the first second is shown without
        // waiting.
        mHandler.sendEmptyMessage(0);

        showMPdDialog();
        // On success the completion callback closes the progress dialog; the error callback closes
        // it itself, since in RxJava onComplete does not run after an error.
        HttpHelper.sendMessage(countryCode + phone)
                .subscribe(baseBean -> Toast.makeText(getSelf(), R.string.login_send_message_success, Toast.LENGTH_SHORT).show(),
                        throwable -> {
                            // A failed send undoes the countdown so the user can request a code
                            // again right away.
                            gCode.setEnabled(true);
                            timeTemp = 60;
                            mHandler.removeCallbacksAndMessages(null);
                            Toast.makeText(getSelf(), "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            dismissMPdDialog();
                        },
                        () -> dismissMPdDialog());

    }

    /*start the forget password activity*/
    private void startForgetPasswordActivity() {
        // Reads whichever tab's phone and country views are current, which is the password tab
        // when this runs from the forget link.
        String phone = phoneNum.getText().toString();
        String country = countryCode.getText().toString();
        String countryName = LoginActivity.this.countryName.getText().toString();
        Intent i = new Intent(this, ForgetPWDActivity.class);
        i.putExtra("phone", phone);
        i.putExtra("country", country);
        i.putExtra("countryName", countryName);
        startActivity(i);
    }

    /**
     * Validates phone and password, stores the login details in preferences, then posts the
     * request with the country code prefixed to the phone number.
     */
    private void loginByPwd() {
        /*校验数据是否为空*/
        String phone = getInputText(phoneNum, R.string.login_input_your_phone_num);
        if (phone == null)
            return;
        String passwd = getInputText(pwd, R.string.login_input_password);
        if (passwd == null)
            return;
        // Unlike the phone and password, the country code text is used without a null check.
        String country = countryCode.getText().toString();
        String cName = getInputText(countryName, R.string.login_input_country_code);
        if (country.contains("+"))
            country = country.replace("+","");

        // Saved before the request, so they are written even if the login then fails.
        PreferenceUtil.setSingleConfigInfo("label_printer_preference","userName",phone);
        PreferenceUtil.setSingleConfigInfo("label_printer_preference","country",country);
        PreferenceUtil.setSingleConfigInfo("label_printer_preference","country_name", cName);
        // Re-arms the single retry in handleLoginResult for this new attempt.
        count = 0;
        if(isNetworkValiable()){
            HttpHelper.login(country + phone,passwd)
                    .subscribe(loginResultBean -> handleLoginResult(loginResultBean, getSelf(), R.string.login_success),
                            throwable -> Toast.makeText(getSelf(), R.string.login_failed_text, Toast.LENGTH_SHORT).show(),
                            () -> dismissMPdDialog());
        }
    }

    int count = 0;
    /**
     * Handles a server reply for both login paths; a null bean is ignored. Code 200 means success;
     * any other code either triggers one retry on the password tab's first failure or shows the
     * server message.
     */
    public void handleLoginResult(LoginResultBean loginReultBean, Activity activity, int tips) {
        if (loginReultBean == null) {
            return;
        }
        int code = loginReultBean.getCode();
        String msg = loginReultBean.getMsg();

        if (code == 200) {
            /*登录的结果*/
            LoginResultBean.DataBean data = loginReultBean.getData();
            data.getUserName();
            String token = data.getToken();
            String roleName = data.getRoleName();
            // The token and role name go into the shared cache so later requests and the sync
            // service can read them.
            CacheDataHelper.getInstance().setToken(token);
            CacheDataHelper.getInstance().setRoleName(roleName);

            WidgetUtil.showToast(tips,activity);
            /*启动同步数据的服务*/
            CommBusiness.startSyncService(activity);

            /*直接进入到主页*/
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tab", 1);
            startActivity(intent);
            // Finishing removes the login screen, so going back from the main screen does not
            // return here.
            finish();
        } else {
            // the first failure of a password login retries it once without the country prefix
            if(count == 0 && mCurrentTab == TAB_PASSWORD){
                // Set before the retry is sent, so when its reply comes back through this same
                // method it falls to the else branch instead of retrying again.
                count = 1;
                String phone = getInputText(phoneNum, R.string.login_input_your_phone_num);
                if (phone == null)
                    return;
                String passwd = getInputText(pwd, R.string.login_input_password);
                if (passwd == null)
                    return;
                // This holds the country-name text and is stored as country_name, while the stored
                // country code is fixed to "86".
                String country = getInputText(countryName, R.string.login_input_country_code);

                PreferenceUtil.setSingleConfigInfo("label_printer_preference","userName",phone);
                PreferenceUtil.setSingleConfigInfo("label_printer_preference","country","86");
                PreferenceUtil.setSingleConfigInfo("label_printer_preference","country_name", country);

                String countryNumber = "";
                if(!"86".equals("86")){
                    countryNumber = "86";
                }

                if(isNetworkValiable()){
                    HttpHelper.login(countryNumber + phone,passwd)
                            .subscribe(loginResultBean -> handleLoginResult(loginResultBean, getSelf(), R.string.login_success),
                                    throwable -> Toast.makeText(getSelf(), R.string.login_failed_text, Toast.LENGTH_SHORT).show(),
                                    () -> dismissMPdDialog());
                }
            }else{
                // A message starting with the password-error text gets the localized
                // password-error toast; any other message is shown as it is, and a null message
                // shows as "null".
                if (msg != null && msg.startsWith("密码错误")) {
                    Toast.makeText(getSelf(), R.string.login_password_error, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getSelf(), "" + msg, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Like loginByPwd, but sends the SMS code and first refuses once the countdown has run out.
     */
    private void loginByVecode() {
        /*校验数据是否为空*/
        String phone = getInputText(phoneNum, R.string.login_input_your_phone_num);
        if (phone == null)
            return;
        String vec = getInputText(vCode, R.string.login_input_verification_code);
        if (vec == null)
            return;

        // Checked after the inputs, so empty fields are reported first.
        if(isTimeOut){
            Toast.makeText(getSelf(), "验证码超时,请重新获取.", Toast.LENGTH_SHORT).show();
            return;
        }

        String country = countryCode.getText().toString();
        String cName = getInputText(countryName, R.string.login_input_country_code);
        if (country.contains("+"))
            country = country.replace("+","");

        PreferenceUtil.setSingleConfigInfo("label_printer_preference","userName",phone);
        PreferenceUtil.setSingleConfigInfo("label_printer_preference","country",country);
        PreferenceUtil.setSingleConfigInfo("label_printer_preference","country_name", cName);
        // A failed code login never reaches the retry, since handleLoginResult retries only on the
        // password tab; the failure goes straight to the error toast.
        count = 0;
        /*请求登录的网络访问*/
        if(isNetworkValiable()){
            HttpHelper.loginByPhone(country + phone,vec)
                    .subscribe(loginResultBean -> handleLoginResult(loginResultBean, getSelf(), R.string.login_success),
                            throwable -> Toast.makeText(getSelf(), R.string.login_failed_text, Toast.LENGTH_SHORT).show(),
                            () -> dismissMPdDialog());
        }

    }


    @Override
    public void onClick(View view) {
        // Only the forget link is registered with this listener.
        if (view.getId() == R.id.login_password_forget) {
            startForgetPasswordActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so the Handler does not keep updating the button after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
