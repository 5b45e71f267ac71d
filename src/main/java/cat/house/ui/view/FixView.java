/*
 * View contract with separate success callbacks for a picture upload (UpPic) and an added fix
 * (AddRepair), which share one error callback.
 */
package cat.house.ui.view;

import cat.house.entity.AddRepair;
import cat.house.entity.UpPic;

import house.cat.library_base.base.BaseContract;

public interface FixView extends BaseContract.BaseView {
    void onUpPicSuccess(UpPic upPic);

    void onError(String msg);

    void onAddFixSuccess(AddRepair addRepair);
}
