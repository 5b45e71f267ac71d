// Stand-in for RxTools' RxDialog: an untitled android.app.Dialog whose window attributes subclasses edit through mLayoutParams.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class RxDialog extends Dialog {
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        initView();
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        initView();
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayoutParams = getWindow().getAttributes();
    }
}
