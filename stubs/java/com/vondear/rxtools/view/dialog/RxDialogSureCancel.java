// Stand-in for RxTools' RxDialogSureCancel: title, content and sure/cancel buttons, built in code.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialog {
    private final TextView mTvTitle, mTvContent, mTvSure, mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        mTvTitle = textView(context, layout, pad);
        mTvContent = textView(context, layout, pad);
        LinearLayout buttons = new LinearLayout(context);
        layout.addView(buttons);
        mTvCancel = textView(context, buttons, pad);
        mTvSure = textView(context, buttons, pad);
        mTvCancel.setText("取消");
        mTvSure.setText("确定");
        setContentView(layout);
    }

    private static TextView textView(Context context, LinearLayout parent, int pad) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        // Full width in the vertical layout, equal halves in the button row.
        boolean row = parent.getOrientation() == LinearLayout.HORIZONTAL;
        parent.addView(tv, new LinearLayout.LayoutParams(row ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, row ? 1 : 0));
        return tv;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public void setSure(String text) {
        mTvSure.setText(text);
    }

    public void setCancel(String text) {
        mTvCancel.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
