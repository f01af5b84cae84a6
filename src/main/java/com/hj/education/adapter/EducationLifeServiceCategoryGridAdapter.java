/*
 * Lays out category names as fixed-size grid cells and marks one of them selected. The adapter
 * holds the selected index and compares it with each position as rows are filled, so callers
 * refresh the grid after setSelectIndex.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.app.MyApplication;
import com.hj.education.model.CategoryModel.CategoryInfo;

/**
 * 分类的GridView适配器
 * 
 */
public class EducationLifeServiceCategoryGridAdapter extends CommonAdapter<CategoryInfo> {
	/**
	 * Position shown as selected; defaults to 0, the first category.
	 */
	private int selectInddex;
	
	public EducationLifeServiceCategoryGridAdapter(Context context) {
		super(context, R.layout.education_activity_life_service_category_grid_item);
	}

	public void setSelectIndex(int index){
		selectInddex = index;
	}
	
	public int getSelectIndex(){
		return selectInddex;
	}
	
	@Override
	protected void fillItemData(CommonViewHolder viewHolder, CategoryInfo itemData, int position) {
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvName.getLayoutParams();
		// Four cells per row after a 50 dp margin: at 1080 px and density 3, (1080 - 150) / 4 =
		// 232 px wide and 120 px tall.
		lp.width = (MyApplication.screenWidth - (int)(MyApplication.screenDensity * 50)) / 4 ;
		lp.height = (int)(MyApplication.screenDensity * 40);
		tvName.setLayoutParams(lp);
		if (itemData != null) {
			tvName.setText(itemData.name);
			tvName.setSelected(selectInddex == position);
		}
	}

}
