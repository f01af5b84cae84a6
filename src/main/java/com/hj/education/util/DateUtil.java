/*
 * Converts date strings between the server's formats and on-screen text, and turns the gap between
 * two timestamps into a relative label. All of it is static and shares the six formatter fields;
 * the two formatDate overloads differ in what they accept, one rewriting a TextView in place and
 * the other returning a Date.
 */
package com.hj.education.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.hj.education.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat sdf5 = new SimpleDateFormat("ddMMM", Locale.getDefault());
    public static final SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    /**
     * Expects the view to hold text in the sdf2 pattern and rewrites it in the sdf3 pattern,
     * dropping the seconds; empty text is left alone, and unparseable text stays unchanged after
     * the stack trace is printed.
     */
    public static void formatDate(TextView textView) {
        try {
            String time = textView.getText().toString();
            if (!TextUtils.isEmpty(time)) {
                Date date = sdf2.parse(time);
                textView.setText(sdf3.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回今日日期 字符
     */
    public static String getToday() {
        Date currentTime = new Date();
        return sdf4.format(currentTime);
    }

    public static int[] getTodayYearMonthDay() {
        Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        // Calendar.MONTH is zero-based, so January comes back as 0 in the middle slot.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)};
    }

    /**
     * Returns null for null or empty input and for text not starting with the yyyy-MM-dd pattern;
     * DateFormat.parse reads only as much as it needs, so trailing time text is ignored.
     */
    public static Date formatDate(String time) {
        try {
            if (!TextUtils.isEmpty(time)) {
                Date date = sdf4.parse(time);
                return date;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按创建时间与系统时间的间隔显示相对时间
     */
    @SuppressWarnings("deprecation")
    public static void setDate(Context context, TextView textView, String createTime, String systemTime) {

        try {
            Date create = sdf1.parse(createTime);
            Date system = sdf1.parse(systemTime);

            // Worked case: a 90-minute gap gives day 0, hour 1, minute 30, so the hour label is
            // shown; a system time earlier than the create time gives values of zero or less and
            // falls through to R.string.just.
            long time = system.getTime() - create.getTime();
            int day = (int) (time / (24 * 3600 * 1000));
            int hour = (int) ((time % (24 * 3600 * 1000)) / (3600 * 1000));
            int minute = (int) ((time % (24 * 3600 * 1000)) % (3600 * 1000) / (60 * 1000));

            if (day > 0) {
                // This local formatter shadows the static sdf3; R.string.day_before is used as a
                // date pattern, so gaps of a day or more show the creation date rather than a
                // count.
                SimpleDateFormat sdf3 = new SimpleDateFormat(context.getResources().getString(R.string.day_before), Locale.CHINA);
                textView.setText(sdf3.format(create));
            } else if (hour > 0) {
                textView.setText(String.format(context.getResources().getString(R.string.hour_before), hour));
            } else if (minute > 0) {
                textView.setText(String.format(context.getResources().getString(R.string.minute_before), minute));
            } else {
                textView.setText(R.string.just);
            }
        } catch (ParseException e) {
            // On a parse failure the raw createTime is shown unchanged.
            textView.setText(createTime);
            e.printStackTrace();
        }
    }

}
