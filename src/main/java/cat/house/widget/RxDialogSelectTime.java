/*
 * Builds in code a dialog pinned to the bottom at full width. A bar holds 取消, a centred title and
 * 确定, above a DatePicker and a TimePicker side by side. The dialog keeps no chosen value of its
 * own. Callers reach the wheels through getDatePicker and getTimePicker and set their change
 * listeners; the confirm listener only signals that 确定 was tapped.
 */
package cat.house.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.house.widget.timepicker.DatePicker;
import cat.house.widget.timepicker.TimePicker;

import com.vondear.rxtools.view.dialog.RxDialog;

/**
 * Bottom dialog with a day wheel and an hour/minute wheel; 确定 calls the listener and closes, 取消 closes.
 */
public class RxDialogSelectTime extends RxDialog {

    public interface CallClickListener {
        void onClickListener();
    }

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private CallClickListener mCallClickListener;

    public RxDialogSelectTime(Activity context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = barText("确定");
        confirm.setTextColor(0xff5fa4ce);
        // The dialog closes first; then the listener is called if one is set.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (mCallClickListener != null) {
                mCallClickListener.onClickListener();
            }
        });
        bar.addView(cancel);
        // Weight 1 lets the title fill the space between the two buttons, which pushes 确定 to the
        // right edge.
        bar.addView(barText("选择时间"), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        mDatePicker = new DatePicker(context);
        mTimePicker = new TimePicker(context);
        // Weights 3 and 2 give the day wheel 60% of the width and the time wheels 40%.
        wheels.addView(mDatePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        wheels.addView(mTimePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Returns the wheel itself, so the caller can set its listener before the dialog is shown.
     */
    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    public TimePicker getTimePicker() {
        return mTimePicker;
    }

    public void setRxDialogSelectTimeListener(CallClickListener callClickListener) {
        mCallClickListener = callClickListener;
    }

    /**
     * Shared style for the three bar texts: 16 sp, dark grey, with 14 dp of padding on every side.
     */
    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xff333333);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
