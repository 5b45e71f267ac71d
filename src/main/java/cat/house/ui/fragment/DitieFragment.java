/*
 * Lazy-loading fragment whose one override supplies its layout id to BaseLazyFragment.
 */
package cat.house.ui.fragment;

import house.cat.library_base.base.BaseLazyFragment;

public class DitieFragment extends BaseLazyFragment {


    @Override
    protected int setLayoutId() {
        return 0;
    }

}
