/*
 * Resets a forgotten password in two steps: the user first requests an SMS code for a phone
 * number, then submits the phone, the code and a new password typed twice. setListener wires the
 * toolbar, the notice icon and both buttons, and onClick dispatches by view id to sendSms,
 * updatePwd or a web page. Both requests run through DialogProgressCallBack and count a "recode"
 * of "0000" as success; any other reply shows the server's "msg". After a successful send the code
 * button is locked for 60 seconds, and after a successful reset a confirm dialog closes the
 * screen.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.service.ForgotPwdApi;
import com.fenrenix.blaze.mvvm.account.service.VerificationCodeApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.lxj.xpopup.XPopup;

import okhttp3.Response;

/*
 * @描述： 找回密码
 *
 */
public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_sms)
    EditText edt_sms;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd2)
    EditText edt_pwd2;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_mark)
    ImageView iv_mark;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The back arrow closes this screen through AppManager rather than by calling finish
        // directly.
        toolbar.setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity(ForgotPwdActivity.class));
        iv_mark.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mark:
                // Opens the user notice in WebActivity, passing its title and URL as the
                // "showTitle" and "showUrl" extras.
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("showTitle", "用户须知")
                        .putExtra("showUrl", "http://portal.example/mobwap/mark"));
                break;
            case R.id.btn_code:
                // Validation happens inside sendSms, so the raw field text is passed straight
                // through.
                sendSms(gtr(edt_phone));
                break;
            case R.id.btn_submit:
                updatePwd();
                break;
        }
    }

    /*
     * @描述：发送找回密码的短信
     *
     */
    private void sendSms(String phone) {
        // Only emptiness and a length of exactly 11 are checked, so "12345abcdef" passes and
        // reaches the server.
        if (isNull(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }
        VerificationCodeApi api = new VerificationCodeApi();
        api.setPhone(phone);
        api.setStype("1");
        api.start(new DialogProgressCallBack(context, "正在发送...") {
            @Override
            public void onError(Response resp, int httpCode, Exception e) {
                super.onError(resp, httpCode, e);
                showToast(httpCode + " - Error:" + e.getMessage());
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Putting the constant first means a reply with no "recode" key gets null, falls
                // to the else branch and does not throw.
                if ("0000".equals(jsonObject.getString("recode"))) {
                    showToast("短信发送成功");
                    // Counts down 60000 ms in 1000 ms steps. The first tick fires at once and
                    // disables the button. Division truncates, so 59400 ms left shows "59 秒".
                    // onFinish re-enables the button so a new code can be requested.
                    new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_code.setEnabled(false);
                            btn_code.setText(millisUntilFinished / 1000 + " 秒");
                        }

                        @Override
                        public void onFinish() {
                            btn_code.setEnabled(true);
                            btn_code.setText("重新获取");
                        }
                    }.start();
                } else {
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                }
            }
        });

    }

    /*
     * @描述：找回密码
     *
     */
    private void updatePwd() {
        // All four fields are read up front. The checks below stop at the first failure, so the
        // user sees one message at a time, in field order.
        String phone = gtr(edt_phone);
        String pwd = gtr(edt_pwd);
        String pwd2 = gtr(edt_pwd2);
        String sms = gtr(edt_sms);

        if (isNull(phone)) {
            showToast("请填写手机号");
            return;
        }

        if (phone.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }

        if (isNull(sms)) {
            showToast("请填写短信验证码");
            return;
        }

        if (isNull(pwd)) {
            showToast("请填写登录密码");
            return;
        }
        // The bounds are inclusive: 6 and 12 characters pass, while 5 or 13 are rejected.
        if ((pwd.length() < 6) || (pwd.length() > 12)) {
            showToast("密码长度为6～12位");
            return;
        }

        if (isNull(pwd2)) {
            showToast("请填写登录密码");
            return;
        }
        // Only pwd is sent from here on; pwd2 serves just this equality check.
        if (!pwd2.equals(pwd)) {
            showToast("两次密码不一致");
            return;
        }

        ForgotPwdApi api = new ForgotPwdApi();
        // Both the confirm and the new password get pwd, because the two entries were already
        // checked to be equal.
        api.setConfirm_pwd(pwd);
        api.setNew_pwd(pwd);
        api.setPhone(phone);
        api.setScode(sms);
        api.start(new DialogProgressCallBack(context, "正在操作...") {

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                if ("0000".equals(jsonObject.getString("recode"))) {
                    // Touching outside cannot dismiss the dialog. The confirm action is this
                    // activity's finish, so the user returns to the previous screen.
                    new XPopup.Builder(ForgotPwdActivity.this.context)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", "成功找回密码，赶快去登录吧！", "取消", "确定", ForgotPwdActivity.this::finish, null, true)
                            .show();
                } else {
                    String msg = jsonObject.getString("msg");
                    showToast(msg);
                }
            }

            @Override
            public void onError(Response resp, int httpCode, Exception e) {
                super.onError(resp, httpCode, e);
                showToast(httpCode + " - Error:" + e.getMessage());
            }
        });
    }
}
