/*
 * Lists the user's delivery addresses and lets them set the default, edit, delete or add an
 * address; it can also return a chosen address to an order screen. loadAddressData fetches the
 * addresses into one shared list that the adapter displays, and it creates the adapter and its
 * click callbacks on the first successful load. updateAddress sends switch or delete operations
 * and reloads the list on success. A broadcast from the add screen and pull-to-refresh both reload
 * quietly, with the isShow flag deciding whether the progress dialog stays up. The receiver
 * registered in initView is unregistered in onDestroy, which also stops both request objects.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bunny.android.library.LoadDataLayout;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.AddressAdapter;
import com.fenrenix.blaze.mvvm.mine.model.MyAddress;
import com.fenrenix.blaze.mvvm.mine.service.MyAddressApi;
import com.fenrenix.blaze.mvvm.mine.service.OptAddressApi;
import com.fenrenix.blaze.tools.LogUtil;
import com.fenrenix.blaze.tools.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的收货地址
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Created once in initData and never replaced; the adapter keeps this same instance, so
     * reloads must change its contents in place.
     */
    private List<MyAddress> data;
    private AddressAdapter addressAdapter;
    private MyReceiver receiver;
    /**
     * True keeps the progress dialog for the next request; false makes onBeforeRequest dismiss it,
     * which suits refreshes where the pull-down indicator already shows progress.
     */
    private boolean isShow;//是否显示加载效果
    private MyAddressApi myAddressApi;
    private OptAddressApi optAddressApi;

    @Override
    protected void initView() {

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_ADDADDRESS_Success");
        registerReceiver(receiver, filter);

    }

    /**
     * On the add screen's success broadcast, triggers the refresh layout's automatic refresh,
     * which runs the refresh listener and reloads the list without the dialog.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isShow = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        isShow = true;
        loadAddressData();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        btn_add.setOnClickListener(view -> {
            startActivity(new Intent(context, AddAddressActivity.class));
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isShow = false;
            loadAddressData();
        });
        // Items return a result only when the screen was opened with a "stye" extra of 1 or 2;
        // with the default 0, a tap does nothing.
        lv_address.setOnItemClickListener((parent, itemView, position, id) -> {
            Intent intent = null;
            int stye = getIntent().getIntExtra("stye", 0);
            if (stye == 1) {
                // The intent is never started here; it only carries the tapped address back to the
                // caller through setResult.
                intent = new Intent(context, CreateFzhiOrderActivity.class);
            } else if (stye == 2) {
                intent = new Intent(context, CreateClothOrderActivity.class);
            }
            if (intent == null)
                return;
            intent.putExtra("address", data.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void loadAddressData() {
        if (myAddressApi == null) {
            myAddressApi = new MyAddressApi();
        }
        myAddressApi.start(new DialogProgressCallBack(context) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                ldl.showError();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onBeforeRequest(Request request) {
                super.onBeforeRequest(request);
                // When isShow is false the dialog is dismissed as the request starts, so only the
                // refresh indicator shows.
                if (!isShow) {
                    dismissDialog();
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // The refresh indicator is stopped first so that it ends even if the parsing
                    // below throws.
                    refreshLayout.finishRefresh();
                    JSONObject json = JSONObject.parseObject(response);
                    String recode = json.getString("recode");
                    if ("0000".equals(recode)) {
                        String result = json.getString("result");
                        List<MyAddress> myAddresses = JSONObject.parseArray(result, MyAddress.class);
                        // Clears the list in place; replacing the list would leave the adapter
                        // showing the old instance.
                        data.removeAll(data);
                        data.addAll(myAddresses);
                        // The adapter and its callbacks are set up only on the first successful
                        // load; later loads just notify it that the data changed.
                        if (addressAdapter == null) {
                            addressAdapter = new AddressAdapter(AddressActivity.this.context, data, R.layout.item_address);
                            lv_address.setAdapter(addressAdapter);
                            addressAdapter.setOnAddressClickListener(new AddressAdapter.OnAddressClickListener() {
                                @Override
                                public void checkClick(int position) {
                                    // An address whose stype is already 1 needs no request;
                                    // redrawing resets the row from the unchanged data.
                                    if (data.get(position).getStype() == 1) {
                                        addressAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // Keeps the dialog up for the switch and for the reload that
                                    // follows it.
                                    isShow = true;
                                    updateAddress(2, data.get(position).getSeqid());
                                }

                                @Override
                                public void editClick(int position) {
                                    LogUtil.i(position + "------");
                                    startActivity(new Intent(AddressActivity.this.context, EditAddressActivity.class).putExtra("myAddress", data.get(position)));
                                }

                                @Override
                                public void delClick(int position) {
                                    LogUtil.i(position + "------");
                                    new XPopup.Builder(AddressActivity.this.context)
                                            .asConfirm("提示", "您确定要删除此条收货信息？", "暂时放弃", "立刻删除",
                                                    () -> {
                                                        // Delete leaves isShow as it was, so the reload
                                                        // after it shows or hides the dialog according to
                                                        // the last action.
                                                        updateAddress(3, data.get(position).getSeqid());
                                                    }, null, false)
                                            .show();
                                }
                            });
                        } else {
                            addressAdapter.notifyDataSetChanged();
                        }

                        // An empty reply shows the empty state; a recode other than "0000" only
                        // shows a toast and leaves the previous list and state on screen.
                        if (data == null || data.size() == 0) {
                            ldl.showEmpty();
                        } else {
                            ldl.showSuccess();
                        }
                    } else {
                        String msg = json.getString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    ldl.showError();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                ldl.showError();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 0=新增、2=切换、3=删除
     *
     * @param stype  stype
     * @param addrId 地址id
     */
    private void updateAddress(int stype, int addrId) {
        // One request object serves both switch and delete; both fields are set again on every
        // call.
        if (optAddressApi == null) {
            optAddressApi = new OptAddressApi();
        }
        optAddressApi.setStype(stype);
        optAddressApi.setAddId(addrId + "");
        optAddressApi.start(new DialogProgressCallBack(context, "正在操作中...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                ToastUtil.show(AddressActivity.this.context, "Error:" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject json = JSONObject.parseObject(response);
                    String recode = json.getString("recode");
                    // On success the list is reloaded from the server rather than patched locally;
                    // other codes are ignored without a message.
                    if ("0000".equals(recode)) {
                        loadAddressData();
                    }
                } catch (Exception e) {
                    ToastUtil.show(AddressActivity.this.context, "Error:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                ToastUtil.show(AddressActivity.this.context, "Error:" + code + e.getMessage());
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the request objects are then stopped and
        // dropped as well.
        unregisterReceiver(receiver);

        if (myAddressApi != null) {
            myAddressApi.stop();
            myAddressApi = null;
        }
        if (optAddressApi != null) {
            optAddressApi.stop();
            optAddressApi = null;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address;
    }

}
