/*
 * Holds the paging logic shared by the tab lists: an XRecyclerView, a row list and a page counter.
 * Pull-to-refresh resets the counter to 1, and load-more derives it from the number of rows held.
 * Both then call the subclass's load, whose presenter callback reports back through show or
 * onError. show merges the rows, sets whether more pages remain and ends the spinner.
 */
package cat.house.ui.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged XRecyclerView list (paging as in MyCollectListActivity). Without an adapter of its own
 * it shows title(item) in plain rows.
 */
public abstract class ListPage<T> {
    protected Context mContext;
    protected XRecyclerView mRecy;
    /**
     * Either the caller's adapter or the built-in TextAdapter. TextAdapter reads mList, and a
     * supplied adapter has to be given that same list, as ActivityPage does.
     */
    protected RecyclerView.Adapter mAdapter;
    protected List<T> mList = new ArrayList<>();
    /**
     * The 1-based page that the next load asks for.
     */
    protected int page = 1;
    protected int pagesize = 10;

    public ListPage(Context context, XRecyclerView recy, RecyclerView.Adapter adapter) {
        mContext = context;
        mRecy = recy;
        mAdapter = adapter != null ? adapter : new TextAdapter();
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        mRecy.setAdapter(mAdapter);
        mRecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at the first page, so show will replace the rows.
                page = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                // The next page after the rows shown, so a failed page is asked again.
                page = mList.size() / pagesize + 1;
                // Example: after two full pages (20 rows, pagesize 10), this asks for page 3.
                load();
            }
        });
    }

    /** Asks for page `page`. */
    protected abstract void load();

    protected abstract void onItemClick(T item);

    /**
     * The default label is empty; subclasses that rely on TextAdapter override it.
     */
    protected String title(T item) {
        return "";
    }

    /** Page 1 replaces the rows, later pages are appended; the last page ends paging. */
    public void show(List<T> list, int totalPage) {
        // page still holds the value load used, so a first-page response clears the old rows
        // before adding.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Example: page 3 of totalPage 3 turns off further load-more, while page 2 of 3 leaves it
        // on.
        mRecy.setNoMore(page >= totalPage);
        mRecy.refreshComplete();
    }

    public void onError(String msg) {
        RxToast.error(msg);
        // Ends the spinner without changing the rows or the page.
        mRecy.refreshComplete();
    }

    public void showError() {
        onError("服务器遇到点问题，请稍后再试");
    }

    public void complete() {
        mRecy.refreshComplete();
    }

    private class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item is captured at bind time for the click handler.
            final T item = mList.get(position);
            ((TextView) holder.itemView).setText(title(item));
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
