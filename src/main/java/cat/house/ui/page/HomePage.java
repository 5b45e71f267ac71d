/*
 * Runs the home tab. It sets up the banner carousel, wires five entry views to one click handler
 * and asks HomePresenter for banners. A successful response turns each banner into an image URL
 * and a title for the carousel. Errors show a toast and hide the loading state view through
 * complete.
 */
package cat.house.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cat.house.R;
import cat.house.entity.BannerList;
import cat.house.ui.activity.FixActivity;
import cat.house.ui.activity.HouseListActivity;
import cat.house.ui.activity.MapSearchHouseActivity;
import cat.house.ui.presenter.HomePresenter;
import cat.house.ui.view.HomeView;
import cat.house.utils.Imageheader;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab: the banners, the house list by rent type, map search and the repair report.
 */
public class HomePage implements HomeView, View.OnClickListener {
    HomePresenter mPresenter;
    private Activity mActivity;
    private BGABanner mBanner;
    /**
     * Loading state view, shown until complete hides it.
     */
    private TextView mState;

    public HomePage(Activity activity) {
        mActivity = activity;
        mBanner = activity.findViewById(R.id.main_home_banner);
        // Each banner cell is a SimpleDraweeView whose model is the full image URL.
        mBanner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, String model, int position) {
                itemView.setImageURI(model);
            }
        });
        mState = activity.findViewById(R.id.main_home_state);
        // The three rent-type entries fall through to the default branch of onClick, so any id
        // added here other than map or fix must be a TextView.
        for (int id : new int[]{R.id.main_home_zhengzu, R.id.main_home_hezu, R.id.main_home_gongyu,
                R.id.main_home_map, R.id.main_home_fix}) {
            activity.findViewById(id).setOnClickListener(this);
        }
        // The banner request is sent once, from the constructor.
        mPresenter = new HomePresenter(activity);
        mPresenter.attachView(this);
        mPresenter.getBanner();
    }

    public void detach() {
        mPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home_map:
                RxActivityTool.skipActivity(mActivity, MapSearchHouseActivity.class);
                break;
            case R.id.main_home_fix:
                RxActivityTool.skipActivity(mActivity, FixActivity.class);
                break;
            default:
                // The rent type is the entry's text (整租/合租/单身公寓); no location is passed.
                Bundle bundle = new Bundle();
                // Example: tapping the entry that reads 合租 starts HouseListActivity with type set
                // to 合租.
                bundle.putString("type", ((TextView) v).getText().toString());
                RxActivityTool.skipActivity(mActivity, HouseListActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onSuccess(BannerList bannerList) {
        if (bannerList.getCode() == 200) {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Images and titles are built in the same order, so the carousel pairs them by index.
            for (BannerList.DataBean banner : bannerList.getData()) {
                // Each server path is prefixed with Imageheader.image.
                images.add(Imageheader.image + banner.getImage());
                titles.add(banner.getTitle());
            }
            mBanner.setData(R.layout.main_banner_item, images, titles);
        } else {
            // A non-200 code shows its description.
            onError(bannerList.getDesc());
        }
    }

    @Override
    public void onError(String msg) {
        RxToast.error(msg);
        // Hides the state view even on failure so it does not stay on screen.
        complete();
    }

    @Override
    public void showError() {
        // Used for failures that carry no server message; shows a fixed text.
        onError("服务器遇到点问题，请稍后再试");
    }

    @Override
    public void complete() {
        mState.setVisibility(View.GONE);
    }
}
