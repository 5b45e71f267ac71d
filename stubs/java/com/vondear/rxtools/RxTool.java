// Stand-in for RxTools (com.vondear.rxtools.RxTool): keeps the application context for the other tools.
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
