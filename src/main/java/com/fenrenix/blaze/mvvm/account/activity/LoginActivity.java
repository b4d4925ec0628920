/*
 * Logs a user in with a phone number and password. On success it stores the returned account in
 * the local database, saving the MD5 of the typed password, then broadcasts "NTF_Login_Success"
 * and finishes. A receiver registered in initData listens for that same action and finishes this
 * screen whenever such a broadcast arrives, and onDestroy unregisters it. The forgot and register
 * buttons open their own screens.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.LoginApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.LogUtil;
import com.fenrenix.blaze.tools.MD5Util;

import okhttp3.Request;
import okhttp3.Response;

/*
 * @描述：登录界面
 *
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_forgot)
    Button btn_forgot;
    @BindView(R.id.btn_reg)
    Button btn_reg;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;

    @Override
    protected void initData() {
        // This registration is paired with the unregister in onDestroy.
        receiver = new LoginActivity.MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_Login_Success");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity(LoginActivity.class));
        btn_login.setOnClickListener(this);
        btn_forgot.setOnClickListener(this);
        btn_reg.setOnClickListener(this);

        // The keyboard's "next" action moves focus to the password field, and returning true
        // consumes it. Any other action returns false and keeps its default handling.
        edt_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                edt_pwd.requestFocus();
                return true;
            }
            return false;
        });
        edt_pwd.setOnEditorActionListener((v, actionId, event) -> {
            // "Done" only hides the keyboard; logging in still needs the button.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                loginAction();
                break;
            case R.id.btn_forgot:// 忘记密码
                startActivity(new Intent(context, ForgotPwdActivity.class));
                break;
            case R.id.btn_reg:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }

    private void loginAction() {
        // Text is not trimmed, so a single space counts as non-empty and passes the check below.
        final String phone = edt_name.getText().toString();
        final String pwd = edt_pwd.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast("用户名或密码不能为空");
            return;
        }
        LoginApi api = new LoginApi();
        api.setPhone(phone);
        api.setPwd(pwd);
        api.start(new DialogProgressCallBack(context, "正在登录...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast(" Error:" + e.getMessage());
            }

            @Override
            public void onError(Response resp, int httpCode, Exception e) {
                super.onError(resp, httpCode, e);
                showToast(httpCode + " - Error:" + e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // Malformed JSON, or a reply missing fields it depends on, throws inside this
                // block and is shown as a toast instead of crashing.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if ("0000".equals(jsonObject.getString("recode"))) {
                        // The account is parsed from the nested "result" string; a null result
                        // means nothing usable came back, so the login stops here.
                        BlazeAccount user = JSONObject.parseObject(jsonObject.getString("result"), BlazeAccount.class);
                        if (user == null) {
                            showToast("格式化失败，数据异常");
                            return;
                        }
                        LogUtil.d(user.toString());
                        // The stored password is the MD5 of what the user typed, not a value taken
                        // from the server.
                        user.setPassword(MD5Util.md5(pwd));
                        // 查询本地是否有用户信息；没有则保存之，有则更新之；
                        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
                        if (account == null) {
                            long save = DataBaseHelper.getInstance().save(user);
                            // A negative save result counts as failure. Stored accounts are
                            // deleted and the method returns before the broadcast, so no screen
                            // treats the user as logged in.
                            if (save < 0) {
                                DataBaseHelper.getInstance().delete(BlazeAccount.class);
                                showToast("登录保存失败，请稍后重试！");
                                return;
                            }
                        } else {
                            user.setId(account.getId());
                            DataBaseHelper.getInstance().update(user);
                        }
                        // This screen's own receiver also gets the broadcast and calls finish.
                        sendBroadcast(new Intent("NTF_Login_Success"));
                        finish();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }

    private MyReceiver receiver;

    /**
     * Finishes this screen on every "NTF_Login_Success" broadcast, whichever component sends it.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when initData never created the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
