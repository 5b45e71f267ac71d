/*
 * View contract receiving a HotHouseListWithLocation result on success, or an error message string
 * on failure.
 */
package cat.house.ui.view;

import cat.house.entity.HotHouseListWithLocation;

import house.cat.library_base.base.BaseContract;

public interface SearchHouseMapView extends BaseContract.BaseView {
    void onSuccess(HotHouseListWithLocation hotHouseListWithLocation);

    void onError(String msg);
}
