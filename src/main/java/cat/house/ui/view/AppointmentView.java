/*
 * View contract receiving an AddRepair response on success or a failure message.
 */
package cat.house.ui.view;

import cat.house.entity.AddRepair;

import house.cat.library_base.base.BaseContract;

public interface AppointmentView extends BaseContract.BaseView {
    void onSuccess(AddRepair addRepair);

    void onError(String msg);
}
