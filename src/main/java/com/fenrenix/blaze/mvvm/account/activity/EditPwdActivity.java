/*
 * Changes the login password. updatePwd checks for a current password, a new password of 6 to 12
 * characters and a matching repeat, then sends them through EditAccountInfoApi with the
 * password-edit type. On a "0000" reply it stores the MD5 of the new password in the local
 * BlazeAccount, then shows the server's message in a confirm popup whose confirm button closes the
 * screen. Any other reply is toasted.
 */
package com.fenrenix.blaze.mvvm.account.activity;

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
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.MD5Util;
import com.lxj.xpopup.XPopup;

import okhttp3.Response;

public class EditPwdActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_old_pwd)
    EditText edt_old_pwd;
    @BindView(R.id.edt_pwd)
    EditText edt_pwd;
    @BindView(R.id.edt_pwd2)
    EditText edt_pwd2;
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
        toolbar.setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity(EditPwdActivity.class));
        btn_submit.setOnClickListener(view -> {
            updatePwd();
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_pwd;
    }


    private void updatePwd() {
        String oldPwd = gtr(edt_old_pwd);
        String pwd = gtr(edt_pwd);
        String pwd2 = gtr(edt_pwd2);

        if (isNull(oldPwd)) {
            showToast("请输入当前密码");
            return;
        }

        if (isNull(pwd)) {
            showToast("请填写登录密码");
            return;
        }

        // Bounds are inclusive: 6 and 12 characters pass, while 5 or 13 are rejected.
        if (pwd.length() < 6 || pwd.length() > 12) {
            showToast("密码长度为6～12位");
            return;
        }

        if (isNull(pwd2)) {
            showToast("请填写登录密码");
            return;
        }

        // Compared only after the length check, so a mismatch is reported only once the first
        // entry is valid.
        if (!pwd2.equals(pwd)) {
            showToast("两次密码不一致");
            return;
        }

        EditAccountInfoApi editAccountInfoApi = new EditAccountInfoApi();

        // The same API class serves EditPhoneActivity; the type constant set here differs from its
        // TypeEditPhone.
        editAccountInfoApi.setStype(EditAccountInfoApi.TypeEditPWd);
        editAccountInfoApi.setOldPwd(oldPwd);
        // Both the confirm field and the new-password field carry pwd, and pwd2 is already known
        // to equal it.
        editAccountInfoApi.setConfirmPwd(pwd);
        editAccountInfoApi.setRenewPwd(pwd);

        editAccountInfoApi.start(new DialogProgressCallBack(context, "正在操作...") {
            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                String recode = jsonObject.getString("recode");
                String msg = jsonObject.getString("msg");

                if ("0000".equals(recode)) {
                    BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
                    // The local copy is updated before the popup appears, so it changes even if
                    // the confirm button is never pressed. Only the hash from MD5Util is kept, not
                    // the plain text.
                    blazeAccount.setPassword(MD5Util.md5(pwd));
                    DataBaseHelper.getInstance().update(blazeAccount);
                    new XPopup.Builder(EditPwdActivity.this.context)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", msg, "取消", "确定", () -> {
                                EditPwdActivity.this.finish();
                            }, null, true)
                            .show();
                } else {
                    EditPwdActivity.this.showToast(msg);
                }
            }

            @Override
            public void onError(Response response, int statuscode, Exception e) {
                super.onError(response, statuscode, e);
                EditPwdActivity.this.showToast(statuscode + " - Error:" + e.getMessage());
            }
        });

    }
}
