/*
 * Binds six views of EducationAddressChoosePcdActivity's layout to its fields, and clears them
 * again. inject looks up each id through the ButterKnife Finder on the given source and assigns
 * the result to the matching field. It stops with an IllegalStateException at the first id that
 * finds no view, so fields bound before that point stay set. reset sets the same six fields back
 * to null.
 */
package com.hj.education.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.R;

public class EducationAddressChoosePcdActivity$$ViewInjector
{
	/**
	 * One local view variable is reused for every lookup. The cast after each null check throws a
	 * ClassCastException if the id resolves to a view of another type, for example if view_pager
	 * is not a ViewPager.
	 */
	public static void inject(ButterKnife.Finder finder, final com.hj.education.activity.EducationAddressChoosePcdActivity target, Object source)
	{
		View view;
		view = finder.findById(source, R.id.tab_city);
		if (view == null)
		{
			throw new java.lang.IllegalStateException("Required view with id '2131558461' for field 'mTabCity' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mTabCity = (TextView)view;
		view = finder.findById(source, R.id.tv_right);
		if (view == null)
		{
			throw new java.lang.IllegalStateException("Required view with id '2131558419' for field 'mTvTopRight' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mTvTopRight = (TextView)view;
		view = finder.findById(source, R.id.tab_province);
		if (view == null)
		{
			throw new java.lang.IllegalStateException("Required view with id '2131558460' for field 'mTabProvince' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mTabProvince = (TextView)view;
		view = finder.findById(source, R.id.tv_top_title);
		if (view == null)
		{
			throw new java.lang.IllegalStateException("Required view with id '2131558420' for field 'mTopTitleView' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mTopTitleView = (TextView)view;
		view = finder.findById(source, R.id.tab_district);
		if (view == null)
		{
			throw new java.lang.IllegalStateException("Required view with id '2131558462' for field 'mTabDistrict' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mTabDistrict = (TextView)view;
		view = finder.findById(source, R.id.view_pager);
		if (view == null)
		{
			throw new java.lang.IllegalStateException("Required view with id '2131558463' for field 'mViewPager' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.mViewPager = (ViewPager)view;
	}

	/**
	 * After this call the six fields stay null until inject runs again, so any use of them in
	 * between throws a NullPointerException.
	 */
	public static void reset(com.hj.education.activity.EducationAddressChoosePcdActivity target)
	{
		target.mTabCity = null;
		target.mTvTopRight = null;
		target.mTabProvince = null;
		target.mTopTitleView = null;
		target.mTabDistrict = null;
		target.mViewPager = null;
	}
}
