/*
 * Shows the names one level below the first child of a QuXian as a single-choice list,
 * highlighting the last tapped row. setFirstDatas stores the data and clears the selection.
 * Binding and counting both walk getChildren().get(0).getChildren(), so only that first child's
 * entries are ever listed. A tap stores the index in mSelectedPos, rebinds all rows, then reports
 * the index to the ItemCheckListener.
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
import cat.house.entity.QuXian;

public class RecyOneQuAdapter extends RecyclerView.Adapter<RecyOneQuAdapter.ViewHolder> {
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
    public void setFirstDatas(QuXian datas) {
        // 清除选中状态
        mSelectedPos = -1;
        this.mQuXian = datas;
        // A full rebind is needed so that a row highlighted under the old data loses its color.
        notifyDataSetChanged();
    }

    /**
     * Null until setFirstDatas runs; getItemCount then reports 0, so no row is bound without data.
     */
    private QuXian mQuXian;

    public RecyOneQuAdapter(Context context) {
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
        // Assumes getChildren() holds at least one entry; row n shows the n-th child of that first
        // entry.
        holder.mTvName.setText(mQuXian.getChildren().get(0).getChildren().get(position).getName());
        // 选中项高亮
        if (position == mSelectedPos) {
            holder.mTvName.setTextColor(Color.parseColor("#5fa4ce"));
        } else {
            // Both branches set a color because views are reused; without this else, a reused row
            // would keep the highlight color.
            holder.mTvName.setTextColor(Color.parseColor("#333333"));
        }

        // Rows bound while no listener is set get no click handler, so tapping them neither
        // selects nor highlights.
        if (mItemCheckListener != null) {
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先得到了点击的新位置
                    mSelectedPos = position;
                    // 再刷新界面
                    notifyDataSetChanged();

                    mItemCheckListener.onItemCheckListener(position);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // Counts along the same path that onBindViewHolder reads, so every position it binds
        // exists in that list.
        return mQuXian != null ? mQuXian.getChildren().get(0).getChildren().size() : 0;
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
