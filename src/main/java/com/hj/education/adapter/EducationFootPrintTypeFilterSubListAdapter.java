/*
 * Shows each item, an array of type names, as a row holding a nested grid. The array is copied
 * into a list and handed to a grid adapter kept on the grid view. Tapping a name opens the filter
 * result screen with the stored student id and that name. The host is then finished when it is a
 * BaseActivity.
 */
package com.hj.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.hj.education.R;
import com.hj.education.activity.EducationFootPrintListFilterResultActivity;
import com.hj.education.activity.base.BaseActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class EducationFootPrintTypeFilterSubListAdapter extends
		CommonAdapter<String[]> {

	/**
	 * Student id given at construction and passed to the result screen on every grid tap.
	 */
	String mStudentId;
	
	@SuppressLint("InflateParams")
	public EducationFootPrintTypeFilterSubListAdapter(Context context,String studentId) {
		super(context,
				R.layout.education_activity_foot_print_type_filter_sub_list_item);
		this.mStudentId=studentId;
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, final String[] itemData,
			int position) {

		MyGridView gvImage = viewHolder.findViewById(R.id.gv_photo);

		if (itemData == null)
			return;

		// Each bind builds a new list with the array's elements in order; an empty array gives an
		// empty grid.
		final List<String> list = new ArrayList<>();
		for (String string : itemData) {
			list.add(string);
		}
		EducationFootPrintTypeGridAdapter mAdapter = (EducationFootPrintTypeGridAdapter) gvImage
				.getAdapter();

		// The grid adapter and its click listener are created only the first time this grid is
		// bound. Later binds reuse them and just replace the data, so the listener reads the
		// tapped name from the grid's current data.
		if (mAdapter == null) {
			mAdapter = new EducationFootPrintTypeGridAdapter(mContext);
			gvImage.setAdapter(mAdapter);
			gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					EducationFootPrintListFilterResultActivity.setData(
							mContext,mStudentId,(String) arg0.getItemAtPosition(arg2));
					if(mContext instanceof BaseActivity){
						((BaseActivity)mContext).finish();
					}
				}
			});

		}

		mAdapter.setDatas(list);
		// notifyDataSetChanged makes the grid redraw from the list just set, which matters when a
		// reused grid still holds another row's names.
		mAdapter.notifyDataSetChanged();

	}

}
