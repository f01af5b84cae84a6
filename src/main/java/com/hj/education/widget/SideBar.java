/*
 * Draws 27 index labels in equal bands down its height and turns touch positions into label
 * selections. Touch handling maps the y of each event to a band, stores it in mChoose and calls
 * the listener only when the band changes. Lifting or cancelling clears the highlight without a
 * callback. onDraw reads mChoose to colour and embolden the chosen label.
 */
package com.hj.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条：自上而下画 "#"、A–Z，手指按住或滑过某个字母时通知监听者。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    /**
     * Index of the highlighted label, or -1 when none is highlighted.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division leaves the remaining pixels empty at the bottom. Example: a height of
        // 560 gives bands of 20 px with 20 px left over.
        int singleHeight = getHeight() / LETTERS.length;
        float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setAntiAlias(true);
        // Text is 12sp unless the band is shorter. In that case it is 80% of the band height, so
        // neighbouring labels do not overlap.
        mPaint.setTextSize(Math.min(maxTextSize, singleHeight * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#1a8cff") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // y is the baseline at the bottom of band i, so glyphs sit inside that band.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: height 540 and y 100 give 100/540*27 = 5.0, so index 5, which is "E". The cast
        // truncates toward zero, so a y slightly above the top, such as -5, still gives 0. Values
        // past the bottom give 27 or more and are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                break;
            default:
                // Moving within the same band repeats neither the callback nor the redraw.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the gesture here, so later MOVE and UP events still
        // arrive.
        return true;
    }
}
