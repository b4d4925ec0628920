/*
 * Shows one clothing product, chosen by the "seqid" intent extra, and lets a signed-in user add a
 * chosen colour, size and quantity to the cart. initData builds two wrapping lists whose adapters
 * share the colorSizes and sizes lists, registers a receiver, then fetches the product and the
 * cart count. loadData fills the banner, prices, name and web page, then selects the first colour
 * through handColorData. Colour and size clicks set selectColorSize, selectColorSizeDetail and the
 * prompt text, which addCart reads to pick the stock limit. A successful add refreshes the count,
 * broadcasts "NTF_CartCreate" and reloads the product.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.common.view.AutoLineFeedLayoutManager;
import com.fenrenix.blaze.common.view.NoScrollWebView;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.base.RecyclerViewHolder;
import com.fenrenix.blaze.mvvm.goods.adapter.ClothGoodDetailColorAdapter;
import com.fenrenix.blaze.mvvm.goods.adapter.ClothGoodDetailSizeAdapter;
import com.fenrenix.blaze.mvvm.goods.model.ClothGoodDetail;
import com.fenrenix.blaze.mvvm.goods.model.ColorSize;
import com.fenrenix.blaze.mvvm.goods.model.ColorSizeDetail;
import com.fenrenix.blaze.mvvm.goods.service.GoodDetailApi;
import com.fenrenix.blaze.mvvm.shoppingCart.ShoppingCartActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.service.AddCartApi;
import com.fenrenix.blaze.mvvm.shoppingCart.service.CartCountApi;
import com.fenrenix.blaze.tools.ScreenUtils;
import com.fenrenix.blaze.tools.StringUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

//衣物商品详细信息
public class ClothGoodDetailActivity extends BaseActivity {

    /**
     * Product image carousel; it gets an adapter only after loadData succeeds, and a click opens a
     * full-screen viewer over the same image list.
     */
    @BindView(R.id.top_banner)
    Banner top_banner;//大图
    /**
     * Shows sale_fee to two decimals, e.g. 12.5 becomes " 单价促销价：¥12.50".
     */
    @BindView(R.id.check_price)
    CheckBox check_price;//单价促销价
    @BindView(R.id.tv_content)
    TextView tv_content;//商品名
    /**
     * Shows hand_fee in the same two-decimal format as check_price.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;//一手促销价
    /**
     * Hidden together with tv_size when the product has colours, shown when it has none.
     */
    @BindView(R.id.tv_color)
    TextView tv_color;//颜色
    @BindView(R.id.recycler_color)
    RecyclerView recycler_color;//列表库存颜色
    /**
     * Also shown again by handColorData when the chosen colour has no sizes.
     */
    @BindView(R.id.tv_size)
    TextView tv_size;//尺寸
    @BindView(R.id.recycler_size)
    RecyclerView recycler_size;//尺寸列表
    /**
     * Holds "单独购买" or "一手拿货"; addCart compares against the second text to choose between the
     * colour's minimum inventory and the size's branch inventory, so both places must use the same
     * wording.
     */
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;//提示
    /**
     * Stock for the current choice, e.g. "(库存5件)".
     */
    @BindView(R.id.tv_kc)
    TextView tv_kc;//库存信息
    @BindView(R.id.toolbar)
    Toolbar toolbar;//顶部toolbar
    /**
     * Hidden when the cart count is 0 and capped at "99+" above 98.
     */
    @BindView(R.id.tv_shop_count)
    TextView tv_shop_count;//购物车数量
    /**
     * Raw quantity text; addCart accepts only a positive integer no larger than the stock of the
     * current choice.
     */
    @BindView(R.id.edt_m)
    EditText edt_m;//购物数量
    @BindView(R.id.webview)
    NoScrollWebView webview;//webview

    /**
     * Given to the colour adapter and only cleared and refilled in place, never reassigned, so the
     * adapter keeps showing the current data.
     */
    private List<ColorSize> colorSizes;//Color信息
    /**
     * Sizes of the selected colour plus one trailing hand entry when any sizes exist; shared with
     * the size adapter in the same way as colorSizes.
     */
    private List<ColorSizeDetail> sizes; //每个颜色的size信息

    /**
     * 0 means the extra was missing and stops setup; otherwise it is sent as pro_id and builds the
     * description page address.
     */
    private int seqid;//商品seqid
    private ClothGoodDetailColorAdapter clothGoodDetailColorAdapter;
    private ClothGoodDetailSizeAdapter clothGoodDetailSizeAdapter;
    /**
     * Null until the first successful loadData and replaced on every reload.
     */
    private ClothGoodDetail clothGoodDetail;
    /**
     * Colour whose minimum inventory limits a hand purchase; set only in handColorData.
     */
    private ColorSize selectColorSize;
    /**
     * Size that addCart sends; null blocks adding. Its seqid, pro_color and state go into the
     * request.
     */
    private ColorSizeDetail selectColorSizeDetail;
    /**
     * Created once and reused for each loadData, as addCartApi is for each add; cartCountApi is
     * recreated on every loadCartNum, so onDestroy stops only the latest one.
     */
    private GoodDetailApi goodDetailApi;
    private AddCartApi addCartApi;
    /**
     * Stays null when initData stops at the seqid check.
     */
    private MyReceiver receiver;
    private CartCountApi cartCountApi;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cloth_good_detail;
    }

    @Override
    protected void initView() {
        // JavaScript and wide-viewport settings serve the description page loaded once details
        // arrive.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许javascripts
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        // The banner is sized from the screen width.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        ScreenUtils.setWidgetHeight(top_banner,screenWidth);
    }

    @Override
    protected void initData() {
        // A missing extra yields the default 0.
        seqid = getIntent().getIntExtra("seqid",0);
        if (seqid==0){
            // The confirm action finishes the activity; the return skips adapters, receiver and
            // both requests.
            new XPopup.Builder(context)
                    .asConfirm("提示", "该商品不存在！","取消","确定",()->{
                        finish();
                    },null,true).show();
            return;
        }

        // Adapters are bound to the empty lists first; loadData and handColorData fill them later.
        colorSizes = new ArrayList<>();
        sizes = new ArrayList<>();
        clothGoodDetailColorAdapter = new ClothGoodDetailColorAdapter(context, colorSizes);
        recycler_color.setAdapter(clothGoodDetailColorAdapter);
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager.setAutoMeasureEnabled(true);
        recycler_color.setLayoutManager(autoLineFeedLayoutManager);

        clothGoodDetailSizeAdapter = new ClothGoodDetailSizeAdapter(context, sizes);
        recycler_size.setAdapter(clothGoodDetailSizeAdapter);
        AutoLineFeedLayoutManager autoLineFeedLayoutManager1 = new AutoLineFeedLayoutManager();
        autoLineFeedLayoutManager1.setAutoMeasureEnabled(true);
        recycler_size.setLayoutManager(autoLineFeedLayoutManager1);

        // Listens for login success and cart creation to refresh the badge; addCart itself sends
        // "NTF_CartCreate", so a successful add runs loadCartNum directly and again through this
        // receiver.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NTF_Login_Success");
        filter.addAction("NTF_CartCreate");
        registerReceiver(receiver,filter);

        // Both requests run independently and may finish in either order.
        loadData();

        loadCartNum();
    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // initData returned early for seqid 0: no adapters to listen to
        if (clothGoodDetailSizeAdapter == null) return;

        // Marks only the clicked size selected and stores it. The hand entry is always last, so a
        // click on the last index is a hand purchase: with S, M, 一手, a click at 2 shows the
        // colour's minimum inventory and a click at 0 shows S's branch inventory.
        clothGoodDetailSizeAdapter.setOnItemClickListener((position, data) -> {
            for (int i = 0; i < sizes.size(); i++) {
                if (position==i){
                    sizes.get(i).setSelected(true);
                    selectColorSizeDetail = sizes.get(i);
                }else {
                    sizes.get(i).setSelected(false);
                }
            }
            //如果是一手拿货的话
            if (position== sizes.size()-1){
                // This exact text makes addCart check against the colour's minimum inventory.
                tv_prompt.setText("一手拿货");
                tv_kc.setText("(库存" + selectColorSize.getMinInventory() + "件)");
            }else {
                tv_prompt.setText("单独购买");
                tv_kc.setText("(库存" + selectColorSizeDetail.getBranch_invs() + "件)");
            }
            // A full refresh clears the checked state of the previously chosen size.
            clothGoodDetailSizeAdapter.notifyDataSetChanged();
        });

        clothGoodDetailColorAdapter.setOnItemClickListener((position, data) -> {
            // Rebuilds the size list for the new colour and preselects its first size.
            handColorData(position);
        });
    }

    /**
     * Also runs after every successful add so stock figures and the selection are rebuilt.
     */
    private void loadData() {
        if (goodDetailApi==null){
            goodDetailApi = new GoodDetailApi();
        }
        // Parameters are set before every start because the api object is reused.
        goodDetailApi.setStype("1");
        goodDetailApi.setPro_id(""+seqid);
        goodDetailApi.start(new DialogProgressCallBack(context){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    // Only recode "0000" parses the result; other codes show msg in a dialog that
                    // touches outside and the back key cannot close, and whose confirm finishes
                    // the activity. Parse or null failures fall to the catch and show as a toast.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)){
                        String result = jsonObject.getString("result");
                        clothGoodDetail = JSONObject.parseObject(result,ClothGoodDetail.class);

                        //Banner
                        top_banner.setAdapter(new BannerAdapter<String, RecyclerViewHolder>(clothGoodDetail.getProImgsList()) {
                            @Override
                            public RecyclerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                                // Each banner page inflates item_banner_image and loads its URL
                                // with Glide.
                                return RecyclerViewHolder.getHolder(context, parent, R.layout.item_banner_image);
                            }

                            @Override
                            public void onBindView(RecyclerViewHolder holder, String data, int position, int size) {
                                ImageView imageView = holder.findViewById(R.id.iv_banner);
                                Glide.with(context).load(data).into(imageView);
                            }
                        },true).setIndicator(new CircleIndicator(context)).setLoopTime(5000)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        // The viewer reuses the product image URLs; getImageFile
                                        // returns null and the save button is hidden.
                                        ImageViewerPopupView imageViewerPopupView = new ImageViewerPopupView(context)
                                                .setImageUrls(clothGoodDetail.getProImgsList())
                                                .setXPopupImageLoader(new XPopupImageLoader() {
                                                    @Override
                                                    public void loadImage(int position, Object uri, ImageView imageView) {
                                                        Glide.with(context).load(uri).into(imageView);
                                                    }

                                                    @Override
                                                    public File getImageFile(Context context, Object uri) {
                                                        return null;
                                                    }
                                                });
                                        imageViewerPopupView.isShowSaveButton(false);
                                        new XPopup.Builder(context).asCustom(imageViewerPopupView).show();
                                    }
                                });
                        //单价促销价
                        check_price.setText(String.format(" 单价促销价：¥%.2f",clothGoodDetail.getSale_fee()));
                        //商品名
                        tv_content.setText(clothGoodDetail.getPro_name());
                        //一手促销价
                        tv_num.setText(String.format("一手促销价：¥%.2f",clothGoodDetail.getHand_fee()));
                        //颜色列表
                        colorSizes.removeAll(colorSizes);
                        // With colours, the hint labels are hidden and the first colour is
                        // selected automatically; without colours they stay visible and nothing
                        // sets a size, so on a first load addCart refuses.
                        colorSizes.addAll(clothGoodDetail.getColorSizesObj());
                        if (colorSizes.size()>0) {
                            tv_size.setVisibility(View.GONE);
                            tv_color.setVisibility(View.GONE);
                            handColorData(0);
                        }else {
                            tv_size.setVisibility(View.VISIBLE);
                            tv_color.setVisibility(View.VISIBLE);
                        }
                        //webview
                        webview.loadUrl(String.format("https://shop.example/mobwap/cpro?id=%d",seqid));
                    }else {
                        String msg = jsonObject.getString("msg");
                        new XPopup.Builder(context)
                                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                                .asConfirm("提示", msg,"取消","确定",()->{
                                    finish();
                                },null,true).show();
                    }
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // onFailure covers a request that never got a response; onError shows the error
                // code it is given.
                showToast("网路异常");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("网络请求繁忙["+errorCode+"]");
            }
        });
    }

    /**
     * Creates a new request each call; only recode "0000" updates the badge, while other codes and
     * parse errors leave it unchanged.
     */
    private void loadCartNum(){
        cartCountApi = new CartCountApi();
        cartCountApi.start(new SimpleResultCallback(context){
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)){
                        // E.g. 0 hides the badge, 98 shows "98", 99 shows "99+".
                        int result = jsonObject.getIntValue("result");
                        if (result==0){
                            tv_shop_count.setVisibility(View.GONE);
                        }else {
                            tv_shop_count.setVisibility(View.VISIBLE);
                        }
                        if (result>98){
                            tv_shop_count.setText("99+");
                        }else {
                            tv_shop_count.setText(""+result);
                        }
                    }
                }catch (Exception e){}
            }
        });

    }

    /**
     * Marks the colour at position selected and shows its minimum inventory, then rebuilds sizes
     * from that colour's details with the first one preselected. If position is outside the list,
     * no colour is marked and selectColorSize keeps its previous value.
     */
    private void handColorData(int position){
        // Resets the prompt so addCart uses the size's own branch stock until the hand entry is
        // clicked.
        tv_prompt.setText("单独购买");
        for (int i = 0; i < colorSizes.size(); i++) {
            if (position==i){
                colorSizes.get(i).setSelected(true);
                selectColorSize = colorSizes.get(i);
                tv_kc.setText("(库存" + selectColorSize.getMinInventory() + "件)");
            }else {
                colorSizes.get(i).setSelected(false);
            }
        }
        clothGoodDetailColorAdapter.notifyDataSetChanged();//刷新颜色列表

        //刷新Size列表
        sizes.removeAll(sizes);
        // A color without sizes leaves no size picked, not the one of the color before.
        selectColorSizeDetail = null;
        List<ColorSizeDetail> colorSizeDetails = selectColorSize.getColorSizeDetails();
        for (int i = 0; i < colorSizeDetails.size(); i++) {
            ColorSizeDetail colorSizeDetail = colorSizeDetails.get(i);
            if (i==0){
                colorSizeDetail.setSelected(true);
                selectColorSizeDetail = colorSizeDetail;
            }else {
                colorSizeDetail.setSelected(false);
            }
            sizes.add(colorSizeDetail);
        }
        // The hand entry is added only when the colour has at least one size and takes the first
        // size's pro_color; addCart sends its fixed seqid and state 1 for a hand purchase.
        if (sizes.size()>0) {
            //一手拿货处理
            ColorSizeDetail handSizeDetail = new ColorSizeDetail();
            handSizeDetail.setSeqid(99999999);
            handSizeDetail.setState(1);//是否有货
            handSizeDetail.setPro_size("一手");
            handSizeDetail.setPro_color(sizes.get(0).getPro_color());
            sizes.add(handSizeDetail);
        }else {
            // No sizes: the label is shown and selectColorSizeDetail stays null, so addCart asks
            // for a choice.
            tv_size.setVisibility(View.VISIBLE);
        }
        clothGoodDetailSizeAdapter.notifyDataSetChanged();
    }

    /**
     * The store button needs loaded details for the store id and name; the cart button always
     * opens; the add button goes through addCart.
     */
    @OnClick({R.id.tv_store, R.id.tv_cart, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store:
                if (clothGoodDetail==null){
                    showPopupView("数据未加载完成");
                    return;
                }
                Intent intent = new Intent(context,ClothStoreActivity.class);
                intent.putExtra("storeId",clothGoodDetail.getStore_id());
                intent.putExtra("storeName",clothGoodDetail.getStore_name());
                startActivity(intent);
                break;
            case R.id.tv_cart:
                startActivity(new Intent(context, ShoppingCartActivity.class));
                break;
            case R.id.btn_add:
                addCart();
                break;
        }
    }

    /**
     * Checks run in order: login, chosen size, non-empty, integer, positive, within stock; the
     * first failure shows a popup and stops. E.g. "0" passes the integer check but fails the
     * positive one.
     */
    private void addCart(){
        // No stored account means not signed in; confirming opens LoginActivity, and its success
        // broadcast later refreshes the badge.
        BlazeAccount blazeAccount = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        //如果没有登录的情况下
        if (blazeAccount==null){
            new XPopup.Builder(context)
                    .asConfirm("提示", "您还没有登录，马上去登录？","再看看","马上登录",()->{
                        startActivity(new Intent(context, LoginActivity.class));
                    },null,false).show();
            return;
        }
        //没有选择Size等情况
        if (selectColorSizeDetail==null){
            showPopupView("请先选择颜色尺寸再加入购物车");
            return;
        }
        String buys = edt_m.getText().toString();
        //判断购买数量
        if (isNull(buys)){
            showPopupView("请输入购买数量");
            return;
        }

        if (!StringUtil.isInteger(buys)){
            showPopupView("购买数量必须数字类型");
            return;
        }

        int buyCount = Integer.parseInt(buys);
        if (buyCount<=0){
            showPopupView("购买数量必须大于0");
            return;
        }
        //判断数量是否超过库存
        if (tv_prompt.getText().toString().equals("一手拿货")){
            // E.g. minimum inventory 5 and quantity 6 is refused.
            if (buyCount>selectColorSize.getMinInventory()){
                showPopupView("购买数量超过了库存");
                return;
            }
        }else {
            if (buyCount>selectColorSizeDetail.getBranch_invs()){
                showPopupView("购买数量超过了库存");
                return;
            }
        }

        if (addCartApi==null){
            addCartApi = new AddCartApi();
        }
        addCartApi.setStype("1");
        // pro_id comes from the loaded detail's seqid, not the intent's; the quantity is sent as
        // the typed text.
        addCartApi.setPro_id(""+clothGoodDetail.getSeqid());
        addCartApi.setVs_id(""+selectColorSizeDetail.getSeqid());
        addCartApi.setVc_v(selectColorSizeDetail.getPro_color());
        addCartApi.setBuys(buys);
        addCartApi.setState(""+selectColorSizeDetail.getState());
        addCartApi.start(new DialogProgressCallBack(context,"正在加入购物车...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络错误");
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String recode = jsonObject.getString("recode");
                    if ("0000".equals(recode)){
                        // On success the badge is refreshed, other listeners are told, and the
                        // product is reloaded to show new stock.
                        showPopupView("成功加入购物车");
                        loadCartNum();
                        sendBroadcast(new Intent("NTF_CartCreate"));
                        loadData();
                    }else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                }catch (Exception e){
                    showToast("Error:"+e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                showToast("服务器繁忙");
            }
        });

    }

    /**
     * Either registered action only re-fetches the cart count; as an inner class it updates this
     * activity's views.
     */
    public class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            loadCartNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request object that was created is stopped.
        if (goodDetailApi!=null){
            goodDetailApi.stop();
        }
        if (addCartApi!=null){
            addCartApi.stop();
        }
        if (cartCountApi!=null){
            cartCountApi.stop();
        }

        // Unregisters only when initData got far enough to register.
        if (receiver!=null){
            unregisterReceiver(receiver);
        }
    }
}
