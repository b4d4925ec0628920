/*
 * Email change screen: the submit button reads the entered address, stops with a hint if isNull
 * rejects it, and otherwise sends it through EditAccountInfoApi set to the email-edit type. A
 * success code opens a confirm popup with the server's message, and its confirm button closes the
 * screen. Other codes and HTTP errors are shown as toasts.
 */
package com.fenrenix.blaze.mvvm.account.activity;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.account.service.EditAccountInfoApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.sys.AppManager;
import com.lxj.xpopup.XPopup;

import okhttp3.Response;

/**
 * 修改邮箱
 */
public class EditEmailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_email;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Back asks AppManager to finish this activity by class rather than calling finish
        // directly.
        toolbar.setNavigationOnClickListener(v -> AppManager.getAppManager().finishActivity(EditEmailActivity.class));

        btn_submit.setOnClickListener(v -> updateEmail());
    }

    @Override
    protected void initData() {

    }

    //修改邮箱
    private void updateEmail() {
        final String email = gtr(edt_email);
        // The check runs before any request is built, so an empty entry never reaches the server.
        if (isNull(email)) {
            showToast("请填写邮箱");
            return;
        }
        EditAccountInfoApi api = new EditAccountInfoApi();
        api.setStype(EditAccountInfoApi.TypeEditEmail);
        api.setEmail(email);
        api.start(new DialogProgressCallBack(context, "正在操作...") {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                //解析json
                JSONObject object = JSONObject.parseObject(response);
                String recode = object.getString("recode");
                String msg = object.getString("msg");
                // "0000" is the only success code; in the popup only the confirm button finishes
                // the screen, and cancel leaves it open.
                if ("0000".equals(recode)) {
                    new XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提示", msg, "取消", "确定", () -> {
                                finish();
                            }, null, true)
                            .show();
                } else {
                    showToast(msg);
                }
            }

            // Network failures are not overridden here and use DialogProgressCallBack's own
            // handling; HTTP errors toast the status code and the message.
            @Override
            public void onError(Response response, int statusCode, Exception e) {
                super.onError(response, statusCode, e);
                showToast(statusCode + " - Error:" + e.getMessage());
            }
        });
    }
}
