/*
 * Binds a single type name string into each grid cell's name view, backing the nested grids of the
 * footprint type filter and publish lists.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;

public class EducationFootPrintTypeGridAdapter extends CommonAdapter<String> {
	
	public EducationFootPrintTypeGridAdapter(Context context) {
		super(context, R.layout.education_activity_foot_print_type_grid_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, String itemData,
			int position) {
		
		TextView name = viewHolder.findViewById(R.id.tv_name);
		
		// A null name returns early, so a reused cell keeps its earlier text.
		if (itemData == null)
			return;
		
		name.setText(itemData);
	}
}
