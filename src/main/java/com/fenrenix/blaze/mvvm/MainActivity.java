/*
 * Hosts the app's four tab pages (home, category, shopping cart, mine) in one container and
 * switches among them with fragment hide/show transactions, so a page stays alive once it has been
 * added. A tab click goes through onClick to selectedFragment, which hides the known pages and
 * adds or shows the chosen one, and to tabSelected, which marks the matching tab row. The four
 * fragment fields are the shared state: onAttachFragment and the tag lookups in onCreate fill them
 * on restore, so a later selection shows an existing page instead of adding a second copy. The
 * activity also drops a fast second touch, hides the keyboard on every touch, needs two back
 * presses to exit, and starts an upgrade check on creation and after result 999.
 */
package com.fenrenix.blaze.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.UpgradeCheck;
import com.fenrenix.blaze.mvvm.category.CategoryFragment;
import com.fenrenix.blaze.mvvm.home.HomeFragment;
import com.fenrenix.blaze.mvvm.mine.MineFragment;
import com.fenrenix.blaze.mvvm.shoppingCart.ShoppingCartFragment;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.AppUtil;
import com.fenrenix.blaze.tools.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tags under which each page is added to the content container; onCreate looks pages up by
     * these same strings, so the two uses must stay equal.
     */
    public static final String PAGENAME_FRAGMENT1 = "HomeFragment";
    public static final String PAGENAME_FRAGMENT2 = "CategoryFragment";
    public static final String PAGENAME_FRAGMENT3 = "ShoppingCartFragment";
    public static final String PAGENAME_FRAGMENT4 = "MineFragment";
    private FragmentManager manager;

    protected Activity mActivity;
    private Unbinder unbinder;

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_shoppingcart)
    LinearLayout ll_shoppingcart;

    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    /**
     * Null until the page is first selected or restored; a non-null field makes selectedFragment
     * show the fragment rather than add it.
     */
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private MineFragment mineFragment;

    /**
     * Back presses inside the exit window: 0 means the next press shows the hint, 1 means the next
     * press closes the activity; a timer sets it back to 0.
     */
    private int keyBackClickCount = 0;

    /**
     * 按两次返回键退出应用所需的时间
     */
    private int interval = 3000;

    /**
     * Time of the last accepted ACTION_DOWN in milliseconds; it starts at construction time, so
     * the first touch is measured from when the activity object was created.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Runs as each fragment attaches, including fragments the system re-creates on restore, and
     * keeps the first instance of each page type so later selections reuse it.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (categoryFragment == null && fragment instanceof CategoryFragment) {
            categoryFragment = (CategoryFragment) fragment;
        }
        if (shoppingCartFragment == null && fragment instanceof ShoppingCartFragment) {
            shoppingCartFragment = (ShoppingCartFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        manager = getSupportFragmentManager();
        // A non-null bundle means the activity is being re-created along with its old fragments,
        // so the fields are refilled from the manager by tag.
        if (savedInstanceState != null) {
            if (homeFragment == null)
                LogUtil.i("homeFragment 1 is null ......");
            homeFragment = (HomeFragment) manager.findFragmentByTag(PAGENAME_FRAGMENT1);
            categoryFragment = (CategoryFragment) manager.findFragmentByTag(PAGENAME_FRAGMENT2);
            shoppingCartFragment = (ShoppingCartFragment) manager.findFragmentByTag(PAGENAME_FRAGMENT3);
            mineFragment = (MineFragment) manager.findFragmentByTag(PAGENAME_FRAGMENT4);
            LogUtil.i("错误启动......");
            if (homeFragment == null)
                LogUtil.i("homeFragment 2 is null ......");
        } else {
            LogUtil.i("正常运行......");
        }
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager, which onKeyDown and onDestroy later ask to
        // finish activities.
        AppManager.getAppManager().addActivity(this);
        mActivity = MainActivity.this;
        // The content view must exist before ButterKnife.bind, and binding must come before
        // initView and setListener, because both use the bound tab rows.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initView();
        setListener();
        //设备更新检测
        UpgradeCheck.getInstance(mActivity).start();
    }

    /**
     * 状态沉浸式
     */
    protected void initImmersionBar() {
        // Hides the support action bar, has ImmersionBar fit content to the system windows with a
        // primary-colour status bar, then adds the translucent navigation flag.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();

        //半透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Opens on the home page with its tab marked, the same pair of calls that onClick makes for
     * the home row.
     */
    protected void initView() {
        selectedFragment(0);
        tabSelected(llHome);
    }

    /**
     * All four rows share this activity as their listener; onClick tells them apart by view id.
     */
    protected void setListener() {
        llHome.setOnClickListener(this);
        llCategory.setOnClickListener(this);
        ll_shoppingcart.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                selectedFragment(0);
                tabSelected(llHome);
                break;
            case R.id.ll_category:
                selectedFragment(1);
                tabSelected(llCategory);
                break;
            case R.id.ll_shoppingcart:
                selectedFragment(2);
                tabSelected(ll_shoppingcart);
                break;
            case R.id.ll_mine:
                selectedFragment(3);
                tabSelected(llMine);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one transaction that hides every non-null page and then adds or shows the chosen one;
     * the show comes after the hide, so the chosen page ends up visible. Example: with home and
     * category added, selecting 1 hides both, shows category, and leaves home in the manager with
     * its state. An index outside 0 to 3 only hides.
     */
    private void selectedFragment(int i) {
        // 1.开启事务
        FragmentTransaction transaction = manager.beginTransaction();
        // 2.隐藏fragment
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (homeFragment == null) {
                    // 添加fragment
                    homeFragment = new HomeFragment();
                    // The tag keeps the new fragment findable by findFragmentByTag after
                    // re-creation.
                    transaction.add(R.id.content, homeFragment, PAGENAME_FRAGMENT1);
                } else {
                    // 显示fragment
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.content, categoryFragment, PAGENAME_FRAGMENT2);
                } else {
                    // 显示fragment
                    transaction.show(categoryFragment);
                }
                break;
            case 2:
                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new ShoppingCartFragment();
                    transaction.add(R.id.content, shoppingCartFragment, PAGENAME_FRAGMENT3);
                } else {
                    // 显示fragment
                    transaction.show(shoppingCartFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment, PAGENAME_FRAGMENT4);
                } else {
                    // 显示fragment
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // 3.提交事务
        transaction.commit();
    }

    /**
     * 隐藏fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Hides each page that exists, including the one about to be shown; the later show in the
        // same transaction makes it visible again.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (categoryFragment != null) {
            transaction.hide(categoryFragment);
        }
        if (shoppingCartFragment != null) {
            transaction.hide(shoppingCartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Clears all four rows and then marks the given one, so exactly one tab is selected after each
     * call.
     */
    private void tabSelected(LinearLayout ll) {
        llHome.setSelected(false);
        llCategory.setSelected(false);
        ll_shoppingcart.setSelected(false);
        llMine.setSelected(false);
        ll.setSelected(true);
    }

    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Post-increment switches on the old count. The first press (0) shows the exit hint
            // and starts a 3000 ms timer that resets the count. A second press inside that window
            // (1) finishes this activity through AppManager. Higher counts match no case, and the
            // back key is consumed in every case.
            switch (keyBackClickCount++) {
                case 0:
                    Toast.makeText(this, R.string.toast_exit, Toast.LENGTH_SHORT).show();
                    Timer timer = new Timer();
                    // The reset runs on the Timer's background thread after interval milliseconds;
                    // a press after that starts over with a new hint.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount = 0;
                        }
                    }, interval);
                    break;
                case 1:
                    AppManager.getAppManager().finishActivity(this);
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before any view sees it, so touching anywhere hides the soft
        // keyboard.
        hideSoftInput();// 隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A down within 0 to 600 ms of the last accepted one counts as a double click and leaves
     * lastClickTime unchanged. Example: accepted at 1000, a down at 1400 gives 400 and is
     * consumed, and a down at 1700 gives 700, is accepted and becomes the new reference. A
     * negative gap is accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= 0 && timeD <= 600) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideSoftInput() {
        // Acts only when some view has focus, because the window token comes from that view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 999 is handled: it reruns the upgrade check,
        // then installs the APK at the "path" extra, and stops early if the intent is null or the
        // path is empty.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            //APK检查更新
            UpgradeCheck.getInstance(mActivity).start();
            AppUtil appUtil = new AppUtil(mActivity);
            if (data == null) return;
            String path = data.getStringExtra("path");
            if (TextUtils.isEmpty(path)) return;
            appUtil.installApk(path);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings, then asks AppManager to finish all activities.
        super.onDestroy();
        unbinder.unbind();
        AppManager.getAppManager().finishAllActivity();
    }
}
