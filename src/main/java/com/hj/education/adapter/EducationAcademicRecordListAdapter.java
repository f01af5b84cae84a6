/*
 * Fills one row per test in the academic record list: the test name, a month and day label taken
 * from the test time, and the total score, class rank and grade rank taken from the test's "总分"
 * score entry. fillItemData clears each view, fills whatever it can parse, then puts a "无"
 * placeholder into any score or rank view that is still empty. formatDate splits the date and
 * writes straight into the two views it is given.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.ScoreModel;
import com.hj.education.util.DateUtil;

import java.text.ParseException;
import java.util.Date;

public class EducationAcademicRecordListAdapter extends CommonAdapter<ScoreModel.Test> {

    public EducationAcademicRecordListAdapter(Context context) {
        super(context, R.layout.education_activity_academic_record_list_item);
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, ScoreModel.Test itemData, int position) {
        TextView tvName = viewHolder.findViewById(R.id.tv_name);
        TextView tvMonth = viewHolder.findViewById(R.id.tv_month);
        TextView tvDay = viewHolder.findViewById(R.id.tv_day);
        TextView tvTotalScore = viewHolder.findViewById(R.id.tv_total_score);
        TextView tvClass = viewHolder.findViewById(R.id.tv_class);
        TextView tvGrade = viewHolder.findViewById(R.id.tv_grade);
        if (itemData != null) {
            tvName.setText(itemData.testName);
            tvMonth.setText("");
            tvDay.setText("");
            try {
                // testTime is parsed with sdf1 and re-emitted with sdf4, which formatDate parses
                // again. If parsing fails, only the stack trace is printed and the month and day
                // views stay empty.
                formatDate(tvMonth, tvDay, DateUtil.sdf4.format(DateUtil.sdf1.parse(itemData.testTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The first "总分" entry with exactly four fields supplies total (field 0), class rank
            // (field 2) and grade rank (field 3). Field 1 is not used here. A recycled row is
            // cleared first, so the fallback below sees only this test's values.
            tvTotalScore.setText("");
            tvClass.setText("");
            tvGrade.setText("");
            // A "总分" entry with fewer than four fields is skipped and the search goes on through
            // scoreList.
            for (ScoreModel.Score score : itemData.scoreList) {
                if (score.subjectName.equals("总分")) {
                    String[] result = score.detail.score.split(":", 4);
                    if (result.length == 4) {
                        tvTotalScore.setText(mContext.getString(R.string.academic_record_total_score, result[0]));
                        tvClass.setText(mContext.getString(R.string.academic_record_class_item, result[2]));
                        tvGrade.setText(mContext.getString(R.string.academic_record_grade_item, result[3]));
                        break;
                    }
                }
            }
            // The fallback checks the view text rather than a flag, so it also covers a test whose
            // scoreList has no "总分" entry at all.
            if (TextUtils.isEmpty(tvTotalScore.getText())) {
                tvTotalScore.setText(mContext.getString(R.string.academic_record_total_score, "无"));
            }
            if (TextUtils.isEmpty(tvClass.getText())) {
                tvClass.setText(mContext.getString(R.string.academic_record_class_item, "无"));
            }
            if (TextUtils.isEmpty(tvGrade.getText())) {
                tvGrade.setText(mContext.getString(R.string.academic_record_grade_item, "无"));
            }
        }
    }

    /**
     * Parses the sdf4 string and formats it again with sdf5. The result is read as a two-character
     * day at the start, then the month text, then one trailing character that is dropped. For a
     * result of length n, day is characters 0–1 and month is characters 2 to n−2.
     */
    private void formatDate(TextView tvMonth, TextView tvDay, String date) {
        try {
            Date d = DateUtil.sdf4.parse(date);
            String result = DateUtil.sdf5.format(d);
            String month = result.substring(2, result.length() - 1);
            String day = result.substring(0, 2);
            tvMonth.setText(month);
            // The day goes through a string resource that adds its own text around it, while the
            // month is shown as extracted.
            tvDay.setText(mContext.getString(R.string.academic_record_day, day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
