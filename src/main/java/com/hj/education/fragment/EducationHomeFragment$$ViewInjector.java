/*
 * Binds the fields of EducationHomeFragment to views found in a source object, and later clears
 * those references. inject looks up each view by its numeric id through the given
 * ButterKnife.Finder, casts it to the field's declared type and assigns it to the target; a
 * missing view aborts with an IllegalStateException. reset sets to null every field that inject
 * assigns, in the same order. The fragment calls ButterKnife.inject(this, view) on its inflated
 * root before it touches any of these fields.
 */
package com.hj.education.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hj.education.widget.MyListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds only static methods and no state, so nothing is kept between calls; all state lives in the
 * target fragment.
 */
public class EducationHomeFragment$$ViewInjector {
  /**
   * The source is whatever the finder searches; the fragment passes its freshly inflated root
   * view. The single local view is reused for every lookup. Lookups run in a fixed order and stop
   * at the first failure, so if the seventh view is missing, the first six fields are already
   * assigned and the rest keep their old values. A view of the wrong class fails at the cast with
   * a ClassCastException rather than with this message.
   */
  public static void inject(ButterKnife.Finder finder, final com.hj.education.fragment.EducationHomeFragment target, Object source) {
    View view;
    // Each block below repeats the same three steps: look up one id, fail if it is absent, then
    // cast and store.
    view = finder.findById(source, 2131558684);
    // None of these views is treated as optional, so any null lookup is fatal and the message
    // names the field and the id.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558684' for field 'tvLifeService' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLifeService = (FrameLayout) view;
    view = finder.findById(source, 2131558740);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558740' for field 'llDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llDeleteCover = (LinearLayout) view;
    view = finder.findById(source, 2131558746);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558746' for field 'llEvaRoot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEvaRoot = (LinearLayout) view;
    view = finder.findById(source, 2131558549);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558549' for field 'pagerLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored as a plain View with no cast; the fragment later reads its layout params and casts
    // those to LinearLayout.LayoutParams, so the view's parent must be a LinearLayout.
    target.pagerLayout = view;
    view = finder.findById(source, 2131558611);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558611' for field 'btnCancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnCancel = (Button) view;
    view = finder.findById(source, 2131558671);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558671' for field 'test' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Plain View; the fragment only sets a click listener and visibility on it.
    target.test = view;
    view = finder.findById(source, 2131558487);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558487' for field 'lvClassRange' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Cast to the project's MyListView, which the fragment uses as the list of class dynamics.
    target.lvClassRange = (MyListView) view;
    view = finder.findById(source, 2131558497);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558497' for field 'btnSubmit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnSubmit = (Button) view;
    view = finder.findById(source, 2131558682);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558682' for field 'tvClassRange' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassRange = (FrameLayout) view;
    view = finder.findById(source, 2131558680);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558680' for field 'tvNotice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNotice = (FrameLayout) view;
    view = finder.findById(source, 2131558407);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558407' for field 'refreshView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The pull-to-refresh container; the fragment registers itself as its refresh listener and
    // reports load results through completed().
    target.refreshView = (PullToRefreshLayout) view;
    view = finder.findById(source, 2131558694);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558694' for field 'tvFootPrint' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFootPrint = (FrameLayout) view;
    view = finder.findById(source, 2131558463);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558463' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPager = (ViewPager) view;
    view = finder.findById(source, 2131558670);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558670' for field 'ivVip' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivVip = (ImageView) view;
    view = finder.findById(source, 2131558741);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558741' for field 'btnDelete' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnDelete = (Button) view;
    view = finder.findById(source, 2131558545);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558545' for field 'tvClazz' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClazz = (TextView) view;
    view = finder.findById(source, 2131558468);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558468' for field 'ivPhoto' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivPhoto = (ImageView) view;
    view = finder.findById(source, 2131558690);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558690' for field 'tvFitNess' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvFitNess = (FrameLayout) view;
    view = finder.findById(source, 2131558425);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558425' for field 'scrollView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The scrollable child inside refreshView; the fragment disables pulling up on it.
    target.scrollView = (PullableScrollView) view;
    view = finder.findById(source, 2131558678);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558678' for field 'tvDirectMessage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDirectMessage = (FrameLayout) view;
    view = finder.findById(source, 2131558550);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558550' for field 'pagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The page indicator that the fragment attaches to viewPager and uses to advance the banner.
    target.pagerIndicator = (CirclePageIndicator) view;
    view = finder.findById(source, 2131558674);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558674' for field 'll_vip' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Plain View, used only as a click target for the VIP message dialog.
    target.ll_vip = view;
    view = finder.findById(source, 2131558672);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558672' for field 'tvMarquee' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvMarquee = (TextView) view;
    view = finder.findById(source, 2131558544);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558544' for field 'tvSchool' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSchool = (TextView) view;
    view = finder.findById(source, 2131558686);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558686' for field 'tvNews' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNews = (FrameLayout) view;
    view = finder.findById(source, 2131558675);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558675' for field 'ivSchoolHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivSchoolHome = (ImageView) view;
    view = finder.findById(source, 2131558692);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558692' for field 'tvHomework' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvHomework = (FrameLayout) view;
    view = finder.findById(source, 2131558698);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558698' for field 'tvClassOnline' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvClassOnline = (FrameLayout) view;
    view = finder.findById(source, 2131558676);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558676' for field 'tvSchedule' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvSchedule = (FrameLayout) view;
    view = finder.findById(source, 2131558517);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558517' for field 'llEvaEdit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.llEvaEdit = (LinearLayout) view;
    view = finder.findById(source, 2131558696);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558696' for field 'tvAcademicRecord' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvAcademicRecord = (FrameLayout) view;
    view = finder.findById(source, 2131558519);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558519' for field 'edtEva' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.edtEva = (EditText) view;
    view = finder.findById(source, 2131558739);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558739' for field 'rlDeleteCover' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Plain View that serves as the backdrop behind the delete panel; tapping it closes the panel.
    target.rlDeleteCover = view;
    view = finder.findById(source, 2131558688);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558688' for field 'tvDifficultParse' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDifficultParse = (FrameLayout) view;
    view = finder.findById(source, 2131558423);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131558423' for field 'tvName' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Once this last assignment succeeds, every field the fragment reads in initView is non-null.
    target.tvName = (TextView) view;
  }

