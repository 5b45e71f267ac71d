/*
 * View contract receiving a NewsDetail on success or an error message string.
 */
package cat.house.ui.view;

import cat.house.entity.NewsDetail;

import house.cat.library_base.base.BaseContract;

public interface InfoDetailView extends BaseContract.BaseView {
    void onSuccess(NewsDetail newsDetail);

    void onError(String msg);
}
