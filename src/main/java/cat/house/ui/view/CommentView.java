/*
 * View contract taking an AddRepair response on success; its error callback carries no message.
 */
package cat.house.ui.view;

import cat.house.entity.AddRepair;

import house.cat.library_base.base.BaseContract;

public interface CommentView extends BaseContract.BaseView {
    void onSuccess(AddRepair addRepair);

    void onError();
}
