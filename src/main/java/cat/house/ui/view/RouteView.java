package cat.house.ui.view;

import cat.house.entity.RouteList;

import house.cat.library_base.base.BaseContract;

/**
 * RoutePresenter calls complete() before onSuccess. Its failures go to onError().
 */
public interface RouteView extends BaseContract.BaseView {
    void onSuccess(RouteList routeList);

    void onError();
}
