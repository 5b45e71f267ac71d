/*
 * View contract; SelectEpisodePresenter passes each loaded CartoonList page to onSuccess after
 * complete().
 */
package cat.house.ui.view;

import cat.house.entity.CartoonList;

import house.cat.library_base.base.BaseContract;

public interface SelectEpisodeView extends BaseContract.BaseView {
    void onSuccess(CartoonList cartoonList);

    void onError(String msg);
}
