/*
 * View contract receiving a BannerList on success, or an error message on failure.
 */
package cat.house.ui.view;

import cat.house.entity.BannerList;

import house.cat.library_base.base.BaseContract;

public interface HomeView extends BaseContract.BaseView {
    void onSuccess(BannerList bannerList);

    void onError(String msg);

}
