/*
 * Turns AMap POI search results into rows of a title and an address line, and reports a row tap to
 * an optional listener as an index into the list given to setDatas. The caller keeps that list and
 * maps the reported position back to its own PoiItem; the adapter only holds a reference to
 * whatever list was last passed in.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.house.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Search results of the community chooser: name and address. A tap reports the row position.
 */
public class PoiRecyViewAdapter extends RecyclerView.Adapter<PoiRecyViewAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setDatas is called; getItemCount then reports zero, so no row is bound.
     */
    private List<PoiItem> mPoiItems;
    private ItemClickedListener mItemClickedListener;

    public PoiRecyViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The position passed is the one the row had when it was last bound.
     */
    public interface ItemClickedListener {
        void ClickedListener(int position);
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        mItemClickedListener = itemClickedListener;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void setDatas(List<PoiItem> poiItems) {
        mPoiItems = poiItems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PoiItem poiItem = mPoiItems.get(position);
        holder.mTvTitle.setText(poiItem.getTitle());
        // getAdName() and getSnippet() are joined with no separator between them.
        holder.mTvAddress.setText(poiItem.getAdName() + poiItem.getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mItemClickedListener != null) {
                    mItemClickedListener.ClickedListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPoiItems == null ? 0 : mPoiItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.adapter_tv_title);
            mTvAddress = itemView.findViewById(R.id.adapter_tv_address);
        }
    }
}
