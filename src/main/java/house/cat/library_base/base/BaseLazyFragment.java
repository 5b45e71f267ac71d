/*
 * Subclasses supply only a layout id. onCreateView inflates it with the container's layout
 * parameters but does not attach it, because the fragment manager adds the view itself. An id of 0
 * falls back to Fragment's default view.
 */
package house.cat.library_base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base whose view comes from setLayoutId(); 0 means no layout.
 */
public abstract class BaseLazyFragment extends Fragment {

    protected abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = setLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }
}
