/*
 * Binds repair records into rows showing type, formatted time, detail and address, one record per
 * row in the order given. The list comes from setDatas and is held by reference, rows have no
 * click handling, and a null list shows nothing.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.RepairList;
import cat.house.utils.StampToDateUtil;

import java.util.List;

/**
 * The user's repair records: parts, service time, description and address.
 */
public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setDatas runs; getItemCount then returns zero.
     */
    private List<RepairList.DataBean.ListBean> mListBeans;

    public RepairListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Swaps in a new list and redraws all rows; nothing is merged here, so a caller showing more
     * records passes the full list.
     */
    public void setDatas(List<RepairList.DataBean.ListBean> listBeans) {
        mListBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_repair, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RepairList.DataBean.ListBean listBean = mListBeans.get(position);
        holder.mTvType.setText(listBean.getType());
        // The numeric date is turned into a string before StampToDateUtil formats it, because it
        // is passed to that helper as text.
        holder.mTvTime.setText(StampToDateUtil.stampToDate("" + listBean.getDate()));
        holder.mTvDetail.setText(listBean.getDetail());
        holder.mTvAddress.setText(listBean.getAddress());
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    /**
     * The four text views are looked up once per inflated row, so rebinding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvType;
        TextView mTvTime;
        TextView mTvDetail;
        TextView mTvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            mTvType = itemView.findViewById(R.id.adapter_tv_type);
            mTvTime = itemView.findViewById(R.id.adapter_tv_time);
            mTvDetail = itemView.findViewById(R.id.adapter_tv_detail);
            mTvAddress = itemView.findViewById(R.id.adapter_tv_address);
        }
    }
}
