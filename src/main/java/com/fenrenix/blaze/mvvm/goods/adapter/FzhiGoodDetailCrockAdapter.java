/*
 * ListView adapter for dye lots. Each row shows the crock label and eight roll cells taken from
 * the crock's roll array. A tap on cell i (0 to 7) is reported with the crock and that index. Rows
 * are drawn against a shared list of chosen rolls: each OrderCrock whose crock_id equals the
 * crock's seqid highlights the cell at its roll_num. The caller changes that list after a click
 * and then refreshes the adapter, and the next bind redraws the highlights.
 */
package com.fenrenix.blaze.mvvm.goods.adapter;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.CommonAdapter;
import com.fenrenix.blaze.mvvm.base.ViewHolder;
import com.fenrenix.blaze.mvvm.goods.model.Crock;
import com.fenrenix.blaze.mvvm.goods.model.OrderCrock;

import java.util.List;

public class FzhiGoodDetailCrockAdapter extends CommonAdapter<Crock> {
    private OnCrockClickListener onCrockClickListener;
    /**
     * Chosen rolls shared with the caller. The setter swaps the reference, and rows pick up the
     * change on their next bind.
     */
    private List<OrderCrock> orderCrockList;

    public void setOnCrockClickListener(OnCrockClickListener onCrockClickListener) {
        this.onCrockClickListener = onCrockClickListener;
    }

    public void setOrderCrockList(List<OrderCrock> orderCrockList) {
        this.orderCrockList = orderCrockList;
    }

    public List<OrderCrock> getOrderCrockList() {
        return orderCrockList;
    }

    public OnCrockClickListener getOnCrockClickListener() {
        return onCrockClickListener;
    }

    public FzhiGoodDetailCrockAdapter(Context context, List<Crock> data, List<OrderCrock> orderCrockList) {
        super(context, data, R.layout.item_fzhi_good_crock);
        // The selection list must be non-null, because every bind walks it.
        this.orderCrockList = orderCrockList;
    }

    @Override
    protected void convert(ViewHolder holder, final Crock data) {
        holder.setText(R.id.tv_crock, data.getCrock());
        // The roll array must hold at least eight entries. Entries 0 to 7 fill cells tv_1 to tv_8
        // in order.
        holder.setText(R.id.tv_1, data.getRollArray().get(0));
        holder.setText(R.id.tv_2, data.getRollArray().get(1));
        holder.setText(R.id.tv_3, data.getRollArray().get(2));
        holder.setText(R.id.tv_4, data.getRollArray().get(3));
        holder.setText(R.id.tv_5, data.getRollArray().get(4));
        holder.setText(R.id.tv_6, data.getRollArray().get(5));
        holder.setText(R.id.tv_7, data.getRollArray().get(6));
        holder.setText(R.id.tv_8, data.getRollArray().get(7));

        // The index passed is zero-based, the same scale as OrderCrock's roll_num that the
        // highlight loop below matches.
        holder.setOnClickListener(R.id.tv_1, v -> onCrockClickListener.onClick(data, 0));
        holder.setOnClickListener(R.id.tv_2, v -> onCrockClickListener.onClick(data, 1));
        holder.setOnClickListener(R.id.tv_3, v -> onCrockClickListener.onClick(data, 2));
        holder.setOnClickListener(R.id.tv_4, v -> onCrockClickListener.onClick(data, 3));
        holder.setOnClickListener(R.id.tv_5, v -> onCrockClickListener.onClick(data, 4));
        holder.setOnClickListener(R.id.tv_6, v -> onCrockClickListener.onClick(data, 5));
        holder.setOnClickListener(R.id.tv_7, v -> onCrockClickListener.onClick(data, 6));
        holder.setOnClickListener(R.id.tv_8, v -> onCrockClickListener.onClick(data, 7));


        // All eight cells are first reset to unselected, because row views are reused and would
        // otherwise keep another crock's highlights.
        holder.setTextColorResource(R.id.tv_1, R.color.black);
        holder.setBackgroundResource(R.id.tv_1, R.color.white);

        holder.setTextColorResource(R.id.tv_2, R.color.black);
        holder.setBackgroundResource(R.id.tv_2, R.color.white);

        holder.setTextColorResource(R.id.tv_3, R.color.black);
        holder.setBackgroundResource(R.id.tv_3, R.color.white);

        holder.setTextColorResource(R.id.tv_4, R.color.black);
        holder.setBackgroundResource(R.id.tv_4, R.color.white);

        holder.setTextColorResource(R.id.tv_5, R.color.black);
        holder.setBackgroundResource(R.id.tv_5, R.color.white);

        holder.setTextColorResource(R.id.tv_6, R.color.black);
        holder.setBackgroundResource(R.id.tv_6, R.color.white);

        holder.setTextColorResource(R.id.tv_7, R.color.black);
        holder.setBackgroundResource(R.id.tv_7, R.color.white);

        holder.setTextColorResource(R.id.tv_8, R.color.black);
        holder.setBackgroundResource(R.id.tv_8, R.color.white);


        // Every matching entry is applied, so one crock can have several cells lit. For example,
        // seqid 7 with entries for rolls 0 and 3 highlights tv_1 and tv_4.
        for (OrderCrock oc : orderCrockList) {
            if (oc.getCrock_id() == data.getSeqid()) {
                int rollNum = oc.getRoll_num();
                // A roll_num outside 0 to 7 matches no case and leaves all cells plain.
                switch (rollNum) {
                    case 0:
                        holder.setTextColorResource(R.id.tv_1, R.color.white);
                        holder.setBackgroundResource(R.id.tv_1, R.color.colorPrimary);
                        break;
                    case 1:
                        holder.setTextColorResource(R.id.tv_2, R.color.white);
                        holder.setBackgroundResource(R.id.tv_2, R.color.colorPrimary);
                        break;
                    case 2:
                        holder.setTextColorResource(R.id.tv_3, R.color.white);
                        holder.setBackgroundResource(R.id.tv_3, R.color.colorPrimary);
                        break;
                    case 3:
                        holder.setTextColorResource(R.id.tv_4, R.color.white);
                        holder.setBackgroundResource(R.id.tv_4, R.color.colorPrimary);
                        break;
                    case 4:
                        holder.setTextColorResource(R.id.tv_5, R.color.white);
                        holder.setBackgroundResource(R.id.tv_5, R.color.colorPrimary);
                        break;
                    case 5:
                        holder.setTextColorResource(R.id.tv_6, R.color.white);
                        holder.setBackgroundResource(R.id.tv_6, R.color.colorPrimary);
                        break;
                    case 6:
                        holder.setTextColorResource(R.id.tv_7, R.color.white);
                        holder.setBackgroundResource(R.id.tv_7, R.color.colorPrimary);
                        break;
                    case 7:
                        holder.setTextColorResource(R.id.tv_8, R.color.white);
                        holder.setBackgroundResource(R.id.tv_8, R.color.colorPrimary);
                        break;
                }
            }
        }
    }


    public interface OnCrockClickListener {
        /**
         * The second argument is the zero-based cell index that was tapped.
         */
        void onClick(Crock data, int rollNum);
    }
}
