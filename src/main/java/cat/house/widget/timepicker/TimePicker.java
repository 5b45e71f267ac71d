/*
 * Lays out two NumberPickers of equal width, hours then minutes, both built by wheel. A change on
 * either wheel reports both current values together, so the listener always receives a full hour
 * and minute. After it is built, the hour wheel is set to the current hour; the minute wheel stays
 * at 0.
 */
package cat.house.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Hour (0-23) and minute wheels, starting at the current hour and minute 0.
 */
public class TimePicker extends LinearLayout {

    public interface OnChangeListener {
        void onChange(int hour, int minute);
    }

    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private OnChangeListener mOnChangeListener;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHour = wheel(context, 23);
        // No listener is set yet when this runs, so nothing is reported for the starting hour.
        mHour.setValue(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        mMinute = wheel(context, 59);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * Labels are padded to two digits: 7 becomes "07" and 12 stays "12".
     */
    private NumberPicker wheel(Context context, int max) {
        String[] labels = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            labels[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        // mMinute is still null while the hour wheel is built. This listener runs only on later
        // scrolls, when both fields are set.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOnChangeListener != null) {
                mOnChangeListener.onChange(mHour.getValue(), mMinute.getValue());
            }
        });
        // Weight 1 on each wheel splits the width in half.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }
}
