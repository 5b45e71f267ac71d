/*
 * Shows the third-level names under a QuXian as a single-choice list. The list shown is
 * getChildren().get(0).getChildren().get(onePosition).getChildren(). setTwoDatas sets the data and
 * onePosition together, clears the selection, and rebinds. Binding and counting both follow that
 * path, so they always agree. A tap stores and highlights the row, then reports its index and the
 * name it currently shows to the listener.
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

public class RecyTwoQuAdapter extends RecyclerView.Adapter<RecyTwoQuAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * until a tap.
     */
    private int mSelectedPos = -1;
    private Context mContext;
    private ItemCheckListener mItemCheckListener;
    /**
     * Selects which entry under the first child supplies the rows; it starts at 0.
     */
    private int onePosition=0;
    /**
     * 接口
     */
    public interface ItemCheckListener {
        /**
         * 接口中的点击每一项的实现方法
         *
         * @param position 点击的下标
         */
        void onItemCheckListener(int position,String street);
    }

    /**
     * 把自定义接口设置出来
     *
     * @param itemCheckListener
     */
    public void setItemCheckListener(ItemCheckListener itemCheckListener) {
        this.mItemCheckListener = itemCheckListener;
    }

    private QuXian mQuXian;

    /**
     * 描述：设置二级列表的数据
     *
     * @param quXian
     */
    public void setTwoDatas(QuXian quXian, int onePosition) {
        this.mQuXian = quXian;
        this.mSelectedPos = -1;
        // Set before the rebind so that the count and the names both come from the new branch. For
        // example, setTwoDatas(q, 2) lists the children of q's first child's third entry.
        this.onePosition=onePosition;
        notifyDataSetChanged();
    }


    public RecyTwoQuAdapter(Context context) {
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
        // Assumes the first child exists and has an entry at onePosition.
        holder.mTvName.setText(mQuXian.getChildren().get(0).getChildren().get(onePosition).getChildren().get(position).getName());

        // 选中项高亮
        if (position == mSelectedPos) {
            holder.mTvName.setTextColor(Color.parseColor("#5fa4ce"));
        } else {
            // Resets reused rows so that only the row at mSelectedPos keeps the highlight color.
            holder.mTvName.setTextColor(Color.parseColor("#333333"));
        }

        // Rows bound while no listener is set get no click handler.
        if (mItemCheckListener != null) {
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先得到了点击的新位置
                    mSelectedPos = position;
                    // 再刷新界面
                    notifyDataSetChanged();

                    // The street text is taken from the TextView at tap time, and +"" turns its
                    // CharSequence into a String.
                    mItemCheckListener.onItemCheckListener(position,holder.mTvName.getText()+"");
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mQuXian != null ? mQuXian.getChildren().get(0).getChildren().get(onePosition).getChildren().size() : 0;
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
