/*
 * Shows a bottom popup with one wheel over the strings in taskBookList and reports the chosen
 * string and its index on confirm. onCreate looks up the wheel, wires the cancel and confirm
 * buttons, applies the style fields and finally attaches an adapter over taskBookList, so the list
 * and style setters take effect only when called before the popup is created.
 */
package com.fenrenix.blaze.mvvm.mine.view;

import android.content.Context;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.fenrenix.blaze.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;

import java.util.List;

public class TaskbookPickerPopup extends BottomPopupView {

    private WheelView wheelView;

    private List<String> taskBookList;
    private TaskbookPickerListener taskbookPickerListener;

    public int dividerColor = 0xffd5d5d5;
    public float lineSpace = 2.4f;
    public int textColorOut = 0xffa8a8a8;
    public int textColorCenter = 0xff2a2a2a;

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setTaskBookList(List<String> taskBookList) {
        this.taskBookList = taskBookList;
    }

    public void setTaskbookPickerListener(TaskbookPickerListener taskbookPickerListener) {
        this.taskbookPickerListener = taskbookPickerListener;
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
    }

    /**
     * The wheel set here is replaced by the view found in onCreate.
     */
    public void setWheelView(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    public TaskbookPickerPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_taskbook_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wheelView = findViewById(R.id.wheelView);
        findViewById(R.id.btnCancel).setOnClickListener(view -> dismiss());
        TextView btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setTextColor(XPopup.getPrimaryColor());
        btnConfirm.setOnClickListener(view -> {
            if (taskbookPickerListener != null) {
                // The wheel index is used directly as the index into taskBookList, which the
                // adapter was built from, so the two stay aligned as long as the list is not
                // changed after creation.
                int position = wheelView.getCurrentItem();
                taskbookPickerListener.onBookConfirm(taskBookList.get(position), position);
            }
            // Closes whether or not a listener was set.
            dismiss();
        });
        wheelView.setAlphaGradient(true);
        wheelView.setCyclic(false);
        wheelView.setDividerColor(dividerColor);
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setLineSpacingMultiplier(lineSpace);
        wheelView.setTextColorOut(textColorOut);
        wheelView.setTextColorCenter(textColorCenter);
        wheelView.isCenterLabel(false);
        // Starts the selection at the first entry before the adapter is attached.
        wheelView.setCurrentItem(0);
        wheelView.setAdapter(new ArrayWheelAdapter<>(taskBookList));
    }

    /**
     * Receives the selected string and its position in taskBookList.
     */
    public interface TaskbookPickerListener{
        void onBookConfirm(String bookName,int position);
    }
}
