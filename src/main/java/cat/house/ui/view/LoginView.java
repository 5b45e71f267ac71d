/*
 * View contract with separate success and error callbacks for the verification-code request and
 * for login, each error carrying message text.
 */
package cat.house.ui.view;

import cat.house.entity.Code;
import cat.house.entity.Login;

import house.cat.library_base.base.BaseContract;

public interface LoginView extends BaseContract.BaseView {
    void onCodeSuccess(Code code);

    void onLoginSuccess(Login login);

    void onLoginError(String msg);

    void onCodeError(String msg);
}
