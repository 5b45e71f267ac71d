/*
 * View contract with paired success and error callbacks for a verification-code request and for
 * onForgetSuccess, which receives an AddRepair.
 */
package cat.house.ui.view;

import cat.house.entity.AddRepair;
import cat.house.entity.Code;

import house.cat.library_base.base.BaseContract;

public interface ForgetView extends BaseContract.BaseView {
    void onCodeSuccess(Code code);

    void onCodeError(String msg);

    void onForgetSuccess(AddRepair addRepair);

    void onForgetError(String msg);
}
