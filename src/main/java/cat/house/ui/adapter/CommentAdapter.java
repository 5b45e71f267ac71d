/*
 * Adapts a list of activity comments to rows of avatar, nickname, time and content. setDatas swaps
 * in the comments of an activity detail and redraws all rows. The list field is package-visible
 * with a wildcard type so CartoonCommentAdapter can set its own comment list and reuse the
 * binding. A null list shows no rows.
 */
package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.ActivityDetail;
import cat.house.utils.Imageheader;
import cat.house.utils.StampToDateUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Comments of an activity: avatar, nickname, time and content.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Wildcard element type lets a list of a comment subtype be assigned; read only through get
     * and size.
     */
    List<? extends ActivityDetail.CommentBean> mComments;

    public CommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list, so every row is redrawn.
     */
    public void setDatas(ActivityDetail.DataBeanX data) {
        mComments = data.getComment();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivityDetail.CommentBean bean = mComments.get(position);
        // Each row's display is done in the holder so both adapters bind the same way.
        holder.bind(bean.getPic(), bean.getNickname(), bean.getTime(), bean.getContent());
    }

    @Override
    public int getItemCount() {
        // Null before setDatas, giving zero rows instead of an error.
        return mComments == null ? 0 : mComments.size();
    }

    /**
     * Comment row holder, shared with CartoonCommentAdapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvAvatar;
        TextView mTvNick;
        TextView mTvTime;
        TextView mTvContent;

        ViewHolder(View itemView) {
            super(itemView);
            mIvAvatar = itemView.findViewById(R.id.adapter_iv_avatar);
            mTvNick = itemView.findViewById(R.id.adapter_tv_nick);
            mTvTime = itemView.findViewById(R.id.adapter_tv_time);
            mTvContent = itemView.findViewById(R.id.adapter_tv_content);
        }

        void bind(String pic, String nickname, long time, String content) {
            // pic is a file name joined to Imageheader.image.
            mIvAvatar.setImageURI(Imageheader.image + pic);
            mTvNick.setText(nickname);
            // The time stamp is turned to a string for StampToDateUtil.
            mTvTime.setText(StampToDateUtil.stampToDate("" + time));
            mTvContent.setText(content);
        }
    }
}
