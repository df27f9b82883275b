// Stand-in for PickerView: a date picker dialog (android.app.DatePickerDialog) limited to the range
// set; confirming reports the chosen day (at 00:00) to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final DatePickerDialog dialog;
    private final Integer cancelColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, Integer cancelColor,
                          Calendar startDate, Calendar endDate) {
        this.cancelColor = cancelColor;
        Calendar initial = Calendar.getInstance();
        if (endDate != null && initial.after(endDate)) initial = (Calendar) endDate.clone();
        if (startDate != null && initial.before(startDate)) initial = (Calendar) startDate.clone();
        // Picks dates only, reported at 00:00, and passes the picker as v, while PickerView can
        // show time wheels and passes the view given to show(View).
        dialog = new DatePickerDialog(context, (picker, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, dayOfMonth);
            if (listener != null) listener.onTimeSelect(chosen.getTime(), picker);
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        if (endDate != null) dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
    }

    public void show() {
        dialog.show();
        if (cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }
}
