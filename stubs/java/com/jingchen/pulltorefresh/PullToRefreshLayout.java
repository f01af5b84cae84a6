// Stand-in for the pull-to-refresh library's PullToRefreshLayout: a FrameLayout around one
// pullable view (the child that implements Pullable, else the first child). Dragging down past
// PULL_DISTANCE_DP while the child is at its top calls onRefresh; dragging up past it while the
// child is at its bottom and allows pull-up calls onLoadMore. completed(int) ends that state.
// A single text line at the top or bottom tells the state; there is no other art or animation.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jingchen.pulltorefresh.pullableview.Pullable;

public class PullToRefreshLayout extends FrameLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int PULL_DISTANCE_DP = 60;
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private TextView mHint;
    private final int mTouchSlop;
    private final float mPullDistance;
    private int mState = IDLE;
    // 1 = pulling down, -1 = pulling up, 0 = no pull in this gesture
    private int mPullDir;
    private float mDownY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Ends refreshing or loading; result is SUCCEED or FAIL. */
    public void completed(int result) {
        mState = IDLE;
        if (mHint != null) {
            mHint.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - mDownY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDir = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDir == 0) {
                    startPull(dy);
                }
                if (mPullDir == 1) {
                    showHint(dy >= mPullDistance ? "松开刷新" : "下拉刷新", Gravity.TOP);
                } else if (mPullDir == -1) {
                    showHint(-dy >= mPullDistance ? "松开加载更多" : "上拉加载更多", Gravity.BOTTOM);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPullDir == 1 && dy >= mPullDistance) {
                    mState = REFRESHING;
                    showHint("正在刷新…", Gravity.TOP);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (mPullDir == -1 && -dy >= mPullDistance) {
                    mState = LOADING;
                    showHint("正在加载…", Gravity.BOTTOM);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (mState == IDLE && mHint != null) {
                    mHint.setVisibility(View.GONE);
                }
                mPullDir = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mState == IDLE && mHint != null) {
                    mHint.setVisibility(View.GONE);
                }
                mPullDir = 0;
                return true;
        }
        return true;
    }

    private boolean startPull(float dy) {
        if (mState != IDLE) {
            return false;
        }
        if (dy > mTouchSlop && canPull(true)) {
            mPullDir = 1;
        } else if (dy < -mTouchSlop && canPull(false)) {
            mPullDir = -1;
        }
        return mPullDir != 0;
    }

    private boolean canPull(boolean down) {
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                Pullable pullable = (Pullable) child;
                return down ? pullable.canPullDown() : pullable.canPullUp();
            }
            if (content == null && child != mHint) {
                content = child;
            }
        }
        return content != null && !content.canScrollVertically(down ? -1 : 1);
    }

    private void showHint(String text, int gravity) {
        if (mHint == null) {
            mHint = new TextView(getContext());
            mHint.setGravity(Gravity.CENTER);
            mHint.setPadding(0, mTouchSlop, 0, mTouchSlop);
            mHint.setBackgroundColor(0xEEFFFFFF);
            mHint.setTextColor(0xFF666666);
            addView(mHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        ((LayoutParams) mHint.getLayoutParams()).gravity = gravity;
        mHint.setText(text);
        mHint.setVisibility(View.VISIBLE);
        mHint.requestLayout();
    }
}
