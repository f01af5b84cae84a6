/*
 * Shows one level of a province, city and district picker in a single list that is reloaded in
 * place for each level. The host calls getData with a level and parent id; the matching loader
 * optionally shows the loading dialog and resets the selection to row 0, then fetches through
 * mBaseApi. On success it replaces mAreaList and refreshes the adapter, and for a loud load it
 * reports the first entry's name to EducationAddressChoosePcdActivity. Because every level writes
 * into the same list and the same adapter, only the most recent successful load is shown.
 */
package com.hj.education.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hj.education.R;
import com.hj.education.activity.EducationAddressChoosePcdActivity;
import com.hj.education.adapter.EducationAddressChoosePcdListAdapter;
import com.hj.education.callback.DataCallBack;
import com.hj.education.fragment.base.BaseFragment;
import com.hj.education.model.CityModel;
import com.hj.education.model.DistrictModel;
import com.hj.education.model.ProvinceModel;
import com.hj.education.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EducationAddressChoosePcdFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Bound by EducationAddressChoosePcdFragment$$ViewInjector when ButterKnife.inject runs in
     * onCreateView, so it is null before that call.
     */
    @InjectView(R.id.listview)
    ListView mListView;

    // 本地数据
    private List<Object> mAreaList = new ArrayList<Object>();
    // 寻址 列表的 适配器
    private EducationAddressChoosePcdListAdapter mAdapter;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without a parent, so the root layout's own layout parameters are not applied;
        // that is what the SuppressLint annotation above silences.
        View rootView = inflater.inflate(R.layout.education_fragment_address_choose_pcd, null);
        ButterKnife.inject(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is created in initView during onCreateView, so this call relies on the view
        // having been created first.
        mAdapter.onDestroy();
    }

    public void onNoDoubleClick(View v) {
    }

    /**
     * 按类型加载省份、城市或区县列表
     *
     * @param type                "province"、"city" 或 "district"
     * @param parentId            上级区域Id
     * @param isShowLoadingDialog 是否显示加载框并重置选中项
     */
    public void getData(String type, String parentId, boolean isShowLoadingDialog) {

        // A province request is skipped whenever mAreaList already holds any entries, so the
        // province list is fetched only on the first request; city and district requests always
        // refetch.
        if ("province".equals(type)) { // 获取 省份 列表
            if (mAreaList.isEmpty()) {
                getProvinceList(isShowLoadingDialog);
            }
        } else if ("city".equals(type)) { // 根据 省份Id 获取 城市 列表
            getCityList(parentId, isShowLoadingDialog);
        } else if ("district".equals(type)) { // 根据 城市Id 获取 区县 列表
            getDistrictList(parentId, isShowLoadingDialog);
        }
    }

    /**
     * Hands mAreaList to the adapter; the loaders later clear and refill that list in place and
     * then call notifyDataSetChanged.
     */
    protected void initView() {
        mAdapter = new EducationAddressChoosePcdListAdapter(getActivity(), mAreaList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Exposes the adapter so the host can read or change its selection state.
     */
    public EducationAddressChoosePcdListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Marks the tapped row as selected and redraws the list; it does not call setSelectIndex or
     * setValue.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取数据集
     */
    public List<Object> getAreaList() {
        // Returns the live list rather than a copy, so changes made by a caller are seen by the
        // adapter.
        return mAreaList;
    }

    /**
     * 获取省份列表
     */
    private void getProvinceList(boolean isShowLoadingDialog) {
        // A loud load also moves the selection back to row 0 before the request, matching the
        // first-row name that the success callback sends to the host.
        if (isShowLoadingDialog) {
            mLoadingDialog.show();
            mAdapter.setSelectIndex(0);
        }
        mBaseApi.getProvinceList(new DataCallBack<ProvinceModel>() {

            @Override
            public void success(ProvinceModel data, Response response) {
                mLoadingDialog.dismiss();
                // A null body is ignored silently; a body that reports failure shows the server's
                // responseMessage; a null provinceList leaves the current list untouched.
                if (data != null) {
                    if (data.isSuccess()) {
                        if (data.provinceList != null) {
                            mAreaList.clear();
                            mAreaList.addAll(data.provinceList);
                            // Only a load that reset the selection to index 0 gives the host the
                            // first name; a quiet reload keeps the value picked before.
                            mAdapter.notifyDataSetChanged();
                            if (isShowLoadingDialog && !data.provinceList.isEmpty() && getActivity() != null) ((EducationAddressChoosePcdActivity) getActivity()).setValue("province", data.provinceList.get(0).name);
                        }
                    } else {
                        ToastUtil.showToast(data.responseMessage);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On network failure, the previous list stays and a message is shown.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }

        });
    }

    /**
     * 获取城市列表
     */
    private void getCityList(String provinceId, boolean isShowLoadingDialog) {
        // Follows the same flow as getProvinceList, keyed by provinceId, and reports the first
        // city under the "city" key.
        if (isShowLoadingDialog) {
            mLoadingDialog.show();
            mAdapter.setSelectIndex(0);
        }
        mBaseApi.getCityList(provinceId, new DataCallBack<CityModel>() {

            @Override
            public void success(CityModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        // The old list is replaced only when a city list actually arrives, so an
                        // error or a null list keeps the previous rows on screen.
                        if (data.cityList != null) {
                            mAreaList.clear();
                            mAreaList.addAll(data.cityList);
                            mAdapter.notifyDataSetChanged();
                            // getActivity() can be null if the response arrives after the fragment
                            // has detached, so the cast and setValue call are skipped in that
                            // case.
                            if (isShowLoadingDialog && !data.cityList.isEmpty() && getActivity() != null) ((EducationAddressChoosePcdActivity) getActivity()).setValue("city", data.cityList.get(0).name);
                        }
                    } else {
                        ToastUtil.showToast(data.responseMessage);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure keeps the current rows and does not touch the selection index.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }

        });
    }

    /**
     * 获取区县列表
     */
    private void getDistrictList(String cityId, boolean isShowLoadingDialog) {
        // Same flow again for districts of cityId, reporting the first district under the
        // "district" key.
        if (isShowLoadingDialog) {
            mLoadingDialog.show();
            mAdapter.setSelectIndex(0);
        }
        mBaseApi.getDistrictList(cityId, new DataCallBack<DistrictModel>() {

            @Override
            public void success(DistrictModel data, Response response) {
                mLoadingDialog.dismiss();
                if (data != null) {
                    if (data.isSuccess()) {
                        if (data.districtList != null) {
                            mAreaList.clear();
                            mAreaList.addAll(data.districtList);
                            mAdapter.notifyDataSetChanged();
                            // As with the other levels, setValue runs only for a loud, non-empty
                            // load while an activity is attached.
                            if (isShowLoadingDialog && !data.districtList.isEmpty() && getActivity() != null) ((EducationAddressChoosePcdActivity) getActivity()).setValue("district", data.districtList.get(0).name);
                        }
                    } else {
                        ToastUtil.showToast(data.responseMessage);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Dismisses the dialog and toasts the network message, leaving mAreaList as it
                // was.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(R.string.network_unavaliable);
            }

        });
    }

}
