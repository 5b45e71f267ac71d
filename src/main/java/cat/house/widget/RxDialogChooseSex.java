/*
 * Builds in code a dialog pinned to the bottom at full width. It holds an optional grey title row,
 * two option rows and a cancel row, each made by addItem, which also puts a 1 px divider between
 * rows. After closing the dialog, the option rows pass 1 or 2 to the registered listener; the
 * cancel row only closes it. setNewText relabels the two option rows but keeps the values they
 * report.
 */
package cat.house.widget;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vondear.rxtools.view.dialog.RxDialog;

/**
 * Bottom dialog with two choices (男 → 1, 女 → 2; relabelled with setNewText) and 取消; it closes itself
 * after any tap.
 */
public class RxDialogChooseSex extends RxDialog {

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    public interface SexClickListener {
        void onClickListener(int sex);
    }

    private final LinearLayout mRoot;
    private final TextView mFirst;
    private final TextView mSecond;
    private SexClickListener mSexClickListener;

    public RxDialogChooseSex(Activity context, LayoutType layoutType) {
        super(context);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        if (layoutType == LayoutType.TITLE) {
            // A value of 0 makes this row a plain label with no click handler.
            addItem("选择性别", 0).setTextColor(0xff999999);
        }
        mFirst = addItem("男", 1);
        mSecond = addItem("女", 2);
        addItem("取消", -1);
        setContentView(mRoot);
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Only the labels change: the first row still reports 1 and the second still reports 2.
     */
    public void setNewText(String first, String second) {
        mFirst.setText(first);
        mSecond.setText(second);
    }

    public void setSexClickListener(SexClickListener sexClickListener) {
        mSexClickListener = sexClickListener;
    }

    // sex 0 is a plain label, -1 only closes the dialog.
    private TextView addItem(String text, final int sex) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(0xff333333);
        // 14 dp of padding above and below each row, converted to pixels for this display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        item.setPadding(0, padding, 0, padding);
        if (sex != 0) {
            // The dialog is dismissed before the callback runs. With no listener set, the tap only
            // closes the dialog.
            item.setOnClickListener(v -> {
                dismiss();
                if (sex > 0 && mSexClickListener != null) {
                    mSexClickListener.onClickListener(sex);
                }
            });
        }
        // A divider goes before every row except the first. With a title, the order is title,
        // line, 男, line, 女, line, 取消.
        if (mRoot.getChildCount() > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(0xffeeeeee);
            mRoot.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        mRoot.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }
}
