/*
 * Shows a dialog that lists the requested permissions in readable form and lets the user either
 * resume the request or cancel it.
 */
package cat.house.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * Tells the user why permissions are asked for again after a refusal; go on or cancel the request.
 */
public class DefaultRationale implements Rationale {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // The message gets one permission name per line.
        String names = TextUtils.join("\n", Permission.transformText(context, permissions));
        // The dialog is not cancelable, so back or an outside tap cannot close it and the user has
        // to pick one of the buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("需要以下权限才能继续：\n" + names)
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }
}
