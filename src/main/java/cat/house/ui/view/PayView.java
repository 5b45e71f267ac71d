/*
 * View contract receiving an order string, an ActivityList result, or an error message.
 */
package cat.house.ui.view;

import cat.house.entity.ActivityList;

import house.cat.library_base.base.BaseContract;

public interface PayView extends BaseContract.BaseView {
    void getOrderSuccess(String order);

    void onSuccess(ActivityList activityList);

    void onError(String msg);
}
