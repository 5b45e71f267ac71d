package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cat.house.R;
import cat.house.entity.CollectList;

import java.util.List;

/**
 * Collected houses, drawn as the house list's cards. A row tap reports the house id.
 */
public class CollectListAdapter extends RecyclerView.Adapter<HouseListAdapter.ViewHolder> {
    private Context mContext;
    private List<CollectList.DataBean.ListBean> mListBeans;
    private ItemClickListener mItemClickListener;

    public CollectListAdapter(Context context) {
        this.mContext = context;
    }

    public interface ItemClickListener {
        void onItemClick(int id);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setDatas(List<CollectList.DataBean.ListBean> listBeans) {
        mListBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public HouseListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_house, parent, false));
    }

    @Override
    public void onBindViewHolder(HouseListAdapter.ViewHolder holder, int position) {
        final CollectList.DataBean.ListBean listBean = mListBeans.get(position);
        holder.bind(listBean.getPic(), listBean.getCommunity(),
                listBean.getRentType() + "-" + listBean.getHouseType() + "-" + listBean.getArea() + "㎡",
                listBean.getStreet(), listBean.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(listBean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }
}
