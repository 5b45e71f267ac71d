/*
 * PersonInfoPresenter calls each success method on the main thread, before complete(), once its
 * request finishes with a non-null result; failures reach onError with a message.
 */
package cat.house.ui.view;

import cat.house.entity.UpPic;
import cat.house.entity.UpdateUser;
import cat.house.entity.UserInfo;

import house.cat.library_base.base.BaseContract;

public interface PersonInfoView extends BaseContract.BaseView {
    void onUpdateSuccess(UpdateUser updateUser);

    void onUserSuccess(UserInfo userInfo);

    void onUpPicSuccess(UpPic upPic);

    void onError(String msg);
}
