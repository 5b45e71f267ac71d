/*
 * Runs the cartoon tab with two presenters. AnimationFragmentPresenter fills the series header
 * (image, title and detail) in the activity's layout, while SelectEpisodePresenter supplies the
 * paged episode list. No adapter is passed to ListPage, so episodes appear in its plain text rows
 * labelled by title(). Both requests start in the constructor, and detach releases both
 * presenters.
 */
package cat.house.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.CartoonList;
import cat.house.entity.Cartoon;
import cat.house.ui.activity.CartoonDetailActivity;
import cat.house.ui.presenter.AnimationFragmentPresenter;
import cat.house.ui.presenter.SelectEpisodePresenter;
import cat.house.ui.view.AnimationFragmentView;
import cat.house.ui.view.SelectEpisodeView;
import cat.house.utils.Imageheader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxActivityTool;

/**
 * 动漫 tab: the series on top, its paged episodes below; an episode opens its detail.
 */
public class CartoonPage extends ListPage<CartoonList.DataBean.ListBean>
        implements AnimationFragmentView, SelectEpisodeView {
    AnimationFragmentPresenter mPresenter;
    SelectEpisodePresenter mEpisodePresenter;
    private Activity mActivity;

    public CartoonPage(Activity activity) {
        // A null adapter makes ListPage fall back to its built-in text rows.
        super(activity, activity.findViewById(R.id.main_cartoon_list), null);
        mActivity = activity;
        mPresenter = new AnimationFragmentPresenter(activity);
        mPresenter.attachView(this);
        mEpisodePresenter = new SelectEpisodePresenter(activity);
        mEpisodePresenter.attachView(this);
        // The header request runs once here and is not repeated on pull-to-refresh; only the
        // episode list reloads through load.
        mPresenter.getCartoon();
        mRecy.refresh();
    }

    /**
     * Both presenters were attached to this page, so both must be detached.
     */
    public void detach() {
        mPresenter.detachView();
        mEpisodePresenter.detachView();
    }

    @Override
    protected void load() {
        // Uses page and pagesize as set by the ListPage listener: 1 on refresh, the next page on
        // load more.
        mEpisodePresenter.getCartoonList(page, pagesize);
    }

    @Override
    protected String title(CartoonList.DataBean.ListBean item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(CartoonList.DataBean.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        RxActivityTool.skipActivity(mContext, CartoonDetailActivity.class, bundle);
    }

    @Override
    public void onSuccess(Cartoon cartoon) {
        if (cartoon.getCode() == 200) {
            // The header views are looked up in the activity on each success, and the image path
            // is prefixed with Imageheader.image to build its URI.
            Cartoon.DataBean data = cartoon.getData();
            ((SimpleDraweeView) mActivity.findViewById(R.id.main_cartoon_image)).setImageURI(Imageheader.image + data.getImage());
            ((TextView) mActivity.findViewById(R.id.main_cartoon_title)).setText(data.getTitle());
            ((TextView) mActivity.findViewById(R.id.main_cartoon_detail)).setText(data.getDetail());
        } else {
            // A failed header goes through the list's onError, which also ends any refresh
            // spinner.
            onError(cartoon.getDesc());
        }
    }

    @Override
    public void onSuccess(CartoonList cartoonList) {
        // Code 200 shows the episode rows; any other code shows its description.
        if (cartoonList.getCode() == 200) {
            show(cartoonList.getData().getList(), cartoonList.getData().getTotalPage());
        } else {
            onError(cartoonList.getDesc());
        }
    }
}
