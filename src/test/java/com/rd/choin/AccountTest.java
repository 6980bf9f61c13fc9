/*
 * Every test drives the real screens under Robolectric, and login state is shared through the
 * CacheDataHelper singleton's token and the saved privacy preference, both of which outlive a
 * single test instance. Verification codes are never typed from the UI; they are read back with
 * server.lastCode, keyed by the country code followed by the number, for example "86" + ADMIN. The
 * helpers are layered: loginByPassword builds on loginActivity, which builds on click, and click
 * idles the looper. Each login is checked by the login screen finishing, and each screen it starts
 * is checked by popping the intent with nextStarted.
 */
package com.rd.choin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.rd.choin.clound.DataSyncService;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.helper.DBHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.standin.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Account jobs (register, log in by password and by SMS code, Me tab, nickname, log out, forgotten
 * password) through the real screens against the stand-in cloud server on a free loopback port.
 * Requests run on the calling thread; their results are delivered by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * An account the server accepts with the password "admin123" without registering first; after
     * a password login its role reads back as 1.
     */
    private static final String ADMIN = "13800000000";
    private CloudServer server;

    @Before
    public void setUp() {
        // Port 0 lets the server bind any free port, and start() returns the port it actually
        // bound, which becomes the base URL for HttpHelper.
        server = new CloudServer(0);
        HttpHelper.init("http://127.0.0.1:" + server.start() + "/");
        // With subscribeOn(io) mapped to the immediate scheduler, a request finishes inside the
        // click that sent it. The hook is static, so tearDown must reset it or later tests in the
        // same JVM keep it.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // The token sits in a singleton that survives between tests, so it is cleared here to keep
        // one test's login from satisfying another test's assertions.
        CacheDataHelper.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        // The scheduler hook is undone before the server stops.
        RxJavaHooks.reset();
        server.stop();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are due now; delayed tasks stay queued until the
        // clock is advanced.
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click puts responses, toasts and started activities in place before the
     * caller asserts on them.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Text of the latest toast, the app's custom-view toasts included. */
    private static String toast() {
        // A toast must already have been shown. The app's toasts carry a custom view with
        // custom_toast_content_tv, and the plain shadow text is used only when that view is
        // absent.
        Toast t = ShadowToast.getLatestToast();
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.custom_toast_content_tv);
        return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private Intent nextStarted(Activity a, Class<?> cls) {
        // Each call pops one entry from the activity's queue of started activities, so two calls
        // in a row read the first and then the second start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private LoginActivity loginActivity() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The privacy box is ticked only while the stored flag says the policy is unread, so a
        // flag kept from an earlier login does not get toggled back off.
        if (!PreferenceUtil.getConfigBoolean("label_printer_preference", "readed_privacy")) {
            click(a, R.id.login_privacy_cb);
        }
        return a;
    }

    private LoginActivity loginByPassword(String phone, String pwd) {
        LoginActivity a = loginActivity();
        ((TabLayout) a.findViewById(R.id.login_tabs)).getTabAt(1).select();
        idle();
        type(a, R.id.login_password_phone_number, phone);
        type(a, R.id.login_password_pwd, pwd);
        // The returned activity shows whether the login succeeded, because a successful login
        // finishes it.
        click(a, R.id.login_by_password);
        return a;
    }

    @Test
    public void registerWithSmsCode() {
        RegitsterActivity a = Robolectric.buildActivity(RegitsterActivity.class).setup().get();
        type(a, R.id.register_phone_number, "13912345678");
        click(a, R.id.register_get_verification_code);
        // This is null until the server has sent a code for that exact number, so it also checks
        // that the phone number went out with the 86 prefix.
        String code = server.lastCode("8613912345678");
        assertNotNull(code);
        type(a, R.id.register_verification_code, code);
        type(a, R.id.register_pwd, "secret1");
        type(a, R.id.register_pwd_confirm, "secret1");
        // The activity's click handler is called directly, with no view.
        a.register(null);
        idle();
        assertEquals(a.getString(R.string.register_sucess), toast());
        assertTrue(a.isFinishing());
        // The new account is usable at once: a password login with the same credentials finishes
        // the login screen.
        assertTrue(loginByPassword("13912345678", "secret1").isFinishing());
    }

    @Test
    public void loginByPasswordStoresTokenAndSyncFillsCategories() {
        LoginActivity a = loginByPassword(ADMIN, "admin123");
        assertNotNull(CacheDataHelper.getInstance().getToken());
        assertEquals(1, CacheDataHelper.getInstance().getRoleName());
        // The default of 0 in getIntExtra means a missing "tab" extra would fail this check.
        assertEquals(1, nextStarted(a, MainActivity.class).getIntExtra("tab", 0));
        Intent sync = null;
        // Drains every service the login screen started and keeps the last DataSyncService intent
        // among them.
        for (Intent i; (i = shadowOf(a).getNextStartedService()) != null; ) {
            if (DataSyncService.class.getName().equals(i.getComponent().getClassName())) sync = i;
        }
        assertNotNull(sync);
        // Robolectric only records started services, so the sync service is created and given
        // start id 1 by hand, then idled until its results are written to the database.
        Robolectric.buildService(DataSyncService.class, sync).create().startCommand(0, 1);
        idle();
        // After the sync the local database holds 2 top-level labels and 2 sub-labels under parent
        // id 1.
        assertEquals(2, DBHelper.getInstance().queryTopLabel().size());
        assertEquals(2, DBHelper.getInstance().querySubLabel(1).size());
    }

    @Test
    public void loginByCodeUsesTheChosenCountryCode() {
        LoginActivity a = loginActivity();
        click(a, R.id.login_phone_country_name);
        // The country picker is started for a result, so its intent is needed later to route the
        // answer back.
        Intent pick = nextStarted(a, CountryActivity.class);
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, pick).setup().get();
        ListView list = country.findViewById(R.id.country_lv);
        int hk = 0;
        while (!list.getItemAtPosition(hk).toString().endsWith("+852")) hk++;
        list.performItemClick(null, hk, hk);
        // Hands the picker's result back to the login screen, which is how the chosen code reaches
        // the countrycode field.
        shadowOf(a).receiveResult(pick, shadowOf(country).getResultCode(), shadowOf(country).getResultIntent());
        assertEquals("+852", ((TextView) a.findViewById(R.id.login_phone_countrycode)).getText().toString());

        type(a, R.id.login_phone_number, "51234567");
        click(a, R.id.login_phone_get_verification_code);
        // The code is stored under 852 + number, which proves the request used the chosen country
        // code rather than the default 86.
        String code = server.lastCode("85251234567");
        assertNotNull(code);
        type(a, R.id.login_phone_verification_code, code);
        click(a, R.id.login_by_phone);
        assertNotNull(CacheDataHelper.getInstance().getToken());
        assertTrue(a.isFinishing());
    }

    @Test
    public void meTabShowsTheAccount() {
        Intent main = nextStarted(loginByPassword(ADMIN, "admin123"), MainActivity.class);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        // The Me tab shows the phone number in the user field, shows the exit button and hides
        // f_me_user_msg.
        assertEquals(ADMIN, ((TextView) m.findViewById(R.id.f_me_usertel)).getText().toString());
        assertEquals(View.VISIBLE, m.findViewById(R.id.f_me_exit).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.f_me_user_msg).getVisibility());
    }

    @Test
    public void changeTheNickname() {
        Intent main = nextStarted(loginByPassword(ADMIN, "admin123"), MainActivity.class);
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        click(mc.get(), R.id.f_me_user);
        AccountActivity acc = Robolectric.buildActivity(AccountActivity.class, nextStarted(mc.get(), AccountActivity.class)).setup().get();
        assertEquals(ADMIN, ((TextView) acc.findViewById(R.id.account_phone_tv)).getText().toString());
        EditText nick = acc.findViewById(R.id.account_nickname_et);
        // An empty nickname is rejected with the hint text as a toast, and the screen stays open.
        nick.setText("");
        click(acc, R.id.header_right);
        assertEquals(acc.getString(R.string.account_nickname_hint), toast());
        assertFalse(acc.isFinishing());
        nick.setText("Label fan");
        click(acc, R.id.header_right);
        assertTrue(acc.isFinishing());
        // Pausing and resuming MainActivity makes the Me tab read the account again, which picks
        // up the new nickname.
        mc.pause().resume();
        assertEquals("Label fan", ((TextView) mc.get().findViewById(R.id.f_me_username)).getText().toString());
    }

    @Test
    public void logOut() {
        Intent main = nextStarted(loginByPassword(ADMIN, "admin123"), MainActivity.class);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        click(m, R.id.f_me_exit);
        // Log out asks for confirmation; only the dialog's positive button clears the token and
        // finishes MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_positive_btn).performClick();
        idle();
        assertNull(CacheDataHelper.getInstance().getToken());
        assertTrue(m.isFinishing());
    }

    @Test
    public void forgottenPasswordResetsIt() {
        ForgetPWDActivity a = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
        type(a, R.id.forget_phone_number, ADMIN);
        click(a, R.id.forget_get_verification_code);
        // Once a code has been requested the code field becomes editable.
        assertTrue(a.findViewById(R.id.forget_verification_code).isEnabled());
        type(a, R.id.forget_verification_code, server.lastCode("86" + ADMIN));
        type(a, R.id.forget_pwd, "newpass1");
        type(a, R.id.forget_pwd_confirm, "newpass1");
        a.resetPwd(null);
        idle();
        assertEquals(a.getString(R.string.password_modify_success), toast());
        assertTrue(a.isFinishing());
        // The old password is replaced: logging in with the new one succeeds.
        assertTrue(loginByPassword(ADMIN, "newpass1").isFinishing());
    }

    @Test
    public void wrongCodeOrEmptyFieldGivesTheAppsMessage() {
        RegitsterActivity a = Robolectric.buildActivity(RegitsterActivity.class).setup().get();
        a.register(null);
        // With no phone number entered, register reports the missing number before any request is
        // sent.
        assertEquals(a.getString(R.string.login_input_your_phone_num), toast());
        type(a, R.id.register_phone_number, "13912345678");
        click(a, R.id.register_get_verification_code);
        // Picks a code that cannot match the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        type(a, R.id.register_verification_code, "000000".equals(server.lastCode("8613912345678")) ? "111111" : "000000");
        type(a, R.id.register_pwd, "secret1");
        type(a, R.id.register_pwd_confirm, "secret1");
        a.register(null);
        idle();
        assertEquals(a.getString(R.string.check_msg_error), toast());
        assertFalse(a.isFinishing());
        LoginActivity l = loginActivity();
        type(l, R.id.login_phone_number, ADMIN);
        click(l, R.id.login_phone_get_verification_code);
        type(l, R.id.login_phone_verification_code, "000000".equals(server.lastCode("86" + ADMIN)) ? "111111" : "000000");
        click(l, R.id.login_by_phone);
        // This message is compared as a literal, not a string resource, because it is not one of
        // the app's resource strings.
        assertEquals("验证码错误", toast());
        assertNull(CacheDataHelper.getInstance().getToken());
    }

    @Test
    public void unreachableServerLeavesNoProgressDialogOpen() {
        // Stopping the server first makes every request fail to connect.
        server.stop();
        ForgetPWDActivity a = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
        type(a, R.id.forget_phone_number, ADMIN);
        click(a, R.id.forget_get_verification_code);
        // A failed request must dismiss the shared progress dialog and re-enable the get-code
        // button.
        assertFalse(CommBusiness.isDialogShowing());
        assertTrue(a.findViewById(R.id.forget_get_verification_code).isEnabled());
        type(a, R.id.forget_verification_code, "123456");
        type(a, R.id.forget_pwd, "newpass1");
        type(a, R.id.forget_pwd_confirm, "newpass1");
        a.resetPwd(null);
        idle();
        assertFalse(CommBusiness.isDialogShowing());
        RegitsterActivity r = Robolectric.buildActivity(RegitsterActivity.class).setup().get();
        type(r, R.id.register_phone_number, "13912345678");
        click(r, R.id.register_get_verification_code);
        // The register screen's code request is checked for the same behaviour after failure.
        assertFalse(CommBusiness.isDialogShowing());
    }
}
