/*
 * Bottom-anchored dialog card for one rental listing. Each constructor runs initView, which
 * inflates dialog_house and binds the annotated views. When house data was given, initView also
 * fills in the picture, community, rent and house type, and monthly price. Taps on the close icon
 * cancel the dialog, and taps on the house row go to the HouseClickListener set through
 * setRxDialogCallListener. Only the constructor taking a DataBean supplies mHouse; the others set
 * just the theme, alpha, gravity or layout type.
 */
package cat.house.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.house.R;
import cat.house.entity.HotHouseListWithLocation;
import cat.house.utils.Imageheader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vondear.rxtools.view.dialog.RxDialog;

import house.cat.library_base.weight.XTextView;

public class RxDialogEnroll extends RxDialog {
    public enum LayoutType {
        TITLE, NO_TITLE
    }

    @BindView(R.id.tv_commity_name)
    TextView mTvCommityName;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_house)
    SimpleDraweeView mIvHouse;
    @BindView(R.id.tv_house_desc)
    TextView mTvHouseDesc;
    @BindView(R.id.tv_xinyongzu)
    XTextView mTvXinyongzu;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_house)
    LinearLayout mLlHouse;
    private HotHouseListWithLocation.DataBean mHouse;
    private HouseClickListener mHouseClickListener;
    private LayoutType mLayoutType = LayoutType.TITLE;

    public void setRxDialogCallListener(HouseClickListener houseClickListener) {
        mHouseClickListener = houseClickListener;
    }

    public RxDialogEnroll(Activity context, HotHouseListWithLocation.DataBean house) {
        super(context);
        // Must be assigned before initView, which returns early while mHouse is still null.
        mHouse = house;
        initView(context);
    }


    public RxDialogEnroll(Activity context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public RxDialogEnroll(Activity context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView(context);
    }

    public RxDialogEnroll(Activity context, LayoutType layoutType) {
        super(context);
        this.mLayoutType = layoutType;
        initView(context);
    }

    public RxDialogEnroll(Activity context, int themeResId, LayoutType layoutType) {
        super(context, themeResId);
        this.mLayoutType = layoutType;
        initView(context);
    }

    public RxDialogEnroll(Activity context, float alpha, int gravity, LayoutType layoutType) {
        super(context, alpha, gravity);
        this.mLayoutType = layoutType;
        initView(context);
    }

    public ImageView getCancelView() {
        return mIvClose;
    }

    /**
     * Stored by the LayoutType constructors; TITLE when none is given.
     */
    public LayoutType getLayoutType() {
        return mLayoutType;
    }

    private void initView(Activity context) {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_house,null));
        // Binding follows setContentView because the lookups search the dialog's inflated views.
        ButterKnife.bind(this);
        mLayoutParams.gravity = Gravity.BOTTOM;
        // The constructors without house data leave the views as laid out.
        if (mHouse == null) return;
        // The pattern is a character class of apostrophe and comma, so "a.jpg,b.jpg" yields
        // ["a.jpg","b.jpg"], and only the first name, prefixed by Imageheader.image, is loaded.
        String[] split = mHouse.getPic().split("['\',']");
        // With no name, e.g. from "" or ",,", the placeholder shows.
        if (split == null || split.length == 0 || split[0].isEmpty()) {
            mIvHouse.setImageResource(R.drawable.adone);
        } else {
            mIvHouse.setImageURI(Imageheader.image + split[0]);
        }
        mTvCommityName.setText(mHouse.getCommunity());
        // Rent type and house type are joined by a bar, e.g. "A|B", and the price gets the
        // per-month yuan suffix, e.g. 2500 becomes "2500元/月".
        mTvHouseDesc.setText(mHouse.getRentType() + "|" + mHouse.getHouseType());
        mTvPrice.setText(mHouse.getPrice() + "元/月");
    }

    @OnClick({R.id.iv_close, R.id.ll_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                cancel();
                break;
            case R.id.ll_house:
                // setRxDialogCallListener has to be called before the row is tapped, since the
                // listener field starts out null.
                mHouseClickListener.onClickListener();
                break;
        }
    }

    public interface HouseClickListener {
        void onClickListener();
    }
}
