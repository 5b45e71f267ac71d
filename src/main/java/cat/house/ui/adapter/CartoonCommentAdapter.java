package cat.house.ui.adapter;

import android.content.Context;

import cat.house.entity.CartoonDetail;

/**
 * Comments of a cartoon episode (CartoonDetail's comments are activity comments), drawn like the activity comments.
 */
public class CartoonCommentAdapter extends CommentAdapter {

    public CartoonCommentAdapter(Context context) {
        super(context);
    }

    public void setDatas(CartoonDetail.DataBean data) {
        mComments = data.getComment();
        notifyDataSetChanged();
    }
}
