package cat.house.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cat.house.R;
import cat.house.entity.CartoonDetail;

import java.util.List;

/**
 * Comments of a cartoon episode, drawn like the activity comments.
 */
public class CartoonCommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context mContext;
    private List<CartoonDetail.CommentBean> mComments;

    public CartoonCommentAdapter(Context context) {
        this.mContext = context;
    }

    public void setDatas(CartoonDetail.DataBean data) {
        mComments = data.getComment();
        notifyDataSetChanged();
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentAdapter.ViewHolder holder, int position) {
        CartoonDetail.CommentBean bean = mComments.get(position);
        holder.bind(bean.getPic(), bean.getNickname(), bean.getTime(), bean.getContent());
    }

    @Override
    public int getItemCount() {
        return mComments == null ? 0 : mComments.size();
    }
}
