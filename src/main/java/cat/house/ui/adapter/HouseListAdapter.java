/*
 * Adapts house list items to cards showing a cover photo, community, a rent type, house type and
 * area line, street and monthly price. setDatas swaps the list and redraws it, and a tap on a card
 * sends the house id to the listener set by setListener. The card holder is package-visible with
 * its bind method so CollectListAdapter and MoreHouseAdapter draw houses the same way. A null list
 * shows no cards.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.HouseList;
import cat.house.utils.Imageheader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * House rows of the filtered list: first photo, community, rent/house type and area, street and
 * monthly price. A row tap reports the house id.
 */
public class HouseListAdapter extends RecyclerView.Adapter<HouseListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Wildcard element type lets a list of a house item subtype be shown; read only through get
     * and size.
     */
    private List<? extends HouseList.DataBean.ListBean> mListBeans;
    private ItemClickListener mItemClickListener;

    public HouseListAdapter(Context context) {
        this.mContext = context;
    }

    public interface ItemClickListener {
        /**
         * Receives the id of the tapped house.
         */
        void itemHouseClick(int id);
    }

    public void setListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the whole list, so every card is redrawn.
     */
    public void setDatas(List<? extends HouseList.DataBean.ListBean> listBeans) {
        mListBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_house, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HouseList.DataBean.ListBean listBean = mListBeans.get(position);
        // The middle line joins three fields with dashes and a ㎡ sign; e.g. rent type "A", house
        // type "B" and area 60 give "A-B-60㎡".
        holder.bind(listBean.getPic(), listBean.getCommunity(),
                listBean.getRentType() + "-" + listBean.getHouseType() + "-" + listBean.getArea() + "㎡",
                listBean.getStreet(), listBean.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mItemClickListener != null) {
                    mItemClickListener.itemHouseClick(listBean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null before setDatas, giving zero cards.
        return mListBeans == null ? 0 : mListBeans.size();
    }

    /**
     * House card holder, shared with CollectListAdapter and MoreHouseAdapter (same ids).
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvHouse;
        TextView mTvTitle;
        TextView mTvDesc;
        TextView mTvAddress;
        TextView mTvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            mIvHouse = itemView.findViewById(R.id.adapter_iv_house);
            mTvTitle = itemView.findViewById(R.id.adapter_tv_title);
            mTvDesc = itemView.findViewById(R.id.adapter_tv_desc);
            mTvAddress = itemView.findViewById(R.id.adapter_tv_address);
            mTvPrice = itemView.findViewById(R.id.adapter_tv_price);
        }

        void bind(String pic, String title, String desc, String address, int price) {
            // Photo names are separated by ',' or '\''; the first one is the cover.
            String[] split = (pic + "").split("[',']");
            // Only separators, e.g. ",", give no pieces, and the name part then stays empty.
            mIvHouse.setImageURI(Imageheader.image + (split.length != 0 ? split[0] : ""));
            mTvTitle.setText(title);
            mTvDesc.setText(desc);
            mTvAddress.setText(address);
            // e.g. price 2500 shows "2500元/月".
            mTvPrice.setText(price + "元/月");
        }
    }
}
