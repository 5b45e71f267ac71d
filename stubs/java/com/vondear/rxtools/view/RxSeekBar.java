// Stand-in for RxTools' RxSeekBar: a range bar with two thumbs over 0..10000, dragged by touch.
package com.vondear.rxtools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RxSeekBar extends View {
    /**
     * The range is fixed at 0 to 10000 here, unlike RxTools' RxSeekBar, which takes its range from
     * XML attributes.
     */
    private final float mMin = 0, mMax = 10000;
    private float mLow = mMin, mHigh = mMax;
    private int mDragging; // 0 none, 1 low thumb, 2 high thumb
    private final float mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener mListener;

    public interface OnRangeChangedListener {
        void onRangeChanged(RxSeekBar view, float min, float max, boolean isFromUser);
    }

    public RxSeekBar(Context context) {
        this(context, null);
    }

    public RxSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes go only to View, so thumb size, colours and steps set in the layout are
        // ignored here, unlike RxTools' bar, which reads them.
        mRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setValue(float low, float high) {
        mLow = Math.max(mMin, Math.min(low, high));
        mHigh = Math.min(mMax, Math.max(low, high));
        invalidate();
        if (mListener != null) mListener.onRangeChanged(this, mLow, mHigh, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRadius * 3), heightMeasureSpec));
    }

    private float toX(float value) {
        return mRadius + (getWidth() - 2 * mRadius) * (value - mMin) / (mMax - mMin);
    }

    private float toValue(float x) {
        float ratio = (x - mRadius) / Math.max(1, getWidth() - 2 * mRadius);
        return mMin + Math.max(0, Math.min(1, ratio)) * (mMax - mMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setStrokeWidth(mRadius / 3);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(mRadius, y, getWidth() - mRadius, y, mPaint);
        mPaint.setColor(Color.parseColor("#ff8800"));
        canvas.drawLine(toX(mLow), y, toX(mHigh), y, mPaint);
        canvas.drawCircle(toX(mLow), y, mRadius, mPaint);
        canvas.drawCircle(toX(mHigh), y, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that can still move that way.
                float dLow = Math.abs(value - mLow), dHigh = Math.abs(value - mHigh);
                mDragging = dLow < dHigh || (dLow == dHigh && value < mLow) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 1) mLow = Math.min(value, mHigh);
                else if (mDragging == 2) mHigh = Math.max(value, mLow);
                invalidate();
                if (mListener != null) mListener.onRangeChanged(this, mLow, mHigh, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
