// Stand-in for RxTools' RxToast: shows the text as a plain android.widget.Toast on the context given to RxTool.init.
package com.vondear.rxtools.view;

import android.content.Context;
import android.widget.Toast;

import com.vondear.rxtools.RxTool;

public class RxToast {

    public static void error(String text) {
        show(text);
    }

    public static void normal(String text) {
        show(text);
    }

    public static void success(String text) {
        show(text);
    }

    private static void show(String text) {
        Context context = RxTool.getContext();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
