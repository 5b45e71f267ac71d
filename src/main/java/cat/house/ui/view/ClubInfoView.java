/*
 * View contract receiving a NewsList on success, or an error message otherwise.
 */
package cat.house.ui.view;

import cat.house.entity.NewsList;

import house.cat.library_base.base.BaseContract;

public interface ClubInfoView extends BaseContract.BaseView {
    void onSuccess(NewsList newsList);

    void onError(String msg);
}
