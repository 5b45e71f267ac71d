/*
 * View contract receiving a CollectList on success, or an error message otherwise.
 */
package cat.house.ui.view;

import cat.house.entity.CollectList;

import house.cat.library_base.base.BaseContract;

public interface MyCollectListView extends BaseContract.BaseView {
    void onSuccess(CollectList collectList);

    void onError(String msg);


}
