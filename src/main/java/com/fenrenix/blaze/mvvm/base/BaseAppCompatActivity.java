/*
 * Abstract base for AppCompat screens with the same setup as the plain base, but with fixed
 * choices: the title feature is removed before super.onCreate, the support action bar is hidden,
 * and no orientation is set. onCreate registers with AppManager, inflates the layout from
 * setLayoutId and binds ButterKnife. It then calls the overridable initImmersionBar, followed by
 * the optional hooks initView, initData and setListener. Touch filtering, toast reuse and the
 * keyboard helpers work as in the plain base, and onDestroy unregisters the screen and unbinds its
 * views.
 */
package com.fenrenix.blaze.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.sys.AppManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * activity基类
 */

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    public Activity context;
    /**
     * This static is separate from the one in the plain base class, so each of the two base types
     * keeps its own shared toast.
     */
    private static Toast toast;//吐丝

    /**
     * Set at construction, so a press within 600 ms of creation is dropped.
     */
    private long lastClickTime = System.currentTimeMillis();
    private Unbinder unbinder;
    private ConfirmPopupView confirmPopupView;

    /**
     * 设置activity的布局
     *
     * @return
     */
    protected abstract int setLayoutId();

    /**
     * The three hooks default to no-ops, so a subclass overrides only the ones it needs; they run
     * in the order initView, initData, setListener.
     */
    protected void initData() {
    }

    protected void setListener() {
    }

    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting a window feature after content has been set throws, so this call precedes
        // both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//要在布局 前加
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        context = this;
        setContentView(setLayoutId());
        //绑定一下butterknife
        unbinder = ButterKnife.bind(this);
        // Called after setContentView so ImmersionBar works on the inflated layout; subclasses can
        // override it to change the bar styling.
        initImmersionBar();//统一设置状态栏
        getSupportActionBar().hide();
        initView();
        initData();
        //接口监听事件
        setListener();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();//初始化状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
    }

    /**
     * The empty lambda and the null listener leave both buttons without code of their own, and a
     * tap outside does not dismiss the popup.
     */
    public void showDialog(String title, String message) {
        // The popup is built on every call, so each shows its own title and message.
        confirmPopupView = new XPopup.Builder(context)
                .hasNavigationBar(false) // 是否显示虚拟导航栏
                .dismissOnTouchOutside(false)
                .asConfirm(title, message,
                        "取消", "确定",
                        () -> {
                            //取消的点击事件
                        }, null, true);
        confirmPopupView.show();
    }

    /**
     * 吐丝
     * 避免一直点击一直出现新的Toast
     */
    public void showToast(final String text) {
        String messge = text;
        try {
            // A null text is shown as an empty message.
            if (null == messge) {
                messge = "";
            }
            // Created once with the application context; later calls only replace the text of the
            // same toast.
            if (toast == null) {
                toast = Toast.makeText(getApplicationContext(), messge, Toast.LENGTH_SHORT);
            } else {
                toast.setText(messge);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        } catch (Exception e) {
            // Falls back to a fresh one-off toast on the UI thread when the shared one could not
            // be built or updated.
            e.printStackTrace();
            // An effectively final copy for the lambda, since messge is reassigned.
            String shown = messge;
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), shown, Toast.LENGTH_SHORT).show());
        }


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Closes the keyboard on every touch event before the event is dispatched.
        hideSoftInput();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: after an accepted press at 5000, a press at 5600 gives 600 and is still
        // dropped, while one at 5601 is accepted and becomes the new reference.
        if (0 <= timeD && timeD <= 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取编辑框的值
     *
     * @param et
     * @return
     */
    public String gtr(TextView et) {
        // et must not be null.
        return et.getText().toString();
    }

    /**
     * 判断字符串是否是空字符串
     */
    public boolean isNull(String s) {
        // Whitespace-only strings are not treated as empty.
        return TextUtils.isEmpty(s);
    }

    /*********************
     * 键盘控制
     ***********************/
    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view for its window token; does nothing when no view has focus.
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }

    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
        // The binding made in onCreate is released after the superclass teardown.
        unbinder.unbind();
    }
}
