/*
 * Stand-in for XPopupExt's TimePickerPopup (the library is served by no registry here): a bottom
 * popup with year/month/day wheels (1900-2100) and 取消/确定 (ids btnCancel/btnConfirm); confirm
 * calls onTimeConfirm(date, button) and dismisses, a wheel change calls onTimeChanged(date).
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.fenrenix.blaze.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds its year, month and day wheels in code when first shown, with years fixed at 1900 to 2100
 * and no hour or minute wheels. Any wheel change rebuilds the day list for the chosen month, so
 * February 2024 offers 29 days. The Date given to the listener is midnight of the chosen day in
 * the default time zone.
 */
public class TimePickerPopup extends BottomPopupView {
    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private Calendar date = Calendar.getInstance();
    private TimePickerListener timePickerListener;
    private WheelView year, month, day;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setId(R.id.btnCancel);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = new TextView(context);
        confirm.setId(R.id.btnConfirm);
        confirm.setText("确定");
        confirm.setTextColor(XPopup.getPrimaryColor());
        confirm.setOnClickListener(v -> {
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(getDate(), v);
            }
            dismiss();
        });
        for (TextView button : new TextView[]{cancel, confirm}) {
            button.setTextSize(16);
            button.setPadding(pad, pad, pad, pad);
            bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        confirm.setGravity(Gravity.END);
        box.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        year = wheel(wheels, range(START_YEAR, END_YEAR, "年"));
        month = wheel(wheels, range(1, 12, "月"));
        day = wheel(wheels, range(1, 31, "日"));
        year.setCurrentItem(date.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(date.get(Calendar.MONTH));
        fillDays();
        day.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        OnItemSelectedListener changed = index -> {
            fillDays();
            if (timePickerListener != null) {
                timePickerListener.onTimeChanged(getDate());
            }
        };
        year.setOnItemSelectedListener(changed);
        month.setOnItemSelectedListener(changed);
        day.setOnItemSelectedListener(changed);
        box.addView(wheels);
        return box;
    }

    private static WheelView wheel(LinearLayout parent, List<String> items) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + unit);
        }
        return items;
    }

    private void fillDays() {
        Calendar first = new GregorianCalendar(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        day.setAdapter(new ArrayWheelAdapter<>(range(1, first.getActualMaximum(Calendar.DAY_OF_MONTH), "日")));
    }

    private Date getDate() {
        return new GregorianCalendar(START_YEAR + year.getCurrentItem(), month.getCurrentItem(),
                day.getCurrentItem() + 1).getTime();
    }
}
