/*
 * View contract that receives a HouseDetail and a collect result as AddRepair, with one string
 * error callback for both.
 */
package cat.house.ui.view;

import cat.house.entity.AddRepair;
import cat.house.entity.HouseDetail;

import house.cat.library_base.base.BaseContract;

public interface HouseDetailView extends BaseContract.BaseView {
    void onHouseInfo(HouseDetail houseDetail);

    void onCollect(AddRepair addRepair);

    void onError(String msg);

}
