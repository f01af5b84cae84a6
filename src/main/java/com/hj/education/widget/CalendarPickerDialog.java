/*
 * Dialog that holds a single-date calendar picker, with today preselected. initDate must be called
 * to set the range before the dialog is useful, and the chosen date reaches the caller through
 * setOnDateSelectedListener.
 */
package com.hj.education.widget;

import android.app.Dialog;
import android.content.Context;

import com.hj.education.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

/**
 * 选择日期对话框
 */
public class CalendarPickerDialog extends Dialog{

    /**
     * Taken once when the dialog is built, so a dialog kept open past midnight still preselects
     * the earlier day.
     */
    Date today = new Date();
    CalendarPickerView calendar;

    public CalendarPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.education_dialog_date_picker);
        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
    }

    public void initDate(Date minDate, Date maxDate){
        calendar.init(minDate, maxDate)
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(today);
    }


    public void setOnDateSelectedListener(CalendarPickerView.OnDateSelectedListener listener) {
        calendar.setOnDateSelectedListener(listener);
    }
}
