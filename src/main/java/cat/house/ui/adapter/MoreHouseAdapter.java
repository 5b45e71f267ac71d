/*
 * Adapts the other houses carried in a house detail reply to small cards. It reuses
 * HouseListAdapter's card holder and bind with its own layout, so that layout must hold the same
 * view ids. setDatas takes the list out of the reply and redraws all cards; a tap sends the house
 * id to the listener. A null list shows no cards.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.house.R;
import cat.house.entity.HouseDetail;

import java.util.List;

/**
 * Horizontal row of the other houses that come with a house detail. A tap reports the house id.
 */
public class MoreHouseAdapter extends RecyclerView.Adapter<HouseListAdapter.ViewHolder> {
    private Context mContext;
    private List<HouseDetail.DataBeanX.DataBean> mList;
    /**
     * Optional; taps do nothing until it is set.
     */
    private moreHouseClickListener mMoreHouseClickListener;

    public MoreHouseAdapter(Context context) {
        this.mContext = context;
    }

    public interface moreHouseClickListener {
        void itemClickListener(int id);
    }

    public void setMoreHouseClickListener(moreHouseClickListener listener) {
        mMoreHouseClickListener = listener;
    }

    public void setDatas(HouseDetail.DataBeanX data) {
        // The list inside the reply may be null, which shows no cards.
        mList = data.getList();
        notifyDataSetChanged();
    }

    @Override
    public HouseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The smaller layout is inflated, but the holder looks up the house card's ids in it.
        return new HouseListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_more_house, parent, false));
    }

    @Override
    public void onBindViewHolder(HouseListAdapter.ViewHolder holder, int position) {
        final HouseDetail.DataBeanX.DataBean bean = mList.get(position);
        // Unlike the main list, the middle line has no area; e.g. "A-B".
        holder.bind(bean.getPic(), bean.getCommunity(), bean.getRentType() + "-" + bean.getHouseType(),
                bean.getStreet(), bean.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreHouseClickListener != null) {
                    mMoreHouseClickListener.itemClickListener(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
