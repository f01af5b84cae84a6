/*
 * Binds a contact list of teachers or students grouped under letter headers. A header is shown on
 * a row when its value differs from the previous row's. As student rows bind, the position of each
 * header's first row is recorded in studentInfoMap. getPositionForSection looks jumps up in
 * studentInfoMap or teacherInfoMap, chosen by the type of the last bound item.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.StudentModel.StudentInfo;
import com.hj.education.model.TeacherModel.TeacherInfo;
import com.hj.education.util.ImageUtil;

import java.util.HashMap;
import java.util.List;

public class EducationContactListAdapter extends CommonAdapter<Object> {

	/**
	 * Holds the last non-null item bound. Its type decides which map getPositionForSection reads.
	 */
	private Object curItemData;
	/**
	 * Maps a header value to the position of that section's first row. An entry appears only after
	 * that row has been bound.
	 */
	public HashMap<String, Integer> studentInfoMap = new HashMap<String, Integer>();
	public HashMap<String, Integer> teacherInfoMap = new HashMap<String, Integer>();

	public EducationContactListAdapter(Context context) {
		super(context, R.layout.education_fragment_contact_child_list_item);
	}

	@Override
	protected void fillItemData(CommonViewHolder viewHolder, Object itemData, int position) {

		viewHolder.findViewById(R.id.group);
		TextView tvHeader = (TextView) viewHolder.findViewById(R.id.tv_header);
		ImageView ivPhoto = (ImageView) viewHolder.findViewById(R.id.iv_photo);
		TextView tvName = (TextView) viewHolder.findViewById(R.id.tv_name);
		ImageView ivVip = (ImageView) viewHolder.findViewById(R.id.iv_vip);
		// The VIP icon is reset on every bind so a reused student row does not keep it on a
		// teacher row.
		ivVip.setVisibility(View.GONE);

		if (itemData != null) {
			curItemData = itemData;
			if(itemData instanceof TeacherInfo){
				// Shows the header at position 0 or when it differs from the previous item's
				// header. For headers A, A, B, it shows at positions 0 and 2. The previous item is
				// cast to the same type, so the list should not mix teachers and students.
				if (position == 0 || !((TeacherInfo) itemData).header.equals(((TeacherInfo) getDatas().get(position - 1)).header)) {
					tvHeader.setVisibility(View.VISIBLE);
					} else {
					tvHeader.setVisibility(View.GONE);
				}
				tvHeader.setText(((TeacherInfo)itemData).header);
				ImageUtil.showImageHeadTeacher(ivPhoto,
						ImageUtil.getPath(((TeacherInfo)itemData).userPhoto));
				tvName.setText(((TeacherInfo)itemData).name);
				tvName.setTextColor(mContext.getResources().getColor(R.drawable.color_black_half_tras));
			}else if(itemData instanceof StudentInfo){
				StudentInfo obj = (StudentInfo) itemData;
				if (position == 0 || !obj.header.equals(((StudentInfo) getDatas().get(position - 1)).header)) {
					tvHeader.setVisibility(View.VISIBLE);
					// Records only section starts, so a section not yet bound has no entry.
					studentInfoMap.put(obj.header, position);
					} else {
					tvHeader.setVisibility(View.GONE);
				}
				tvHeader.setText(obj.header);
				ImageUtil.showImageHeadStudent(ivPhoto,
						ImageUtil.getPath(obj.userPhoto));
				tvName.setText(obj.name);
				ivVip.setVisibility(obj.isVip() ? View.VISIBLE : View.GONE);
			}
		}
		
	}

	@Override
	public void setDatas(List<Object> dataSource) {
		super.setDatas(dataSource);
	}
	
	/**
	 * Returns the recorded first-row position for a header, or -1 when none is known.
	 */
	public int getPositionForSection(String sectionIndex) {
		int position = -1;
		if(curItemData instanceof TeacherInfo){
			if(teacherInfoMap.get(sectionIndex) != null){
				position = teacherInfoMap.get(sectionIndex);
			}
		}else{
			if(studentInfoMap.get(sectionIndex) != null){
				position = studentInfoMap.get(sectionIndex);
			}
		}
		return position;
	}
	
}
