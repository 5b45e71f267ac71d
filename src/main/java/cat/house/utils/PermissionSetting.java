/*
 * Builds the readable permission list, creates a setting service and shows a dialog whose buttons
 * either run that service or cancel it.
 */
package cat.house.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * For permissions refused for good: offers to open the app's permission settings.
 */
public class PermissionSetting {

    /**
     * Used both for the permission text and for creating the setting service.
     */
    private final Context mContext;

    public PermissionSetting(Context context) {
        this.mContext = context;
    }

    public void showSetting(List<String> permissions) {
        String names = TextUtils.join("\n", Permission.transformText(mContext, permissions));
        // The service is created before the dialog, so both buttons act on the same instance.
        final SettingService settingService = AndPermission.permissionSetting(mContext);
        // The dialog is not cancelable, so the user has to choose one of the buttons.
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("请在设置中开启以下权限：\n" + names)
                .setPositiveButton("去设置", (dialog, which) -> settingService.execute())
                .setNegativeButton("取消", (dialog, which) -> settingService.cancel())
                .show();
    }
}
