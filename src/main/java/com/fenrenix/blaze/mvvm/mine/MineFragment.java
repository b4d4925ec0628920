/*
 * Builds the account page: a list whose header shows the user's avatar and nickname and four
 * shortcut buttons, and whose rows open account screens. initView sets up the header and registers
 * a receiver, initData fills the rows through getData, and onResume refreshes both. Login state is
 * whatever checkLogin finds in the local database. checkLogin also caches the account in
 * wfAccount, which callers read right after calling it. Logging out, either through the confirm
 * dialog or the "NTF_DEL_Success" broadcast, deletes the stored account, broadcasts
 * "NTF_Login_Success" and rebuilds the rows.
 */
package com.fenrenix.blaze.mvvm.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.mvvm.account.activity.AccountSafeActivity;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseFragment;
import com.fenrenix.blaze.mvvm.mine.activity.AboutActivity;
import com.fenrenix.blaze.mvvm.mine.activity.AddressActivity;
import com.fenrenix.blaze.mvvm.mine.activity.ClothOrdersActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CustomMadeActivity;
import com.fenrenix.blaze.mvvm.mine.activity.FzhiOrdersActivity;
import com.fenrenix.blaze.mvvm.mine.activity.WfPayActivity;
import com.fenrenix.blaze.tools.DensityUtils;
import com.fenrenix.blaze.tools.ScreenUtils;
import com.fenrenix.blaze.tools.ToastUtil;
import com.fenrenix.blaze.tools.ZoomWH;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by MineFragment_ViewBinding, which finds the view by R.id.lv_mine and fails if it is
     * absent.
     */
    @BindView(R.id.lv_mine)
    ListView lv_mine;

    private ImageView btnHead;
    private TextView tv_name;
    /**
     * Backing rows for adapter. getData clears and refills this same instance, so the adapter
     * built in initData stays attached to current data.
     */
    private List<Map<String, Object>> list;
    private SimpleAdapter adapter;
    private ConfirmPopupView confirmPopupView;
    /**
     * Set on every checkLogin call. It is null when no account is stored.
     */
    private BlazeAccount wfAccount;
    private MyReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void initView(View view) {
        // Inflated with no parent so that it can be added as a list header below.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.list_header_mine, null);
        ImageView ivHeader = header.findViewById(R.id.ivHeader);
        //设置高度
        int height = ZoomWH.zResHeightByScreenWidth(R.mipmap.mine_topbg, mActivity);
        // The header height converted to dp. Only the avatar margin calculation uses it.
        int newH = (int) DensityUtils.px2dp(mActivity, height);
        ScreenUtils.setRlWidgetHeight(ivHeader, height);
        btnHead = header.findViewById(R.id.btnHead);
        tv_name = header.findViewById(R.id.tv_name);
        Button btn1 = header.findViewById(R.id.btn1);
        Button btn2 = header.findViewById(R.id.btn2);
        Button btn3 = header.findViewById(R.id.btn3);
        Button btn4 = header.findViewById(R.id.btn4);


        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btnHead.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        // Worked example: with newH of 300 dp, t = (300 + 20 - 100 - 120) / 2 = 50 dp of top
        // margin for the avatar. A header shorter than 200 dp gives a negative margin.
        int t = (newH + 20 - 100 - 120) / 2;
        ScreenUtils.setRlMargins(btnHead, 0, DensityUtils.dp2px(mActivity, t), 0, 0);
        // The header becomes ListView position 0, so the data rows start at position 1. The switch
        // in setListener depends on this offset.
        lv_mine.addHeaderView(header);
        // Registered on the activity here and unregistered in onDestroy. Not exported, so only this
        // app's own broadcasts reach it.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_DEL_Success");
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void onResume() {
        super.onResume();
        // checkLogin refreshes wfAccount first, so the name and avatar reflect the account stored
        // now, for example after a login screen returns.
        if (checkLogin()) {
            tv_name.setText(wfAccount.getNick_name());
            Glide.with(mActivity).load(wfAccount.getHead_url()).into(btnHead);
        }
        // adapter stays null until initData has run. Rebuilding the rows here adds or drops the
        // logout row to match the current login state.
        if (adapter != null) {
            getData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(View view) {
        // Must run before the adapter is created so that list is non-null.
        getData();
        adapter = new SimpleAdapter(mActivity, list, R.layout.item_mine, new String[]{"title", "img"}, new int[]{R.id.title, R.id.img});
        lv_mine.setAdapter(adapter);
    }

    @Override
    public void setListener(View view) {
        lv_mine.setOnItemClickListener((parent, v, position, id) -> {
            // Positions 0 to 5 need a login; a logged-out tap opens LoginActivity instead.
            // Position 0 is the header: when logged in, it matches no case and does nothing.
            // Positions 6 (about) and 7 (logout) skip the check.
            if (position < 6) {
                if (!checkLogin()) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }
            }
            switch (position) {
                case 1:
                    startActivity(new Intent(mActivity, FzhiOrdersActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mActivity, ClothOrdersActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(mActivity, CustomMadeActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(mActivity, AddressActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(mActivity, AccountSafeActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(mActivity, AboutActivity.class));
                    break;
                case 7:
                    logout();
                    break;
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        // Every header button needs a login. btn1 to btn3 set index to 1 to 3, which opens
        // FzhiOrdersActivity with that value as the "row" extra. btn4, the avatar and the name
        // start their own screens and leave index at 0, so the second start below is skipped.
        if (!checkLogin()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return;
        }
        int index = 0;
        switch (v.getId()) {
            case R.id.btn1:
                index = 1;
                break;
            case R.id.btn2:
                index = 2;
                break;
            case R.id.btn3:
                index = 3;
                break;
            case R.id.btn4:
                WfPayActivity wfPayActivity = new WfPayActivity();
                wfPayActivity.setShowTitle(false);
                wfPayActivity.setShowStatusBar(false);
                startActivity(new Intent(mActivity, wfPayActivity.getClass()));
                break;
            case R.id.btnHead:
            case R.id.tv_name:
                startActivity(new Intent(mActivity, AccountSafeActivity.class));
                break;
        }
        if (index > 0) {
            startActivity(new Intent(mActivity, FzhiOrdersActivity.class).putExtra("row", index));
        }
    }


    /**
     * Builds the confirm popup only once and reuses it on later calls. autoDismiss is off, so the
     * confirm action dismisses the popup itself, and the cancel action is null. On confirm it
     * deletes the stored account, broadcasts "NTF_Login_Success" and rebuilds the rows, so the
     * logout row drops out. It then resets the header to the default avatar and the "登录" label.
     */
    private void logout() {
        if (confirmPopupView == null) {
        confirmPopupView = new XPopup.Builder(mActivity)
                .autoDismiss(false)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(false)
                .asConfirm("", "退出后不会删除任何历史数据，下次登录依然可以使用该账号。", "取消", "退出登录",
                        () -> {
                            DataBaseHelper.getInstance().delete(BlazeAccount.class);
                            getActivity().sendBroadcast(new Intent("NTF_Login_Success"));
                            getData();
                            adapter.notifyDataSetChanged();
                            tv_name.setText("登录");
                            Glide.with(mActivity).load(R.mipmap.default_avatar).into(btnHead);
                            confirmPopupView.dismiss();
                            ToastUtil.show(mActivity, "退出成功");
                        }, null, false);
        }
        confirmPopupView.show();
    }

    /**
     * Builds one row per entry of two parallel resource arrays, matched by index: a title and an
     * icon resource id. A missing icon id becomes 0.
     */
    private void getData() {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.array_mine_list_title);
        TypedArray arrayIcons = res.obtainTypedArray(R.array.array_mine_list_icon);
        Map<String, Object> map;
        for (int i = 0; i < titles.length; i++) {
            map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("img", arrayIcons.getResourceId(i, 0));
            list.add(map);
        }
        // The TypedArray is released once the icon ids have been copied into the maps.
        arrayIcons.recycle();
        // the last entry (logout) is only shown when logged in
        if (!checkLogin()) {
            // Guards against an empty title array. Example: seven titles give seven rows when
            // logged in and six when logged out.
            if (list.size() > 0) {
                list.remove(list.size() - 1);
            }
        }

    }

    /**
     * Side effect: it overwrites wfAccount, which onResume and the header setup read right after
     * the call.
     */
    private boolean checkLogin() {
        wfAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        return wfAccount != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null only if initView never ran. It is unregistered from the same activity
        // it was registered on in initView.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Runs the same logout steps as the confirm dialog, without a prompt or toast, including the
     * "NTF_Login_Success" broadcast. The filter listens only for "NTF_DEL_Success", so that
     * broadcast does not trigger this receiver again.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DataBaseHelper.getInstance().delete(BlazeAccount.class);
            getActivity().sendBroadcast(new Intent("NTF_Login_Success"));
            getData();
            adapter.notifyDataSetChanged();
            tv_name.setText("登录");
            Glide.with(mActivity).load(R.mipmap.default_avatar).into(btnHead);
        }
    }
}
