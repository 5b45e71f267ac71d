// Stand-in for XRecyclerView: a RecyclerView with header rows, refresh() from code or by pulling the list down
// from its top, and load-more at the end of the list (no header or footer animations).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE; // + header index
    private static final int PULL_DISTANCE_DP = 40;
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mNoMore;
    private boolean mLoading; // a refresh or a load-more is in flight
    private float mPullStartY = -1; // where the last drag began, or -1 if the list was not at its top
    private int mLimitNumberToCallLoadMore = 1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoading = false;
    }

    public void setLimitNumberToCallLoadMore(int limit) {
        mLimitNumberToCallLoadMore = limit;
    }

    // Indicator styles only pick animations, which this stand-in does not draw.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    // A refresh starts paging over: it clears "no more" and calls onRefresh at once; no load-more starts until
    // refreshComplete().
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mLoading = true;
            mNoMore = false;
            mLoadingListener.onRefresh();
        }
    }

    // Ends a refresh or a load-more.
    public void refreshComplete() {
        mLoading = false;
    }

    // A drag that starts with the list at its top and is released past the pull distance below refreshes it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPullStartY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mPullStartY >= 0 && !mLoading
                && e.getY() - mPullStartY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    // Load more once the last visible row is within the limit of the end.
    private void checkLoadMore() {
        LayoutManager lm = getLayoutManager();
        if (mLoadingListener == null || !mLoadingMoreEnabled || mNoMore || mLoading
                || !(lm instanceof LinearLayoutManager) || lm.getItemCount() <= mHeaderViews.size()) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= lm.getItemCount() - mLimitNumberToCallLoadMore) {
            mLoading = true;
            mLoadingListener.onLoadMore();
        }
    }

    // Draws the drawable as a line between rows, not above the first row.
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (parent.getChildAdapterPosition(view) > mHeaderViews.size()) {
                outRect.top = mDivider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) <= mHeaderViews.size()) continue;
                int bottom = child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin;
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
                mDivider.draw(c);
            }
        }
    }

    // Puts the header views before the user's rows and forwards the user's change notices, shifted past the headers.
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + mHeaderViews.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + mHeaderViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + mHeaderViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            int h = mHeaderViews.size();
            return position < h ? HEADER_TYPE + position : mAdapter.getItemViewType(position - h);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaderViews.size()) {
                return new ViewHolder(mHeaderViews.get(viewType - HEADER_TYPE)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position >= mHeaderViews.size()) {
                mAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            }
        }
    }
}