  /**
   * Drops the fragment's references to its views. Only the fields are nulled; listeners and
   * adapters set on the views are untouched. Once reset has run, any fragment method that
   * dereferences one of these fields, such as updateUI calling refreshView.completed, throws a
   * NullPointerException.
   */
  public static void reset(com.hj.education.fragment.EducationHomeFragment target) {
    target.tvLifeService = null;
    target.llDeleteCover = null;
    target.llEvaRoot = null;
    target.pagerLayout = null;
    target.btnCancel = null;
    target.test = null;
    target.lvClassRange = null;
    target.btnSubmit = null;
    target.tvClassRange = null;
    target.tvNotice = null;
    target.refreshView = null;
    target.tvFootPrint = null;
    target.viewPager = null;
    target.ivVip = null;
    target.btnDelete = null;
    target.tvClazz = null;
    target.ivPhoto = null;
    target.tvFitNess = null;
    target.scrollView = null;
    target.tvDirectMessage = null;
    target.pagerIndicator = null;
    target.ll_vip = null;
    target.tvMarquee = null;
    target.tvSchool = null;
    target.tvNews = null;
    target.ivSchoolHome = null;
    target.tvHomework = null;
    target.tvClassOnline = null;
    target.tvSchedule = null;
    target.llEvaEdit = null;
    target.tvAcademicRecord = null;
    target.edtEva = null;
    target.rlDeleteCover = null;
    target.tvDifficultParse = null;
    target.tvName = null;
  }
}
