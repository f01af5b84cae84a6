/*
 * Shows one row per homework day with its subject, date and weekday name, colouring all three red
 * when the date equals today. Today is formatted with sdf4, so a match needs itemData.date in that
 * same form. The weekday comes from parsing the date and looking it up in week_names.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.HomeworkModel;
import com.hj.education.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class EducationHomeworkListAdapter1Ji extends
		CommonAdapter<HomeworkModel.HomeworkDetail> {

	/**
	 * Weekday names from the week_names array; getCalculateWeek indexes it 0 to 6, so it needs at
	 * least seven entries with Sunday first.
	 */
	String[] mWeeks;

	public EducationHomeworkListAdapter1Ji(Context context) {
		super(context, R.layout.education_activity_homework_list_item_1ji);

		mWeeks = context.getResources().getStringArray(R.array.week_names);
	}

	@Override
	protected void fillItemData(final CommonViewHolder viewHolder,
								HomeworkModel.HomeworkDetail itemData, final int position) {

		TextView ivWeek = viewHolder.findViewById(R.id.iv_week);
		TextView tvKemu = viewHolder.findViewById(R.id.tv_kemu);
		TextView tvDate = viewHolder.findViewById(R.id.tv_date);

		if (itemData == null)
			return;

		// Both branches set all three colours, so a reused row does not keep the red of an earlier
		// day.
		if(itemData.date.equals(getToday())){
			tvKemu.setTextColor(mContext.getResources().getColor(R.color.font_red));
			tvDate.setTextColor(mContext.getResources().getColor(R.color.font_red));
			ivWeek.setTextColor(mContext.getResources().getColor(R.color.font_red));
		}else{
			tvKemu.setTextColor(mContext.getResources().getColor(R.color.selector_text_color_black));
			tvDate.setTextColor(mContext.getResources().getColor(R.color.selector_text_color_black));
			ivWeek.setTextColor(mContext.getResources().getColor(R.color.selector_text_color_black));
		}
		tvKemu.setText(itemData.kemu);
		tvDate.setText(itemData.date);
		ivWeek.setText(getCalculateWeek(itemData.date));
	}

	/**
	 * Formats the current date with the same sdf4 pattern used to compare against each item's
	 * date.
	 */
	private String getToday(){
		Date date=new Date();
		return DateUtil.sdf4.format(date);
	}

	/**
	 * Returns the weekday name for a date string, or an empty string when DateUtil.formatDate
	 * gives null. The switch maps Calendar's DAY_OF_WEEK, Sunday 1 through Saturday 7, to indices
	 * 0 through 6. For example, a Wednesday gives 4 and so index 3.
	 */
	private String getCalculateWeek(String dateStr) {
		Calendar c = Calendar.getInstance();
		int mWeek = 0;
		String s = "";
		Date date = DateUtil.formatDate(dateStr);
		if (date != null) {
			c.setTime(date);
			mWeek = c.get(Calendar.DAY_OF_WEEK);
			int index = 0;
			switch (mWeek) {
			case Calendar.SUNDAY:
				index = 0;
				break;
			case Calendar.MONDAY:
				index = 1;
				break;
			case Calendar.TUESDAY:
				index = 2;
				break;
			case Calendar.WEDNESDAY:
				index = 3;
				break;
			case Calendar.THURSDAY:
				index = 4;
				break;
			case Calendar.FRIDAY:
				index = 5;
				break;
			case Calendar.SATURDAY:
				index = 6;
				break;
			// Any other value leaves index at 0, the first entry.
			default:
				break;
			}
			s = mWeeks[index];
		}
		return s;
	}
	
}
