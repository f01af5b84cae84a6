/*
 * Fills a weekly schedule grid of seven columns, where the first seven cells are day headers and
 * the rest are lesson cells. A stored week index chooses which column is highlighted through the
 * selected state.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;

public class EducationScheduleGridAdapter extends CommonAdapter<String> {
	private int index;

	public EducationScheduleGridAdapter(Context context) {
		super(context, R.layout.education_activity_my_schedule_grid_item);
	}

	/**
	 * Only stores the index; rows reflect it the next time they are bound.
	 */
	public void setSelectWeekIndex(int index) {
		this.index = index;
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, String itemData, int position) {
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvName.getLayoutParams();
		lp.height = (int) mContext.getResources().getDimension(R.dimen.height_button);
		tvName.setLayoutParams(lp);
		// Positions 0 to 6 form the header row, with header background and larger text.
		if (position < 7) {
			tvName.setBackgroundResource(R.drawable.layout_schedule_date_bg);
			tvName.setTextSize(15);
		} else {
			tvName.setBackgroundResource(R.drawable.layout_schedule_content_bg);
			// Index 0 highlights column 6 and any other index highlights column index minus 1;
			// e.g. index 3 selects column 2, so positions 9, 16 and 23 are selected.
			if (index == 0) {
				tvName.setSelected(position % 7 == 6 ? true : false);
			} else {
				tvName.setSelected(position % 7 == index - 1 ? true : false);
			}
			tvName.setTextSize(13);
		}
		if (itemData != null) {
			tvName.setText(itemData);
		}
	}
}
