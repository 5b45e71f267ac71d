/*
 * Callbacks for a screen showing an ActivityList result, or a failure message string.
 */
package cat.house.ui.view;

import cat.house.entity.ActivityList;

import house.cat.library_base.base.BaseContract;

public interface ActivityView extends BaseContract.BaseView {
    void onSuccess(ActivityList activityList);

    void onError(String msg);
}
