/*
 * Lets a signed-in user set a new six-character payment password after confirming an SMS code sent
 * to the phone stored in the local account record. initData loads that phone into a field and
 * shows a masked copy of it. onViewClicked sends the code button to sendSms and the submit button
 * to updatePwd, and both read the stored phone rather than the edit text. Each request reports
 * through a DialogProgressCallBack whose JSON reply counts as successful only when its recode is
 * "0000"; otherwise its msg is toasted.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.EditPayPwdApi;
import com.fenrenix.blaze.mvvm.account.service.VerificationCodeApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.lxj.xpopup.XPopup;

import okhttp3.Response;

public class EditPayPwdActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_sms)
    EditText edt_sms;
    @BindView(R.id.edt_pay_pwd)
    EditText edt_pay_pwd;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Unmasked phone from the local account. It stays null when no account row exists, which makes
     * the code button do nothing and stops submit at the phone check.
     */
    private String phone;

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (blazeAccount != null) {
            this.phone = blazeAccount.getPhone();
            // Only numbers longer than 10 characters are shown. For example, 12345678901 becomes
            // 123****8901: the first three characters, then everything from index 7. Shorter
            // numbers are not written to the field.
            if (this.phone != null && this.phone.length() > 10) {
                // Mask the middle digits of the stored phone number
                edt_phone.setText(this.phone.substring(0, 3) + "****" + this.phone.substring(7));
            }
        }
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_pay_pwd;
    }


    @OnClick({R.id.btn_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Uses the stored phone, not the text in edt_phone, which only holds the masked
                // display copy.
                if (!isNull(phone)) {
                    sendSms(phone);
                }
                break;
            case R.id.btn_submit:
                updatePwd();
                break;
        }
    }


    private void sendSms(String phone) {
        if (isNull(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (phone.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }

        VerificationCodeApi verificationCodeApi = new VerificationCodeApi();
        verificationCodeApi.setPhone(phone);
        // This request type value is passed unchanged; the phone-change screen sends "3" through
        // the same API.
        verificationCodeApi.setStype("4");
        verificationCodeApi.start(new DialogProgressCallBack(context, "正在发送...") {
            @Override
            public void onError(Response response, int statuscode, Exception e) {
                super.onError(response, statuscode, e);
                EditPayPwdActivity.this.showToast(statuscode + " - Error:" + e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                // Only a recode of exactly "0000" counts as sent; any other value, including a
                // missing one, falls through to the msg toast.
                if ("0000".equals(jsonObject.getString("recode"))) {
                    EditPayPwdActivity.this.showToast("短信发送成功");
                    // Sixty-second cooldown that ticks each second. Every tick disables the button
                    // and shows the whole seconds left (42500 ms left shows 42 秒), and onFinish
                    // re-enables it with retry text.
                    new CountDownTimer(1000 * 60, 1000) {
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
                    EditPayPwdActivity.this.showToast(msg);
                }
            }
        });
    }


    private void updatePwd() {
        String pay_pwd = gtr(edt_pay_pwd);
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

        if (isNull(pay_pwd)) {
            showToast("请填写支付密码");
            return;
        }

        // Only the length is checked here: "12345" or "1234567" is rejected, and any six
        // characters pass.
        if (pay_pwd.length() != 6) {
            showToast("支付密码为6位数字");
            return;
        }

        EditPayPwdApi editPayPwdApi = new EditPayPwdApi();
        editPayPwdApi.setPay_pwd(pay_pwd);
        editPayPwdApi.setPhone(phone);
        editPayPwdApi.setScode(sms);
        editPayPwdApi.start(new DialogProgressCallBack(context, "正在操作...") {
            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                if ("0000".equals(jsonObject.getString("recode"))) {
                    // Tapping outside cannot dismiss the popup, and the trailing true hides its
                    // cancel button, so closing the screen is left to the confirm button.
                    new XPopup.Builder(EditPayPwdActivity.this.context)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", "您的支付密码已经修改成功！", "取消", "确定", () -> {
                                EditPayPwdActivity.this.finish();
                            }, null, true)
                            .show();
                } else {
                    String msg = jsonObject.getString("msg");
                    EditPayPwdActivity.this.showToast(msg);
                }
            }

            @Override
            public void onError(Response response, int statuscode, Exception e) {
                super.onError(response, statuscode, e);
                EditPayPwdActivity.this.showToast(statuscode + " - Error:" + e.getMessage());
            }
        });
    }
}
