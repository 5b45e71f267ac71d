/*
 * Runs the news tab. Titles from ClubInfoPresenter appear in ListPage's plain text rows, pages
 * load through the shared refresh and load-more listener, and a tap opens the detail screen for
 * that item's id.
 */
package cat.house.ui.page;

import android.content.Context;
import android.os.Bundle;

import cat.house.entity.NewsList;
import cat.house.ui.activity.InfoDetailActivity;
import cat.house.ui.presenter.ClubInfoPresenter;
import cat.house.ui.view.ClubInfoView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vondear.rxtools.RxActivityTool;

/**
 * 资讯 tab: the paged news titles; an item opens the news detail.
 */
public class NewsPage extends ListPage<NewsList.DataBean.ListBean> implements ClubInfoView {
    ClubInfoPresenter mPresenter;

    public NewsPage(Context context, XRecyclerView recy) {
        // No adapter is given, so rows show title() as plain text.
        super(context, recy, null);
        mPresenter = new ClubInfoPresenter(context);
        mPresenter.attachView(this);
        // Starts the first page load.
        mRecy.refresh();
    }

    public void detach() {
        mPresenter.detachView();
    }

    @Override
    protected void load() {
        mPresenter.getNewsList(page, pagesize);
    }

    @Override
    protected String title(NewsList.DataBean.ListBean item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(NewsList.DataBean.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        RxActivityTool.skipActivity(mContext, InfoDetailActivity.class, bundle);
    }

    @Override
    public void onSuccess(NewsList newsList) {
        // Code 200 shows the page; any other code shows its description as an error.
        if (newsList.getCode() == 200) {
            show(newsList.getData().getList(), newsList.getData().getTotalPage());
        } else {
            onError(newsList.getDesc());
        }
    }
}
