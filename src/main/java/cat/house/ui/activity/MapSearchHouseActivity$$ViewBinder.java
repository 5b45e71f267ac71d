/*
 * Links the activity's view fields to views found by id in the given source and sends clicks on
 * three of them to the activity's onViewClicked. bind() does no work itself: it builds an
 * InnerUnbinder, whose constructor does every lookup and attaches every listener. That same object
 * undoes the work later. unbind() clears the fields and the three listeners, and it may run only
 * once for each bind.
 */
package cat.house.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.amap.api.maps.TextureMapView;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.XTextView;

public class MapSearchHouseActivity$$ViewBinder<T extends MapSearchHouseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MapSearchHouseActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these three fields holds one clickable view, so that unbind() can remove its
     * listener later; views without a click handler are not kept.
     */
    private View view2131558592;

    private View view2131558597;

    private View view2131559101;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is missing from the source, and the description string
      // names the field and method in that error; castView then casts the found view to the
      // field's type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      view2131558592 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
      // handled. ClickUtils.isClickAllowed() in onViewClicked is a separate check on top of this.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType finds and casts in one step; these four views get no listener, so
      // no extra reference is stored.
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mTvAllHouse = finder.findRequiredViewAsType(source, R.id.tv_all_house, "field 'mTvAllHouse'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_all_house, "field 'mLlAllHouse' and method 'onViewClicked'");
      target.mLlAllHouse = finder.castView(view, R.id.ll_all_house, "field 'mLlAllHouse'");
      view2131558597 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_location, "field 'mBtnLocation' and method 'onViewClicked'");
      target.mBtnLocation = finder.castView(view, R.id.btn_location, "field 'mBtnLocation'");
      view2131559101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mMapview = finder.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", TextureMapView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind(), so a second call reaches this check and
      // throws instead of failing on already-cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mTvAllHouse = null;
      target.mLlAllHouse = null;
      target.mBtnLocation = null;
      target.mMapview = null;

      // Removing the listeners lets the views drop the anonymous listeners, which capture target
      // through the final constructor parameter.
      view2131558592.setOnClickListener(null);
      view2131558592 = null;
      view2131558597.setOnClickListener(null);
      view2131558597 = null;
      view2131559101.setOnClickListener(null);
      view2131559101 = null;

      this.target = null;
    }
  }
}
