/*
 * Runs the account screens end to end against the test server: log in, register with an SMS code,
 * recover a password, change the bound phone, email, login and pay passwords, delete the account
 * and open the legal web pages. Each job types into fields, taps buttons and checks the toasts,
 * the dialogs, the account stored on the device (stored()) and the server's own answer to a login
 * post. The "rules" tests then cover refused inputs and replacement of a stored account.
 */
package com.fenrenix.blaze.mvvm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.account.activity.AccountSafeActivity;
import com.fenrenix.blaze.mvvm.account.activity.EditEmailActivity;
import com.fenrenix.blaze.mvvm.account.activity.EditPayPwdActivity;
import com.fenrenix.blaze.mvvm.account.activity.EditPhoneActivity;
import com.fenrenix.blaze.mvvm.account.activity.EditPwdActivity;
import com.fenrenix.blaze.mvvm.account.activity.ForgotPwdActivity;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.activity.RegisterActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.mvvm.mine.activity.PayOrderActivity;
import com.fenrenix.blaze.tools.MD5Util;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AccountJobsTest extends AppTestCase {
    /**
     * A second phone number, for jobs that need an account other than PHONE.
     */
    private static final String PHONE2 = "13900139000";

    /**
     * Sets the text directly, without key events, so no IME or focus change takes part.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, then lets ButterKnife's click filter open again. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BlazeAccount stored() {
        // Returns the account stored on the device; the tests read null as "no one logged in".
        return DataBaseHelper.getInstance().fecth(BlazeAccount.class);
    }

    /** Registers a phone on the server only, as if done on another device. */
    private void serverAccount(String phone, String nick) {
        // The code must be requested first so the server has one for server.smsCode to return to
        // the regist post.
        post("getcode", "phone", phone, "stype", "0");
        post("regist", "phone", phone, "scode", server.smsCode(phone), "pwd", PWD, "paypwd", PAY_PWD, "nickname", nick);
    }

    /** Opens the web page this screen started: its title shows, its WebView was asked to load the URL. */
    private static void assertWeb(Activity from, String title, String url) {
        // follow takes the WebActivity that `from` started.
        WebActivity web = follow(from, WebActivity.class);
        assertTrue(shows(web, title));
        // ShadowWebView records the last URL passed to loadUrl, so no page really loads.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- jobs ----

    @Test
    public void logInFromMineShowsTheNickname() {
        serverAccount(PHONE, "小张");
        // Built through a controller, not launch, so it can be paused and resumed below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.ll_mine);
        TextView name = main.get().findViewById(R.id.tv_name);
        assertEquals("登录", name.getText().toString());
        name.performClick();
        LoginActivity login = follow(main.get(), LoginActivity.class);

        type(login, R.id.edt_name, PHONE);
        // The first attempt goes with a phone but no password, which must be refused before any
        // request.
        tap(login, R.id.btn_login);
        assertEquals("用户名或密码不能为空", toast());
        type(login, R.id.edt_pwd, PWD);
        tap(login, R.id.btn_login);
        waitFor(login::isFinishing);

        // The device keeps the MD5 hash of the password, not the plain text.
        assertEquals(MD5Util.md5(PWD), stored().getPassword());
        assertEquals("1001", stored().getSeqid());
        // The nickname is only expected after this pause and resume, not while the Mine page stays
        // in front.
        main.pause().resume();
        assertEquals("小张", name.getText().toString());
    }

    @Test
    public void registerWithSmsCode() {
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login, R.id.btn_reg);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        type(reg, R.id.edt_name, "小王");
        type(reg, R.id.edt_phone, PHONE);
        // Without agreement, asking for a code only opens the reminder dialog and sends nothing,
        // as the null code on the server confirms.
        tap(reg, R.id.btn_code);
        assertTrue(shows(reg, "请先同意我们的协议！"));
        click(reg, "确定");
        assertNull(server.smsCode(PHONE));

        tap(reg, R.id.tv_yd);
        // Agreeing hides the tv_xybg view.
        assertEquals(View.GONE, reg.findViewById(R.id.tv_xybg).getVisibility());
        tap(reg, R.id.btn_code);
        waitFor(() -> "短信发送成功".equals(toast()));
        Button code = reg.findViewById(R.id.btn_code);
        // After a sent code the button stays disabled and shows a countdown ending in " 秒".
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().endsWith(" 秒"));

        type(reg, R.id.edt_sms, server.smsCode(PHONE));
        type(reg, R.id.edt_pwd, PWD);
        type(reg, R.id.edt_pay_pwd, PAY_PWD);
        tap(reg, R.id.btn_submit);
        waitFor(() -> shows(reg, "恭喜您注册成功，赶快去使用吧～"));
        click(reg, "知道了");
        assertTrue(reg.isFinishing());
        // Registration ends the login screen as well as the register screen.
        waitFor(login::isFinishing);
        assertEquals("小王", stored().getNick_name());
        assertEquals(MD5Util.md5(PWD), stored().getPassword());
        // "0000" as recode is the server's success code for a login post.
        assertEquals("0000", post("login", "phone", PHONE, "pwd", PWD).getString("recode"));
    }

    @Test
    public void recoverForgottenPassword() {
        serverAccount(PHONE, "小张");
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login, R.id.btn_forgot);
        ForgotPwdActivity forgot = follow(login, ForgotPwdActivity.class);
        type(forgot, R.id.edt_phone, PHONE);
        tap(forgot, R.id.btn_code);
        waitFor(() -> "短信发送成功".equals(toast()));
        type(forgot, R.id.edt_sms, server.smsCode(PHONE));
        type(forgot, R.id.edt_pwd, "newpwd1");
        // Two different new passwords are refused locally, before submit sends anything.
        type(forgot, R.id.edt_pwd2, "newpwd2");
        tap(forgot, R.id.btn_submit);
        assertEquals("两次密码不一致", toast());
        type(forgot, R.id.edt_pwd2, "newpwd1");
        tap(forgot, R.id.btn_submit);
        waitFor(() -> shows(forgot, "成功找回密码，赶快去登录吧！"));
        click(forgot, "确定");
        assertTrue(forgot.isFinishing());
        // Recovering a password stores no account on the device; the user must still log in.
        assertNull(stored());
        assertEquals("0000", post("login", "phone", PHONE, "pwd", "newpwd1").getString("recode"));
    }

    private AccountSafeActivity accountSafe() {
        // login() runs before launch, so the screen is created with an account already stored.
        login();
        return launch(AccountSafeActivity.class, null);
    }

    @Test
    public void changeBoundPhone() {
        AccountSafeActivity safe = accountSafe();
        tap(safe, R.id.rl_phone);
        EditPhoneActivity edit = follow(safe, EditPhoneActivity.class);
        // Ten digits fail the phone format check, so no code request is made.
        type(edit, R.id.edt_phone, "1390013900");
        tap(edit, R.id.btn_code);
        assertEquals("手机号格式不正确", toast());
        type(edit, R.id.edt_phone, PHONE2);
        tap(edit, R.id.btn_code);
        waitFor(() -> "短信发送成功".equals(toast()));
        type(edit, R.id.edt_sms, server.smsCode(PHONE2));
        tap(edit, R.id.btn_submit);
        waitFor(() -> shows(edit, "修改成功"));
        click(edit, "确定");
        assertTrue(edit.isFinishing());
        assertEquals(PHONE2, stored().getPhone());
        // The server now accepts the new phone with the old password, so the bound phone really
        // moved.
        assertEquals("0000", post("login", "phone", PHONE2, "pwd", PWD).getString("recode"));
    }

    @Test
    public void changeEmail() {
        AccountSafeActivity safe = accountSafe();
        tap(safe, R.id.rl_email);
        EditEmailActivity edit = follow(safe, EditEmailActivity.class);
        tap(edit, R.id.btn_submit);
        // An empty email is refused before any request.
        assertEquals("请填写邮箱", toast());
        type(edit, R.id.edt_email, "zhang@mail.example");
        tap(edit, R.id.btn_submit);
        waitFor(() -> shows(edit, "修改成功"));
        click(edit, "确定");
        assertTrue(edit.isFinishing());
        // The email is checked on the server's login result rather than on the device.
        JSONObject account = post("login", "phone", PHONE, "pwd", PWD).getJSONObject("result");
        assertEquals("zhang@mail.example", account.getString("email"));
    }

    @Test
    public void changeLoginPassword() {
        AccountSafeActivity safe = accountSafe();
        tap(safe, R.id.rl_pwd);
        EditPwdActivity edit = follow(safe, EditPwdActivity.class);
        type(edit, R.id.edt_old_pwd, PWD);
        // Five characters fall below the six-to-twelve length rule.
        type(edit, R.id.edt_pwd, "12345");
        tap(edit, R.id.btn_submit);
        assertEquals("密码长度为6～12位", toast());
        type(edit, R.id.edt_pwd, "newpwd1");
        type(edit, R.id.edt_pwd2, "newpwd1");
        tap(edit, R.id.btn_submit);
        waitFor(() -> shows(edit, "修改成功"));
        // The device's stored hash is already updated while the success dialog is still open.
        assertEquals(MD5Util.md5("newpwd1"), stored().getPassword());
        click(edit, "确定");
        assertTrue(edit.isFinishing());
        assertEquals("0000", post("login", "phone", PHONE, "pwd", "newpwd1").getString("recode"));
    }

    @Test
    public void resetPayPasswordFromThePayKeypad() {
        login();
        // A payment screen opened with a trade number; its submit brings up the keypad that holds
        // the forgot link.
        PayOrderActivity pay = launch(PayOrderActivity.class,
                new Intent().putExtra("outTradeNo", "T1").putExtra("stype", 0));
        tap(pay, R.id.btn_submit);
        tap(pay, R.id.tv_forgot);
        EditPayPwdActivity edit = follow(pay, EditPayPwdActivity.class);
        // The stored phone shows masked, with four asterisks in its middle, and the user does not
        // type it.
        assertEquals("138****8000", ((TextView) edit.findViewById(R.id.edt_phone)).getText().toString());
        tap(edit, R.id.btn_code);
        waitFor(() -> "短信发送成功".equals(toast()));
        type(edit, R.id.edt_sms, server.smsCode(PHONE));
        // Five digits are refused; a pay password must be six digits.
        type(edit, R.id.edt_pay_pwd, "65432");
        tap(edit, R.id.btn_submit);
        assertEquals("支付密码为6位数字", toast());
        type(edit, R.id.edt_pay_pwd, "654321");
        tap(edit, R.id.btn_submit);
        waitFor(() -> shows(edit, "您的支付密码已经修改成功！"));
        click(edit, "确定");
        assertTrue(edit.isFinishing());

        AccountSafeActivity safe = launch(AccountSafeActivity.class, null);
        tap(safe, R.id.rl_paypwd);
        // The pay-password row of the account screen leads to the same edit screen.
        follow(safe, EditPayPwdActivity.class);
    }

    @Test
    public void deleteAccount() {
        // The main activity exists before login(), so the Mine tab must pick up the login without
        // a restart.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        login();
        tap(main.get(), R.id.ll_mine);
        TextView name = main.get().findViewById(R.id.tv_name);
        assertEquals("小张", name.getText().toString());
        name.performClick();
        AccountSafeActivity safe = follow(main.get(), AccountSafeActivity.class);
        tap(safe, R.id.rl_del);
        // Cancel only closes the confirmation dialog; the warning text must be gone.
        click(safe, "取消");
        assertFalse(shows(safe, "提交后将删除账号所有数据，永久注销火烈鸟账号！"));
        tap(safe, R.id.rl_del);
        click(safe, "立刻注销");
        waitFor(safe::isFinishing);
        assertEquals("账号已注销", toast());
        assertNull(stored());
        // The Mine tab reverts to the logged-out label on the already open activity.
        assertEquals("登录", name.getText().toString());
        // The server no longer knows the phone, so the deletion reached it.
        assertEquals("该手机号未注册", post("login", "phone", PHONE, "pwd", PWD).getString("msg"));
    }

    @Test
    public void webPagesShowTitleAndLoadUrl() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        tap(reg, R.id.tv_xy);
        // The register and account-safety pages load from one host; the forgot-password mark page
        // loads from another.
        assertWeb(reg, "用户须知", "http://shop.example/mobwap/mark");
        ForgotPwdActivity forgot = launch(ForgotPwdActivity.class, null);
        tap(forgot, R.id.iv_mark);
        assertWeb(forgot, "用户须知", "http://portal.example/mobwap/mark");
        AccountSafeActivity safe = accountSafe();
        tap(safe, R.id.rl_zc);
        assertWeb(safe, "用户隐私保护条款", "http://shop.example/mobwap/policy");
    }

    // ---- rules ----

    @Test
    public void loginAndRegisterReplaceAStoredAccount() { // D12
        // An account is stored first, so each later step must replace it rather than be refused or
        // kept beside it.
        login();
        serverAccount(PHONE2, "小李");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_name, PHONE2);
        type(login, R.id.edt_pwd, PWD);
        tap(login, R.id.btn_login);
        // A login as a second account overwrites the stored one.
        waitFor(login::isFinishing);
        assertEquals("小李", stored().getNick_name());

        RegisterActivity reg = launch(RegisterActivity.class, null);
        tap(reg, R.id.tv_yd);
        type(reg, R.id.edt_phone, "13700137000");
        tap(reg, R.id.btn_code);
        // The wait ends once the server has issued a code for the new phone.
        waitFor(() -> server.smsCode("13700137000") != null);
        type(reg, R.id.edt_name, "小赵");
        type(reg, R.id.edt_sms, server.smsCode("13700137000"));
        type(reg, R.id.edt_pwd, PWD);
        type(reg, R.id.edt_pay_pwd, PAY_PWD);
        tap(reg, R.id.btn_submit);
        waitFor(() -> shows(reg, "恭喜您注册成功，赶快去使用吧～"));
        // A successful registration replaces the stored account too.
        assertEquals("13700137000", stored().getPhone());
        assertEquals("小赵", stored().getNick_name());
    }

    @Test
    public void refusedLoginStoresNothing() {
        serverAccount(PHONE, "小张");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edt_name, PHONE);
        type(login, R.id.edt_pwd, "wrong1");
        tap(login, R.id.btn_login);
        // A refused login keeps the screen open and stores nothing on the device.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(stored());
    }

    @Test
    public void registerChecksFieldsInOrderThenAgreement() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        // Each row is {field id to type into, or 0 for none; its text; the toast expected on
        // submit}, and each row fixes the previous complaint and exposes the next. The order of
        // checks is therefore name, phone, phone format, SMS code, password, password length (13
        // characters is over 12), pay password, then pay password format (7 digits).
        Object[][] steps = {{0, "", "请填写姓名"}, {R.id.edt_name, "小王", "请填写手机号"},
                {R.id.edt_phone, "138", "手机号格式不正确"}, {R.id.edt_phone, PHONE, "请填写短信验证码"},
                {R.id.edt_sms, "123456", "请填写登录密码"}, {R.id.edt_pwd, "1234567890123", "密码长度为6～12位"},
                {R.id.edt_pwd, PWD, "请填写支付密码"}, {R.id.edt_pay_pwd, "1234567", "支付密码为6位数字"}};
        for (Object[] step : steps) {
            if ((int) step[0] != 0) {
                type(reg, (int) step[0], (String) step[1]);
            }
            tap(reg, R.id.btn_submit);
            assertEquals(step[2], toast());
        }
        // With every field valid, the agreement is the last check, and it shows a dialog rather
        // than a toast.
        type(reg, R.id.edt_pay_pwd, PAY_PWD);
        tap(reg, R.id.btn_submit);
        assertTrue(shows(reg, "请先同意我们的协议！"));
    }

    @Test
    public void smsCountdownEndsAndWrongCodeIsRefused() {
        RegisterActivity reg = launch(RegisterActivity.class, null);
        tap(reg, R.id.tv_yd);
        type(reg, R.id.edt_name, "小王");
        type(reg, R.id.edt_phone, PHONE);
        tap(reg, R.id.btn_code);
        waitFor(() -> "短信发送成功".equals(toast()));
        // Advancing the main looper's clock 61 seconds lets the countdown finish without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Button code = reg.findViewById(R.id.btn_code);
        assertTrue(code.isEnabled());
        assertEquals("重新获取", code.getText().toString());

        // Picks a code that surely differs from the one issued: "111111" when the server issued
        // "000000", otherwise "000000".
        type(reg, R.id.edt_sms, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        type(reg, R.id.edt_pwd, PWD);
        type(reg, R.id.edt_pay_pwd, PAY_PWD);
        tap(reg, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code stores no account.
        assertNull(stored());
    }

    @Test
    public void forgotCodeForUnknownPhoneStartsNoCountdown() {
        ForgotPwdActivity forgot = launch(ForgotPwdActivity.class, null);
        type(forgot, R.id.edt_phone, PHONE);
        tap(forgot, R.id.btn_code);
        // The server refuses to send a code for an unregistered phone, so the countdown must not
        // start.
        waitFor(() -> "该手机号未注册".equals(toast()));
        Button code = forgot.findViewById(R.id.btn_code);
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
    }

    @Test
    public void payPasswordCodeNeedsAStoredPhone() {
        EditPayPwdActivity edit = launch(EditPayPwdActivity.class, null);
        // No account is stored, so the phone field is empty.
        assertEquals("", ((TextView) edit.findViewById(R.id.edt_phone)).getText().toString());
        tap(edit, R.id.btn_code);
        idle(300);
        // With no phone, the code button neither sends a request nor shows a toast.
        assertNull(toast());
        tap(edit, R.id.btn_submit);
        assertEquals("请填写手机号", toast());
    }

    @Test
    public void refusedDeleteKeepsTheAccount() {
        AccountSafeActivity safe = accountSafe();
        // The account is cancelled on the server directly, so the app's delete request is refused
        // while the device still holds it.
        post("cancelaccount", "user_id", stored().getSeqid());
        tap(safe, R.id.rl_del);
        click(safe, "立刻注销");
        waitFor(() -> "请先登录".equals(toast()));
        assertFalse(safe.isFinishing());
        // A refused delete leaves the device's account and the open screen as they were.
        assertEquals(PHONE, stored().getPhone());
    }
}
