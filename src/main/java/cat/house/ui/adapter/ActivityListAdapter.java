/*
 * Adapter for the event list. setDatas replaces the rows and refreshes the list. onBindViewHolder
 * fills each row's image, title, price, time and address from its list item. A tap on the row
 * layout passes the row position to the ItemClickListener. Row views reach the ViewHolder fields
 * through ButterKnife.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cat.house.R;
import cat.house.entity.ActivityList;
import cat.house.utils.Imageheader;
import cat.house.utils.StampToDateUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 活动列表的适配器
 */

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setDatas is called; getItemCount reports 0 in that state.
     */
    private List<ActivityList.DataBean.ListBean> mListBeans;
    /**
     * Must be set before any row is tapped, because the row click calls it without a null check.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public ActivityListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ActivityList.DataBean.ListBean listBean = mListBeans.get(position);
        // Splits on any apostrophe or comma and uses the first piece. The fallback image shows
        // when there is no first name: an empty string, or one of nothing but those characters.
        String[] split = listBean.getImage().split("['','']");
        if (split.length != 0 && !split[0].isEmpty()) {
            // The first name is appended to the Imageheader.image prefix to form the image URI.
            holder.mIvActivity.setImageURI(Imageheader.image + split[0]);
        } else {
            holder.mIvActivity.setImageResource(R.drawable.adone);
        }
        holder.mAvtivityTitle.setText(listBean.getTitle());
        // A money value of 0 shows the free label; any other value shows it with a 元 suffix, so 30
        // shows as "30元".
        if (listBean.getMoney() == 0) {
            holder.mTvAvtivityCost.setText("免费");
        } else {
            holder.mTvAvtivityCost.setText(String.valueOf(listBean.getMoney()) + "元");
        }
        // The timestamp is turned into a string first, then formatted by StampToDateUtil.
        holder.mTvAvtivityTime.setText(StampToDateUtil.stampToDate("" + listBean.getTime()));
        holder.mTvAvtivityAddress.setText(listBean.getAddress());
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the adapter position
                // at the time of the click.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    public void setDatas(List<ActivityList.DataBean.ListBean> listBeans) {
        // Keeps the caller's list itself, so later edits to it show after the next notify.
        mListBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_activity)
        SimpleDraweeView mIvActivity;
        @BindView(R.id.activity_type)
        TextView mActivityType;
        @BindView(R.id.avtivity_title)
        TextView mAvtivityTitle;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.tv_avtivity_time)
        TextView mTvAvtivityTime;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.tv_avtivity_address)
        TextView mTvAvtivityAddress;
        @BindView(R.id.cost)
        TextView mCost;
        @BindView(R.id.tv_avtivity_cost)
        TextView mTvAvtivityCost;
        @BindView(R.id.ll_item)
        LinearLayout mLinearLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the matching ViewHolder binder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
