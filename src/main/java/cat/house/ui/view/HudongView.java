/*
 * View contract receiving an ActivityDetail or an AddRepair delete result, with an error callback
 * that carries no message.
 */
package cat.house.ui.view;

import cat.house.entity.ActivityDetail;
import cat.house.entity.AddRepair;

import house.cat.library_base.base.BaseContract;

public interface HudongView extends BaseContract.BaseView {
    void onSuccess(ActivityDetail activityDetail);

    void onError();

    void onDeleteSuccess(AddRepair addRepair);
}
