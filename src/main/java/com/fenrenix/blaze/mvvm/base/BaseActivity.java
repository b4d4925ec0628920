/*
 * Abstract base for plain Activity screens. onCreate registers the screen with AppManager and
 * applies window options from three flags. It then inflates the layout from setLayoutId, binds
 * ButterKnife, locks the orientation and styles the status and navigation bars, and finally calls
 * initView, initData and setListener in that order. Every touch passes through dispatchTouchEvent,
 * which hides the soft keyboard and drops a press that comes within 600 ms of the last accepted
 * one. All instances of this class share one static Toast, and onDestroy undoes both the
 * AppManager registration and the ButterKnife binding.
 */
package com.fenrenix.blaze.mvvm.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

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

public abstract class BaseActivity extends Activity {
    public Context context;
    /**
     * Static, so every screen extending this class reuses one Toast; it is built from the
     * application context rather than from the activity.
     */
    private static Toast toast;//吐丝
    /**
     * These three flags are read only inside onCreate, so their setters take effect only when
     * called before super.onCreate runs, for example in a subclass onCreate before the super call;
     * later calls change nothing.
     */
    private boolean isShowTitle = true;
    private boolean isShowStatusBar = true;
    /**
     * true, the default, locks portrait, and false locks landscape.
     */
    private boolean isAllowScreenRoate = true;//是否支持横竖屏切换
    private ConfirmPopupView confirmPopupView;

    /**
     * Set at construction time, so a press within 600 ms of the screen being created is also
     * swallowed.
     */
    private long lastClickTime = System.currentTimeMillis();
    private Unbinder unbinder;

    /**
     * 设置activity的布局
     *
     * @return
     */
    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void setListener();


    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);

        this.context = this;

        if (!isShowTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);//要在布局 前加
        }
        if (isShowStatusBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Must come after the window feature and flag calls above and before ButterKnife.bind,
        // which looks up views in the content set here.
        setContentView(setLayoutId());

        //绑定一下butterknife
        unbinder = ButterKnife.bind(this);

        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();//初始化状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);// 透明导航栏
        // The hooks run after the layout is set and bound, so every hook can use bound views;
        // initData sees whatever initView prepared, and listeners are attached last.
        initView();
        initData();
        //接口监听事件
        setListener();
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    public void setAllowScreenRoate(boolean allowScreenRoate) {
        isAllowScreenRoate = allowScreenRoate;
    }

    /**
     * Uses a fixed title text together with the given content.
     */
    public void showPopupView(String content) {
        showPopupView("提示", content);
    }

    /**
     * A new popup is built and shown on every call and stored in confirmPopupView, replacing the
     * earlier reference; the empty lambda and the null listener give neither button code of its
     * own, and a tap outside does not close it.
     */
    public void showPopupView(String title, String content) {
        confirmPopupView = new XPopup.Builder(context)
                .hasNavigationBar(false) // 是否显示虚拟导航栏
                .dismissOnTouchOutside(false)
                .asConfirm(title, content,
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
            // The first call creates the shared toast; later calls only swap its text, so rapid
            // calls update one toast instead of queueing many.
            if (toast == null) {
                toast = Toast.makeText(getApplicationContext(), messge, Toast.LENGTH_SHORT);
            } else {
                toast.setText(messge);
            }
            runOnUiThread(() -> toast.show());
        } catch (Exception e) {
            e.printStackTrace();
            // An effectively final copy is needed because the lambda cannot capture messge, which
            // is reassigned above.
            String shown = messge;
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), shown, Toast.LENGTH_SHORT).show());
        }


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event, so any tap anywhere closes the keyboard before the event reaches a
        // view, including taps on the focused field itself.
        hideSoftInput();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true consumes the down event, so no view receives it.
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: an accepted press at 1000 sets lastClickTime to 1000; a press at 1400 gives
        // 400, which is within 600, so it is dropped without updating the time; a press at 1700
        // gives 700 and is accepted. A negative gap, as after a clock change, is accepted too.
        long timeD = time - lastClickTime;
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
        // Throws NullPointerException if et is null.
        return et.getText().toString();
    }

    /**
     * 判断字符串是否是空字符串
     */
    public boolean isNull(String s) {
        // True for null or a zero-length string; a string of spaces counts as not empty.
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
        // Both hide and show need a focused view for the window; with nothing focused they do
        // nothing.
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
        // Unregisters from AppManager before the superclass teardown; the ButterKnife binding made
        // in onCreate is released after it.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
        unbinder.unbind();
    }
}
