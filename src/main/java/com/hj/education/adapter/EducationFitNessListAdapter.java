/*
 * Binds one fitness record per list row. The record name goes into the name view, and its time
 * string is reparsed into a display date. The name turns bold while the record's id is still
 * marked unread.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.FitNessModel;
import com.hj.education.util.DateUtil;

import java.text.ParseException;

public class EducationFitNessListAdapter extends
		CommonAdapter<FitNessModel.FitNessInfo> {

	public EducationFitNessListAdapter(Context context) {
		super(context, R.layout.education_activity_fit_ness_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, FitNessModel.FitNessInfo itemData,
			int position) {

		TextView tvName = viewHolder.findViewById(R.id.tv_name);
		TextView tvDate = viewHolder.findViewById(R.id.tv_date);
		
		if (itemData == null)
			return;

		tvName.setText(itemData.name);
		// The time is parsed with sdf1 and reformatted with sdf4; when parsing fails only the
		// trace is printed and the date view is not updated.
		try {
			tvDate.setText(DateUtil.sdf4.format(DateUtil.sdf1.parse(itemData.time)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// A row counts as unread when getTagsReds() contains the id as a string; bold is set both
		// ways so a reused row drops its earlier state.
		boolean isRead = true;
		if (getTagsReds().contains(itemData.id + "")) {
			isRead = false;
		}

		TextPaint tp = tvName.getPaint();
		tp.setFakeBoldText(!isRead);

	}

}
