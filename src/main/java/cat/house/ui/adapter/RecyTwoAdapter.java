/*
 * Lists the names in a SubWayData's data list as a single-choice second-level list. setTwoDatas
 * stores the data, clears the selection and rebinds. A row tap stores the tapped index in
 * mSelectedPos and rebinds all rows so that only that row is highlighted. It then hands the
 * listener both the index and the id of the tapped entry.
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
import cat.house.entity.SubWayData;

public class RecyTwoAdapter extends RecyclerView.Adapter<RecyTwoAdapter.ViewHolder> {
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
        void onItemCheckListener(int position,int id);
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
     * Null until setTwoDatas runs; getItemCount reports 0 while it is null, so no row reads it
     * unset.
     */
    private SubWayData mSubWayData;

    /**
     * 描述：设置二级列表的数据
     *
     * @param subWayData
     */
    public void setTwoDatas(SubWayData subWayData) {
        this.mSubWayData = subWayData;
        // Cleared because an index from the previous list would otherwise highlight an unrelated
        // row in the new one.
        mSelectedPos = -1;
        notifyDataSetChanged();
    }


    public RecyTwoAdapter(Context context) {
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
        // Position indexes getData() directly; the same index supplies the id passed to the
        // listener on a tap.
        holder.mTvName.setText(mSubWayData.getData().get(position).getName());
        // 选中项高亮
        if (position == mSelectedPos) {
            holder.mTvName.setTextColor(Color.parseColor("#5fa4ce"));
        } else {
            // The else resets reused rows; otherwise a view that once held the selection would
            // stay highlighted.
            holder.mTvName.setTextColor(Color.parseColor("#333333"));
        }
        // Rows get a click handler only if a listener was set before they were bound.
        if (mItemCheckListener != null) {
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先得到了点击的新位置
                    mSelectedPos = position;
                    // 再刷新界面
                    notifyDataSetChanged();

                    // The id is looked up at tap time from mSubWayData, using the position
                    // captured when the row was bound.
                    mItemCheckListener.onItemCheckListener(position,mSubWayData.getData().get(position).getId());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mSubWayData == null ? 0 : mSubWayData.getData().size();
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
