/*
 * View contract receiving a UserInfo on success or an error message string.
 */
package cat.house.ui.view;

import cat.house.entity.UserInfo;

import house.cat.library_base.base.BaseContract;

public interface MainView extends BaseContract.BaseView {
    void onUserSuccess(UserInfo userInfo);

    void onError(String msg);
}
