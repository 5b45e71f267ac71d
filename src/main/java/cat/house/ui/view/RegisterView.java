/*
 * RegisterPresenter calls complete() before each success method, on the main thread; code and
 * registration failures go to separate error callbacks.
 */
package cat.house.ui.view;

import cat.house.entity.Code;
import cat.house.entity.Register;

import house.cat.library_base.base.BaseContract;

public interface RegisterView extends BaseContract.BaseView {
    void onCodeSuccess(Code code);

    void onCodeError(String msg);

    void onRegisterSuccess(Register register);

    void onRegisterError(String msg);
}
