/*
 * Shows the entries of a FilterSubWay's data list as a single-choice list of names, highlighting
 * the last tapped row. setFirstDatas swaps in new data and clears the selection. onBindViewHolder
 * reads both mFilterSubWay and mSelectedPos. A row tap stores its index in mSelectedPos, rebinds
 * every row through notifyDataSetChanged, then reports the index to the ItemCheckListener. Rows
 * get click handlers only when a listener was set before they were bound.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.FilterSubWay;

public class RecyOneAdapter extends RecyclerView.Adapter<RecyOneAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * until a tap.
     */
    private int mSelectedPos = -1;
    private Context mContext;
    private ItemCheckListener mItemCheckListener;

    /**
     * 接口
     */
    public interface ItemCheckListener {
        /**
         * 接口中的点击每一项的实现方法
         *
         * @param position 点击的下标
         */
        void onItemCheckListener(int position);
    }

    /**
     * 把自定义接口设置出来
     *
     * @param itemCheckListener
     */
    public void setItemCheckListener(ItemCheckListener itemCheckListener) {
        this.mItemCheckListener = itemCheckListener;
    }

    /**
     * 设置第一项数据
     *
     * @param datas
     */
    public void setFirstDatas(FilterSubWay datas) {
        // 清除选中状态
        mSelectedPos = -1;
        this.mFilterSubWay = datas;
        // A full rebind is needed so that a row highlighted under the old data loses its color.
        notifyDataSetChanged();
    }

    /**
     * Null until setFirstDatas runs; getItemCount reports 0 while it is null, so onBindViewHolder
     * never reads it unset.
     */
    private FilterSubWay mFilterSubWay;

    public RecyOneAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The adapter position indexes getData() directly, so row n shows the name of the n-th
        // entry.
        holder.mTvName.setText(mFilterSubWay.getData().get(position).getName());
        // 选中项高亮
        if (position == mSelectedPos) {
            holder.mTvName.setTextColor(Color.parseColor("#5fa4ce"));
        } else {
            // Both branches set a color because views are reused; without this else, a reused row
            // would keep the highlight color.
            holder.mTvName.setTextColor(Color.parseColor("#333333"));
        }

        // With no listener set, rows get no click handler, so taps neither select nor highlight
        // anything.
        if (mItemCheckListener != null) {
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先得到了点击的新位置
                    mSelectedPos = position;
                    // 再刷新界面
                    notifyDataSetChanged();

                    // Called after the selection is stored and the rebind is requested, so the
                    // highlight already follows the tapped row.
                    mItemCheckListener.onItemCheckListener(position);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return mFilterSubWay == null ? 0 : mFilterSubWay.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.ll_item_filter);
            mTvName = itemView.findViewById(R.id.cb_first);
        }
    }
}
