/*
 * View contract that receives a loaded Cartoon on success or an error message.
 */
package cat.house.ui.view;

import cat.house.entity.Cartoon;

import house.cat.library_base.base.BaseContract;

public interface AnimationFragmentView extends BaseContract.BaseView {
    void onSuccess(Cartoon cartoon);

    void onError(String msg);
}
