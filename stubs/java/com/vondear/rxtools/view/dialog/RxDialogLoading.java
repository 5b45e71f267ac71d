// Stand-in for RxTools' RxDialogLoading: a spinner and a text line, built in code.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RxDialogLoading extends RxDialog {
    private final TextView mTvLoading;

    public RxDialogLoading(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        mTvLoading = new TextView(context);
        mTvLoading.setPadding(pad, 0, 0, 0);
        mTvLoading.setText("加载中...");
        layout.addView(mTvLoading);
        setContentView(layout);
    }

    public void setLoadingText(String text) {
        mTvLoading.setText(text);
    }
}
