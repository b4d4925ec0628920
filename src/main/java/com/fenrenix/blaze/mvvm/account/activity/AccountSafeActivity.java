/*
 * Account security screen: each settings row opens its edit screen, the policy row opens a web
 * page, and the delete row runs a two-step account deletion. Deletion first shows a confirm popup
 * and, once confirmed, calls DelAccountApi. On the success code it removes the stored BlazeAccount
 * rows, broadcasts "NTF_DEL_Success" and closes the screen. The layout id and setup hooks are
 * handed to BaseActivity, from which context and showToast also come.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.DelAccountApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.tools.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 账户安全
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // The toolbar back arrow only finishes this activity.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    /**
     * Called through the generated binder for the six row ids; each case starts another activity
     * from this context, except the delete row, which goes through the confirm step first.
     */
    @OnClick({R.id.rl_phone, R.id.rl_email, R.id.rl_pwd, R.id.rl_paypwd, R.id.rl_del, R.id.rl_zc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone://手机
                startActivity(new Intent(context, EditPhoneActivity.class));
                break;
            case R.id.rl_email://邮箱
                startActivity(new Intent(context, EditEmailActivity.class));
                break;
            case R.id.rl_pwd://修改密码
                startActivity(new Intent(context, EditPwdActivity.class));
                break;
            case R.id.rl_paypwd://支付密码
                startActivity(new Intent(context, EditPayPwdActivity.class));
                break;
            case R.id.rl_del://注销账号
                logout();
                break;
            case R.id.rl_zc://用户隐私保护条款
                // The page title and address go to WebActivity as the "showTitle" and "showUrl"
                // extras.
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("showTitle", "用户隐私保护条款")
                        .putExtra("showUrl", "http://shop.example/mobwap/policy")
                );
                break;
        }
    }

    /**
     * Built on the first delete tap and reused on later taps.
     */
    private ConfirmPopupView confirmPopupView;

    private void logout() {
        // autoDismiss is off, so the confirm action dismisses the popup itself before starting the
        // deletion; touches outside the popup do not close it.
        if (confirmPopupView == null) {
            confirmPopupView = new XPopup.Builder(context)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(false)
                    .hasNavigationBar(false)
                    .asConfirm("", "提交后将删除账号所有数据，永久注销火烈鸟账号！", "取消", "立刻注销", () -> {
                        confirmPopupView.dismiss();
                        delAction();
                    }, null, false);
        }
        confirmPopupView.show();
    }

    //注销账号
    private void delAction() {
        // Each confirmation starts a new request, with the callback given the progress text to
        // show.
        DelAccountApi api = new DelAccountApi();
        api.start(new DialogProgressCallBack(context, "正在注销...") {

            // Network failures and HTTP errors run the super handlers first, then toast the
            // exception message; for HTTP errors the status code goes in front.
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast(" Error:" + e.getMessage());
            }

            @Override
            public void onError(Response response, int statusCode, Exception e) {
                super.onError(response, statusCode, e);
                showToast(statusCode + " - Error:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject object = JSONObject.parseObject(response);
                    // Only recode "0000" counts as success; any other code shows the server's msg,
                    // and a parse or lookup exception is shown as a toast instead of propagating.
                    if ("0000".equals(object.getString("recode"))) {
                        //清除本地账户信息
                        DataBaseHelper.getInstance().delete(BlazeAccount.class);
                        context.sendBroadcast(new Intent("NTF_DEL_Success"));
                        ToastUtil.show(context, object.getString("msg"));
                        finish();
                        return;
                    }
                    showToast(object.getString("msg"));
                } catch (Exception e) {
                    showToast("Error:" + e.getMessage());
                }
            }
        });
    }
}
