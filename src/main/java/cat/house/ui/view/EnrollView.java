/*
 * View contract whose join callback receives an AddRepair response; failures arrive as message
 * text.
 */
package cat.house.ui.view;

import cat.house.entity.AddRepair;

import house.cat.library_base.base.BaseContract;

public interface EnrollView extends BaseContract.BaseView {
    void onJoinSuccess(AddRepair addRepair);

    void onError(String msg);
}
