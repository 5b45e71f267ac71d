// Stand-in for hongyang's TagFlowLayout: one view per adapter item; a tap selects that tag alone
// (tapping it again clears it) and reports it to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    // Rebuilds the tags from the adapter, so no tag is selected afterwards.
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        if (mTagAdapter == null) return;
        for (int i = 0; i < mTagAdapter.mTagDatas.length; i++) {
            final int position = i;
            final View tag = mTagAdapter.getView(this, i, mTagAdapter.mTagDatas[i]);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean select = !tag.isSelected();
                    for (int j = 0; j < getChildCount(); j++) getChildAt(j).setSelected(false);
                    tag.setSelected(select);
                    if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
