/*
 * Shows provinces, cities or districts in one mixed-type list for address picking and highlights
 * the row at selectIndex. A tap marks the row, redraws the list and, 300 ms later, passes the
 * item's name to EducationAddressChoosePcdActivity.selectValue, but only when the adapter's
 * context is that activity.
 */
package com.hj.education.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.hj.education.R;
import com.hj.education.activity.EducationAddressChoosePcdActivity;
import com.hj.education.adapter.base.CommonAdapter;
import com.hj.education.adapter.base.CommonViewHolder;
import com.hj.education.model.CityModel;
import com.hj.education.model.DistrictModel;
import com.hj.education.model.ProvinceModel;

import java.util.List;

public class EducationAddressChoosePcdListAdapter extends CommonAdapter<Object> {

    /**
     * Kept so a tap can call back into the hosting activity.
     */
    private Context context;
    /**
     * Row drawn as selected. It starts at 0, so the first row shows as selected before any tap or
     * setSelectIndex call.
     */
    private int selectIndex;

    public EducationAddressChoosePcdListAdapter(Context context, List<Object> dataSource) {
        super(context, R.layout.education_fragment_address_choose_pcd_list_item, dataSource);
        this.context = context;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void fillItemData(CommonViewHolder viewHolder, Object itemData, int position) {
        TextView name = viewHolder.findViewById(R.id.item_name);
        if (itemData != null) {
            if (itemData instanceof ProvinceModel.Province) {
                name.setText(((ProvinceModel.Province) itemData).name);
            } else if (itemData instanceof CityModel.City) {
                name.setText(((CityModel.City) itemData).name);
            } else if (itemData instanceof DistrictModel.District) {
                name.setText(((DistrictModel.District) itemData).name);
            }
            // Set on every bind because rows are recycled, so a selected state can't carry over to
            // another item.
            name.setSelected(position == selectIndex);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives instant feedback before notifyDataSetChanged rebinds every row against
                    // the new selectIndex.
                    name.setSelected(true);
                    selectIndex = position;
                    notifyDataSetChanged();
                    // The delay lets the highlight show before the activity acts on the choice. A
                    // new Handler is made on each tap and is bound to the looper of the thread
                    // running onClick.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (context instanceof EducationAddressChoosePcdActivity) {
                                if (itemData instanceof ProvinceModel.Province) {
                                    ((EducationAddressChoosePcdActivity) context).selectValue(((ProvinceModel.Province) itemData).name);
                                } else if (itemData instanceof CityModel.City) {
                                    ((EducationAddressChoosePcdActivity) context).selectValue(((CityModel.City) itemData).name);
                                } else if (itemData instanceof DistrictModel.District) {
                                    ((EducationAddressChoosePcdActivity) context).selectValue(((DistrictModel.District) itemData).name);
                                }
                            }
                        }
                    }, 300);
                }
            });
        }
    }

}
