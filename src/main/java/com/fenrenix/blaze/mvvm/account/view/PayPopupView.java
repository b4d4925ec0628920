/*
 * Bottom-sheet keypad for entering a six-digit payment password. ButterKnife binds the views and
 * digit handlers in onCreate, and onDestroy releases them. Each digit tap appends to edt_pwd. When
 * the text reaches six characters, the popup dismisses and hands the code to the registered
 * OnPwdClikcListener.
 */
package com.fenrenix.blaze.mvvm.account.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.account.activity.EditPayPwdActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class PayPopupView extends BottomPopupView {
    public PayPopupView (Context context) {
        super (context);
    }


    private Unbinder unbinder;

    @BindView(R.id.tv_del)
    RelativeLayout tv_del;

    @BindView(R.id.edt_pwd)
    EditText edt_pwd;

    @BindView(R.id.tv_forgot)
    TextView tv_forgot;

    @Override
    protected void onCreate () {
        super.onCreate ();
        // Must run before the listeners below, because tv_del and tv_forgot are null until binding
        // fills them.
        unbinder = ButterKnife.bind (this);
        tv_del.setOnClickListener (view -> {
            String data = edt_pwd.getText ().toString ();
            if (!TextUtils.isEmpty (data)) {
                // Removes the last character, so "1234" becomes "123". The empty check keeps
                // substring from being called with an end of -1.
                edt_pwd.setText (data.substring (0,data.length ()-1));
            }
        });
        tv_forgot.setOnClickListener (view -> {
            // Dismisses first, then opens EditPayPwdActivity with the popup's context.
            dismiss ();
            getContext ().startActivity (new Intent (getContext (), EditPayPwdActivity.class));
        });
    }

    @Override
    protected int getImplLayoutId () {
        return R.layout.view_pay;
    }

    @OnClick({ R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
            R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9 })
    public void onViewClikc(View view) {
        // The ten bound ids may include non-TextView views, so the check ensures only a TextView's
        // label is appended.
        if (view instanceof TextView) {
            TextView tv = (TextView)view;
            edt_pwd.append (tv.getText ().toString ());
            String data = edt_pwd.getText ().toString ();
            // The callback fires only when the length is exactly six. For example, the sixth tap
            // after "12345" gives "123456", which dismisses the popup and passes that string on.
            if (data.length () == 6) {
                dismiss ();
                // With no listener set, the popup still dismisses and the code is dropped.
                if (onPwdClikcListener != null) {
                    onPwdClikcListener.onclick (data);
                }
            }
        }
    }

    private OnPwdClikcListener onPwdClikcListener;

    public void setOnPwdClikcListener (OnPwdClikcListener onPwdClikcListener) {
        this.onPwdClikcListener = onPwdClikcListener;
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        // A second call would throw, because the binding's unbind rejects an already-cleared
        // target.
        unbinder.unbind ();
    }

    public interface OnPwdClikcListener {
        void onclick (String pwd);
    }
}
