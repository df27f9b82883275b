/*
 * The builder-style setters store the default date, the year range and the listener. They must be
 * called before the popup is created, because onCreate reads them once to set the DatePicker's
 * bounds and start date and to wire the buttons. Each change in the picker is reported at once,
 * and confirm dismisses the popup before reporting the final date.
 */
package com.kx.baselibrary.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.kx.baselibrary.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup to pick a date (year, month, day) within a range of years.
 */
public class TimePickerPopupView extends BottomPopupView {
    /**
     * The defaults are today and the years from 1900 to the current year.
     */
    private Calendar defaultDate = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private TimePickerListener listener;

    public TimePickerPopupView(Context context) {
        super(context);
    }

    public TimePickerPopupView setDefaultDate(Calendar date) {
        defaultDate = date;
        return this;
    }

    /**
     * Neither year is checked, and startYear is not required to be earlier than endYear.
     */
    public TimePickerPopupView setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerPopupView setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_popup_time_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        DatePicker picker = findViewById(R.id.date_picker);
        Calendar bound = Calendar.getInstance();
        // set() leaves the millisecond field as getInstance gave it; only fields down to seconds
        // are fixed.
        bound.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        picker.setMinDate(bound.getTimeInMillis());
        bound.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        picker.setMaxDate(bound.getTimeInMillis());
        // Calendar.MONTH is zero-based, which is what DatePicker.init expects for its month
        // argument.
        picker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (listener != null) {
                        listener.onTimeChanged(dateOf(view));
                    }
                });
        findViewById(R.id.tv_time_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_time_confirm).setOnClickListener(v -> {
            // The popup is dismissed first; the listener then gets the picked date and the clicked
            // view.
            dismiss();
            if (listener != null) {
                listener.onTimeConfirm(dateOf(picker), v);
            }
        });
    }

    /**
     * clear() zeroes the time fields, so the Date is midnight at the start of the picked day in
     * the default time zone.
     */
    private static Date dateOf(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }
}
