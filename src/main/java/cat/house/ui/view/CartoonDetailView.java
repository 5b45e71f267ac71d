/*
 * View contract receiving a CartoonDetail on success or an error message string.
 */
package cat.house.ui.view;

import cat.house.entity.CartoonDetail;

import house.cat.library_base.base.BaseContract;

public interface CartoonDetailView extends BaseContract.BaseView {
    void onSuccess(CartoonDetail cartoonDetail);

    void onError(String msg);
}
