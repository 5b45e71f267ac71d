/*
 * View contract with three separate data callbacks, for a HouseList, a FilterSubWay and
 * SubWayData, plus one error callback carrying a message string.
 */
package cat.house.ui.view;

import cat.house.entity.FilterSubWay;
import cat.house.entity.HouseList;
import cat.house.entity.SubWayData;

import house.cat.library_base.base.BaseContract;

public interface HouseListView extends BaseContract.BaseView {
    void onHouseListDatas(HouseList houseList);

    void onFilterSubWay(FilterSubWay filterSubWay);

    void onSubWayDatas(SubWayData subWayData);

    void onError(String msg);

}
