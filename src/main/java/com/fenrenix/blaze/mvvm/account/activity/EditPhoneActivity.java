/*
 * Changes the account's phone number. The user types a new number, requests an SMS code for it,
 * and submits both to EditAccountInfoApi with the phone-edit type. Clicks reach onClick because
 * setListener registers this activity on both buttons; the binding class only looks the views up.
 * After the server confirms and the user presses confirm in the result popup, the locally stored
 * BlazeAccount phone is overwritten. That is the number EditPayPwdActivity later masks and sends
 * codes to.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.EditAccountInfoApi;
import com.fenrenix.blaze.mvvm.account.service.VerificationCodeApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.lxj.xpopup.XPopup;

import okhttp3.Response;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_sms)
    EditText edt_sms;
    @BindView(R.id.btn_code)
    Button btn_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Back navigation goes through AppManager by class rather than calling finish directly.
        toolbar.setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity(EditPhoneActivity.class));
        btn_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                updatePhone();
                break;
            case R.id.btn_code:
                // Unlike the payment-password screen, the code goes to whatever number is typed in
                // edt_phone, which is the new one.
                sendSms(gtr(edt_phone));
                break;
        }
    }

    private void sendSms(String phone) {
        if (isNull(phone)) {
            showToast("请输入手机号");
            return;
        }

        // Length is the only format rule: an 11-character string passes whatever its characters,
        // and a 10- or 12-character one is rejected.
        if (phone.length() != 11) {
            showToast("手机号格式不正确");
            return;
        }

        VerificationCodeApi verificationApi = new VerificationCodeApi();
        verificationApi.setPhone(phone);
        // This request type value is passed unchanged; it differs from the "4" used on the
        // payment-password screen.
        verificationApi.setStype("3");
        verificationApi.start(new DialogProgressCallBack(context, "正在发送...") {
            @Override
            public void onError(Response response, int statuscode, Exception e) {
                super.onError(response, statuscode, e);
                EditPhoneActivity.this.showToast(statuscode + " - Error:" + e.getMessage());
            }

            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                if ("0000".equals(jsonObject.getString("recode"))) {
                    EditPhoneActivity.this.showToast("短信发送成功");
                    // Same sixty-second cooldown as the payment-password screen. Each one-second
                    // tick keeps the button disabled and shows the remaining whole seconds, and
                    // onFinish restores it with retry text.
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
                    EditPhoneActivity.this.showToast(msg);
                }
            }
        });
    }

    private void updatePhone() {
        // Captured here and used later inside the popup callback, so the value saved locally is
        // the number that was submitted, even if the field is edited in the meantime.
        String phone = gtr(edt_phone);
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


        EditAccountInfoApi editAccountInfoApi = new EditAccountInfoApi();
        editAccountInfoApi.setStype(EditAccountInfoApi.TypeEditPhone);
        editAccountInfoApi.setNewphone(phone);
        editAccountInfoApi.setScode(sms);
        editAccountInfoApi.start(new DialogProgressCallBack(context, "正在操作...") {
            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                String recode = jsonObject.getString("recode");
                // msg is read before the branch because it is shown both as the success popup text
                // and as the failure toast.
                String msg = jsonObject.getString("msg");

                if ("0000".equals(recode)) {
                    new XPopup.Builder(EditPhoneActivity.this.context)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", msg, "取消", "确定", () -> {
                                // The local record is updated only from this confirm callback,
                                // after the screen is told to finish. If no account row exists,
                                // the server change is not mirrored locally.
                                EditPhoneActivity.this.finish();
                                BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
                                if (blazeAccount != null) {
                                    blazeAccount.setPhone(phone);
                                    DataBaseHelper.getInstance().update(blazeAccount);
                                }
                            }, null, true)
                            .show();
                } else {
                    EditPhoneActivity.this.showToast(msg);
                }
            }

            @Override
            public void onError(Response response, int statuscode, Exception e) {
                super.onError(response, statuscode, e);
                EditPhoneActivity.this.showToast(statuscode + " - Error:" + e.getMessage());
            }
        });
    }
}
