// Stand-in for RxTools' RxActivityTool: starts activities with extras, for a result, or finishing the caller.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RxActivityTool {

    public static void skipActivity(Context context, Class<?> cls) {
        skipActivity(context, cls, null);
    }

    public static void skipActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        skipActivityForResult(activity, cls, null, requestCode);
    }

    public static void skipActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void skipActivityAndFinish(Context context, Class<?> cls) {
        skipActivity(context, cls);
        if (context instanceof Activity) ((Activity) context).finish();
    }

    // Clears the task, so the started activity is the only one left.
    public static void skipActivityAndFinishAll(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
