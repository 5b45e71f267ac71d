/*
 * Shows one NumberPicker over 30 days, counting from the instant the view is created. The labels
 * are built once in the constructor from mToday. On each scroll, the listener rebuilds the same
 * day from the wheel index with dayAt and reports its year, 1-based month, day and weekday. The
 * range is fixed by mToday and does not move while the view exists.
 */
package cat.house.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A wheel of the days from today on (30 days), shown as e.g. "3月5日 周一".
 */
public class DatePicker extends LinearLayout {

    /**
     * Sets both the number of labels and the highest wheel index, which is 29.
     */
    private static final int DAYS = 30;
    /**
     * Indexed by DAY_OF_WEEK minus 1, so index 0 is Sunday.
     */
    private static final String[] WEEK_CN = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * month is 1-based, day_of_week is a Calendar.DAY_OF_WEEK value.
     */
    public interface OnChangeListener {
        void onChange(int year, int month, int day, int day_of_week);
    }

    /**
     * Captured once, when the view is created; every wheel index counts from this instant.
     */
    private final Calendar mToday = Calendar.getInstance();
    private OnChangeListener mOnChangeListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] labels = new String[DAYS];
        for (int i = 0; i < DAYS; i++) {
            Calendar day = dayAt(i);
            // Calendar.MONTH is 0-based, so March (2) is shown as 3月.
            labels[i] = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日 "
                    + getDayOfWeekCN(day.get(Calendar.DAY_OF_WEEK));
        }
        NumberPicker wheel = new NumberPicker(context);
        // Stops the picker's inner edit field from taking focus, so the wheel text can't be typed
        // into and no keyboard opens.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(DAYS - 1);
        wheel.setDisplayedValues(labels);
        // Scrolling stops at the last day and does not wrap back to today.
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOnChangeListener != null) {
                // Only scroll changes reach this point; the starting day (index 0) is never
                // reported on its own.
                Calendar day = dayAt(newVal);
                mOnChangeListener.onChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                        day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_WEEK));
            }
        });
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * Calendar.DAY_OF_WEEK (1 = Sunday … 7 = Saturday) to "周日" … "周六".
     */
    public static String getDayOfWeekCN(int dayOfWeek) {
        // For example, 2 (Monday) gives "周一". Any value outside 1 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return WEEK_CN[dayOfWeek - 1];
    }

    private Calendar dayAt(int offset) {
        // The clone leaves mToday unchanged. add rolls over month ends; for example, adding 3 to
        // the 30th of a 31-day month gives the 2nd of the next month.
        Calendar day = (Calendar) mToday.clone();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day;
    }
}
