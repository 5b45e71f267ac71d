/*
 * View contract receiving a RepairList on success or an error message string.
 */
package cat.house.ui.view;

import cat.house.entity.RepairList;

import house.cat.library_base.base.BaseContract;

public interface MyRepairView extends BaseContract.BaseView {
    void onSuccess(RepairList repairList);

    void onError(String msg);
}
