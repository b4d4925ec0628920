/*
 * Binds FzhiCart groups and their FzhiSubCart children to an ExpandableListView, using the same
 * row layouts, view reuse and click forwarding as the cloth adapter. Only the child text differs:
 * the unit decides whether a colour number appears, and the amount is a two-decimal length
 * followed by its unit. Clicks go to one OnCartClickListener, which must be set before any row is
 * tapped. The owner then updates the isChecked flags and calls notifyDataSetChanged.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiCart;
import com.fenrenix.blaze.mvvm.shoppingCart.model.FzhiSubCart;

import java.util.List;

/**
 *
 * 功能描述: 辅助购物车adapter
 */
public class FzhiCartAdapter extends BaseExpandableListAdapter {
    /**
     * Stays null until setOnCartClickListener is called; the click lambdas use it without
     * checking.
     */
    private OnCartClickListener onCartClickListener;
    /**
     * The list is held as given, so changes the owner makes to it show after notifyDataSetChanged.
     */
    protected List<FzhiCart> mDatas;
    protected Context mContext;
    public void setOnCartClickListener(OnCartClickListener onCartClickListener) {
        this.onCartClickListener = onCartClickListener;
    }
    public List<FzhiCart> getMDatas() {
        return mDatas;
    }

    public Context getMContext() {
        return mContext;
    }

    public OnCartClickListener getOnCartClickListener() {
        return onCartClickListener;
    }

    public FzhiCartAdapter(List<FzhiCart> datas, Context mContext) {
        this.mDatas = datas;
        this.mContext=mContext;
    }

    @Override
    public int getGroupCount() {
        return this.mDatas.size();
    }

    /**
     * Each FzhiCart needs a non-null getSubArr list, because its size is the child count.
     */
    public int getChildrenCount(int groupPosition) {
        return mDatas.get(groupPosition).getSubArr().size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getSubArr().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and are declared unstable by hasStableIds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.getViewHolder(convertView, mContext, parent, R.layout.item_shop_group_cart, groupPosition);

        final FzhiCart shopCart = mDatas.get(groupPosition);
        final CheckBox checkBox = viewHolder.findViewById(R.id.check_group);
        // The store name is the check box text, with a leading space.
        checkBox.setText(" "+shopCart.getStore_name());
        checkBox.setChecked(shopCart.isChecked());
        // A click listener, not a change listener, so rebinding with setChecked fires nothing;
        // isChecked() already holds the toggled state.
        checkBox.setOnClickListener(v -> {
            onCartClickListener.selectGroupClick(groupPosition, checkBox.isChecked());
        });
        return viewHolder.getConvertView();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.getViewHolder(convertView, mContext, parent, R.layout.item_shop_cart, childPosition);
        final FzhiSubCart goodsInfo = mDatas.get(groupPosition).getSubArr().get(childPosition);

        //显示标题和内容
        viewHolder.setText(R.id.tv_title,goodsInfo.getPro_name());
        //布匹才有色号
        if (null!=goodsInfo.getPro_unit() && goodsInfo.getPro_unit().equals("米")){
            // The colour number is shown only when the unit equals "米". The null check comes
            // first, so a null unit goes to the else branch instead of failing in equals.
            viewHolder.setText(R.id.tv_content,String.format("色号:%s, 单价:¥%.2f",goodsInfo.getColor_v(),goodsInfo.getUnit_cost()));
        }else {
            // A unit cost of 8.5 shows as "单价:¥8.50".
            viewHolder.setText(R.id.tv_content,String.format("单价:¥%.2f",goodsInfo.getUnit_cost()));
        }

        // A total of 20 from getCalculate shows as "¥20.00".
        viewHolder.setText(R.id.tv_price,String.format("¥%.2f",goodsInfo.getCalculate()));
        //小数点后的数值与单位
        viewHolder.setText(R.id.tv_num,String.format("%.2f(%s)",goodsInfo.getV_roll_length(),goodsInfo.getPro_unit()));

        //显示选中效果
        final CheckBox checkBox = viewHolder.findViewById(R.id.check_shop);
        checkBox.setChecked(goodsInfo.isChecked());
        checkBox.setOnClickListener(v -> {
            onCartClickListener.selectClick(groupPosition, childPosition, checkBox.isChecked());
        });

        //显示图片  getProImgsList
        List<String> imgList=goodsInfo.getProImgsList();
        ImageView imageView = viewHolder.findViewById(R.id.iv_pic);
        if (null!=imgList && imgList.size()>0){
            Glide.with(mContext)
                    .load(imgList.get(0))
                    .placeholder(R.mipmap.icon_defaultpic)
                    .into(imageView);
        } else {
            // Cancels any pending load on the recycled view before the default picture is set, so
            // a late image cannot replace it.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_defaultpic);
        }

        // Taps on rl_right go to goodClick, separately from the check box.
        viewHolder.setOnClickListener(R.id.rl_right, v -> onCartClickListener.goodClick(groupPosition, childPosition));
        return viewHolder.getConvertView();

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so item taps reach the owner only through the rl_right
        // listener.
        return false;
    }
    /**
     * Implemented by the hosting screen; the positions come from the row's last bind.
     */
    public interface OnCartClickListener {
        void selectGroupClick(int groupPosition, boolean isChecked);
        void selectClick(int groupPosition, int childPosition, boolean isChecked);
        void goodClick(int groupPosition, int childPosition);
    }
}
