/*
 * Shows the account balance and level in a list header above the user's recharge records. The
 * records come from WalletApi and fill a list that WfPayAdapter shares. The balance is first
 * animated from the locally stored fee, then refreshed from FeeApi, which also writes the new
 * value back to the local account. Pull-to-refresh, load-more and the "NTF_RechareSuccess"
 * broadcast from RechargeFeeActivity all re-run the queries. Without a stored account the screen
 * shows a toast and finishes before any query starts.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.account.service.FeeApi;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.WfPayAdapter;
import com.fenrenix.blaze.mvvm.mine.model.Wallet;
import com.fenrenix.blaze.mvvm.mine.service.WalletApi;
import com.fenrenix.blaze.sys.AppManager;
import com.fenrenix.blaze.tools.LogUtil;
import com.fenrenix.blaze.tools.NumAnim;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 充值记录
 */
public class WfPayActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * These views live in the inflated header, not the bound layout, so initView looks them up by
     * hand; queryFee later animates tv_fee.
     */
    private TextView tv_fee, tv_level;

    /**
     * The adapter receives this same list instance, so queryWallet must change it in place rather
     * than assign a new list.
     */
    private List<Wallet> wallets;
    private WfPayAdapter wfPayAdapter;

    private FeeApi feeApi;
    private WalletApi walletApi;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_wf_pay;
    }

    @Override
    protected void initView() {
        // Inflated without a parent and added as the ListView header. Its "ok" text opens
        // RechargeFeeActivity and its button opens AllPayActivity.
        final View header = LayoutInflater.from(context).inflate(R.layout.list_header_wf_pay, null);
        tv_fee = header.findViewById(R.id.tv_fee);
        tv_level = header.findViewById(R.id.tv_level);

        final TextView tv_ok = header.findViewById(R.id.tv_ok);

        final Button btn_all = header.findViewById(R.id.btn_all);

        tv_ok.setOnClickListener(v -> startActivity(new Intent(context, RechargeFeeActivity.class)));

        btn_all.setOnClickListener(view -> startActivity(new Intent(context, AllPayActivity.class)));

        listView.addHeaderView(header);
    }

    @Override
    protected void initData() {
        // The receiver is registered before the account check, so onDestroy can still unregister
        // it when the screen finishes early for a missing account.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_RechareSuccess");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);

        if (account != null) {
            String fee = account.getFee();
            if (fee != null) {
                // Float.parseFloat throws on non-numeric text. For example, "12.50" animates to 12.5.
                float num = Float.parseFloat(fee);
                NumAnim.startAnim(tv_fee, num);
            }
        } else {
            showToast("没有登录");
            finish();
            // After finish the method must stop here, because the level lookup below dereferences
            // account.
            return;
        }

        // A clear type of "0" shows the real-time member label; any other value shows the
        // monthly-settlement label.
        if (account.getClear_type().equals("0")) {
            tv_level.setText("用户级别：实时会员");
        } else {
            tv_level.setText("用户级别：月结会员");
        }

        wallets = new ArrayList<>();

        wfPayAdapter = new WfPayAdapter(context, wallets, R.layout.item_wf_pay);
        listView.setAdapter(wfPayAdapter);


        queryFee();
        queryWallet();

    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> AppManager.getAppManager().finishActivity(WfPayActivity.class));
        // Refresh reloads both the records and the balance, while load-more reloads only the
        // records.
        refreshLayout.setOnRefreshListener(refresh -> {
            queryWallet();
            queryFee();
        });

        refreshLayout.setOnLoadMoreListener(loadmore -> {
            queryWallet();
        });
    }

    /**
     * 查询充值记录
     */
    private void queryWallet() {
        if (walletApi == null)
            walletApi = new WalletApi();

        // The page is set to 1 on every call, so both load-more and refresh fetch the first page
        // and replace the list rather than append to it.
        walletApi.setCurrpage(1);

        walletApi.start(new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                LogUtil.i("onFailure....");
                // Both indicators are finished on failure, response and error alike, so whichever
                // gesture started the request, its spinner stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResponse(String body) {

                LogUtil.i("onResponse....");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                try {
                    JSONObject jsonObj = JSONObject.parseObject(body);
                    String recode = jsonObj.getString("recode");
                    if ("0000".equals(recode)) {

                        List<Wallet> wallet = JSONObject.parseArray(jsonObj.getString("result"), Wallet.class);

                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid. A non-"0000" recode or a parse error leaves the old records on
                        // screen.
                        wallets.removeAll(wallets);
                        wallets.addAll(wallet);

                        wfPayAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    LogUtil.i("----" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                LogUtil.i("onError....");

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });


    }

    /**
     * 查询账户余额
     */
    private void queryFee() {
        if (feeApi == null)
            feeApi = new FeeApi();

        // Failures and errors are ignored here, so the last balance shown stays in place.
        feeApi.start(new ResultCallback() {
            @Override
            public void onResponse(String body) {

                try {
                    JSONObject jsonObj = JSONObject.parseObject(body);
                    String recode = jsonObj.getString("recode");
                    if ("0000".equals(recode)) {
                        String fee = jsonObj.getString("result");

                        //更新UI
                        if (fee != null) {
                            // For example, a result of "30" animates the header to 30 and is
                            // stored as the local fee, which RechargeFeeActivity shows the next
                            // time it opens.
                            float num = Float.parseFloat(fee);
                            NumAnim.startAnim(tv_fee, num);

                            //更新本地余额
                            BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
                            account.setFee(fee);
                            DataBaseHelper.getInstance().update(account);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.i("----" + e.getMessage());
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private MyReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feeApi != null)
            feeApi.stop();

        if (walletApi != null)
            walletApi.stop();

        feeApi = null;
        walletApi = null;

        unregisterReceiver(receiver);
    }

    /**
     * Reacts to RechargeFeeActivity's success broadcast by reloading the records and the balance;
     * the intent's contents are ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            queryWallet();
            queryFee();
        }
    }

}
