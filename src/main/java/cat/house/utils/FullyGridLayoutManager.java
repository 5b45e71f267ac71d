package cat.house.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for use inside a scroll view: it never scrolls itself, so it is measured with all its rows
 * and the outer view does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
