// Stand-in for hongyang's TagAdapter: the tag data and the view made for each tag.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {
    final T[] mTagDatas;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
