/*
 * Pages three EducationAddressChoosePcdFragment instances. Each is added to the FragmentManager
 * without a container, and its view is then attached to the pager directly. Fragments are cached
 * in list in creation order, so getItem returns the cached one for a position once instantiateItem
 * has stored it. Position 0 calls getData("province", null, true) each time it is instantiated.
 */
package com.hj.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.hj.education.fragment.EducationAddressChoosePcdFragment;

import java.util.ArrayList;

public class EducationPcdFragmentPagerAdapter extends PagerAdapter {
	/**
	 * Cache indexed by position; because add appends, index and position match only when pages are
	 * first instantiated in order 0, 1, 2.
	 */
	private ArrayList<Fragment> list = new ArrayList<Fragment>();
	private FragmentManager fm;

	public EducationPcdFragmentPagerAdapter(FragmentManager fm) {
		this.fm = fm;
	}

	@Override
	public int getCount() {
		return 3;
	}

	/**
	 * Clearing the cache makes the next getItem calls build new fragments; the old ones stay added
	 * to the FragmentManager.
	 */
	public void removeAllFragment() {
		list.clear();
	}

	/**
	 * Returns the cached fragment when one exists at that index, and otherwise a new,
	 * not-yet-cached one; all three positions build the same fragment type.
	 */
	public Fragment getItem(int position) {
		Fragment f = null;
		if (list.size() > position) {
			f = list.get(position);
		} else {
			switch (position) {
			case 0:
				f = new EducationAddressChoosePcdFragment();
				break;
			case 1:
				f = new EducationAddressChoosePcdFragment();
				break;
			case 2:
				f = new EducationAddressChoosePcdFragment();
				break;
			}
		}
		return f;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-instantiate every page on
		// notifyDataSetChanged.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = getItem(position);
		if (!list.contains(fragment)) {
			list.add(fragment);
		}
		// executePendingTransactions runs the add at once so the fragment's view exists for the
		// steps below, and commitAllowingStateLoss lets the add go through after state has been
		// saved. All three fragments share one tag, the class's simple name.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
		// The view is attached only when it has no parent, because adding a view that already has
		// one throws.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}

		if (position == 0) {
			((EducationAddressChoosePcdFragment) fragment).getData("province", null, true);
		}

		// The fragment's view serves as the page key: isViewFromObject matches against it and
		// destroyItem removes it.
		return fragment.getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is removed; the fragment stays added and cached, so instantiating the same
		// page again reuses it.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == ((View) arg1);
	}
}
