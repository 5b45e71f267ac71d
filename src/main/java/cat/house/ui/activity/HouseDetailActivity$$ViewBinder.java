/*
 * Wires the detail screen's layout views into HouseDetailActivity's fields and routes five of them
 * to its onViewClicked handler. bind creates an InnerUnbinder whose constructor does all the
 * lookups, casts and listener wiring at once. The unbinder keeps the five clickable views so that
 * unbind can later detach their listeners as well as null the activity's fields. unbind must run
 * at most once per bind: a second call finds target already null and throws.
 */
package cat.house.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;
import cat.house.widget.MyGridView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.XTextView;

public class HouseDetailActivity$$ViewBinder<T extends HouseDetailActivity> implements ViewBinder<T> {
  /**
   * Nothing is looked up lazily: the returned unbinder has already filled every field and set
   * every click listener by the time bind returns, and the caller keeps it to undo that work.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HouseDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * This field and the four below keep the views that received click listeners, so unbind can
     * detach those listeners after the activity's own fields have been nulled.
     */
    private View backWhiteView;

    private View rentHouseView;

    private View callPhoneView;

    private View morePeizhiView;

    private View shareView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is missing from the view hierarchy; the quoted text
      // names the field and method so that error points at what failed to bind.
      view = finder.findRequiredView(source, R.id.iv_back_white, "field 'mIvBackWhite' and method 'onViewClicked'");
      target.mIvBackWhite = finder.castView(view, R.id.iv_back_white, "field 'mIvBackWhite'");
      backWhiteView = view;
      // Forwards to the activity's single onViewClicked, which tells the views apart by id; the
      // debouncing listener drops further clicks that arrive in quick succession after the first.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType both locates the view and checks it against the given class, so a
      // layout element of another type fails here rather than at a later use.
      target.mTvCenterWhite = finder.findRequiredViewAsType(source, R.id.tv_center_white, "field 'mTvCenterWhite'", XTextView.class);
      target.mRelaTitle = finder.findRequiredViewAsType(source, R.id.rela_title, "field 'mRelaTitle'", TintRelativeLayout.class);
      // Same pattern as the back button: look up, cast to the field's type, remember the view,
      // then attach the forwarding listener.
      view = finder.findRequiredView(source, R.id.rl_look_house, "field 'mRelaLookHouse' and method 'onViewClicked'");
      target.mRelaLookHouse = finder.castView(view, R.id.rl_look_house, "field 'mRelaLookHouse'");
      rentHouseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
      target.mTvVillage = finder.findRequiredViewAsType(source, R.id.tv_village, "field 'mTvVillage'", TextView.class);
      target.mTvHouseSize = finder.findRequiredViewAsType(source, R.id.tv_house_size, "field 'mTvHouseSize'", TextView.class);
      target.mTvHezu = finder.findRequiredViewAsType(source, R.id.tv_hezu, "field 'mTvHezu'", XTextView.class);
      target.mTvXinyongzu = finder.findRequiredViewAsType(source, R.id.tv_xinyongzu, "field 'mTvXinyongzu'", XTextView.class);
      target.mTvHouseAddress = finder.findRequiredViewAsType(source, R.id.tv_house_address, "field 'mTvHouseAddress'", XTextView.class);
      view = finder.findRequiredView(source, R.id.iv_call_phone, "field 'mIvCallPhone' and method 'onViewClicked'");
      target.mIvCallPhone = finder.castView(view, R.id.iv_call_phone, "field 'mIvCallPhone'");
      callPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvFloor = finder.findRequiredViewAsType(source, R.id.tv_floor, "field 'mTvFloor'", TextView.class);
      target.mTvPeizhi = finder.findRequiredViewAsType(source, R.id.tv_peizhi, "field 'mTvPeizhi'", XTextView.class);
      view = finder.findRequiredView(source, R.id.tv_more_peizhi, "field 'mTvMorePeizhi' and method 'onViewClicked'");
      target.mTvMorePeizhi = finder.castView(view, R.id.tv_more_peizhi, "field 'mTvMorePeizhi'");
      morePeizhiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvPublic = finder.findRequiredViewAsType(source, R.id.tv_public, "field 'mTvPublic'", XTextView.class);
      target.mGvRoom = finder.findRequiredViewAsType(source, R.id.gv_room, "field 'mGvRoom'", MyGridView.class);
      target.mGvPublic = finder.findRequiredViewAsType(source, R.id.gv_public, "field 'mGvPublic'", MyGridView.class);
      target.mRecyMoreHouse = finder.findRequiredViewAsType(source, R.id.recy_more_house, "field 'mRecyMoreHouse'", RecyclerView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
      target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field is declared as a plain View, so the found view is assigned without a type check.
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_house_price, "field 'mTvPrice'", TextView.class);
      target.mTvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
      target.mTvHouseType = finder.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
      // No listener is attached to the favourite button here; the activity sets its own in
      // configViews.
      target.mCbCollect = finder.findRequiredViewAsType(source, R.id.cb_collect, "field 'mCbCollect'", Button.class);
      target.mTvLook = finder.findRequiredViewAsType(source, R.id.tv_look_house, "field 'mTvLook'", TextView.class);
      target.mTvOrietation = finder.findRequiredViewAsType(source, R.id.tv_orietation, "field 'mTvOrietation'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise fail on the already-nulled listener
      // views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Dropping these references lets the activity stop holding views once the layout is torn
      // down; any later use of these fields in the activity sees null.
      target.mIvBackWhite = null;
      target.mTvCenterWhite = null;
      target.mRelaTitle = null;
      target.mRelaLookHouse = null;
      target.mBanner = null;
      target.mTvVillage = null;
      target.mTvHouseSize = null;
      target.mTvHezu = null;
      target.mTvXinyongzu = null;
      target.mTvHouseAddress = null;
      target.mIvCallPhone = null;
      target.mTvFloor = null;
      target.mTvPeizhi = null;
      target.mTvMorePeizhi = null;
      target.mTvPublic = null;
      target.mGvRoom = null;
      target.mGvPublic = null;
      target.mRecyMoreHouse = null;
      target.mScrollView = null;
      target.mIvShare = null;
      target.mViewLine = null;
      target.mTvPrice = null;
      target.mTvArea = null;
      target.mTvHouseType = null;
      target.mCbCollect = null;
      target.mTvLook = null;
      target.mTvOrietation = null;

      // Removing each listener breaks the link from the view back to the target, since each
      // anonymous listener captures target.
      backWhiteView.setOnClickListener(null);
      backWhiteView = null;
      rentHouseView.setOnClickListener(null);
      rentHouseView = null;
      callPhoneView.setOnClickListener(null);
      callPhoneView = null;
      morePeizhiView.setOnClickListener(null);
      morePeizhiView = null;
      shareView.setOnClickListener(null);
      shareView = null;

      // Cleared last, after everything above has run, so the guard at the top of unbind only trips
      // once all bindings are gone.
      this.target = null;
    }
  }
}
