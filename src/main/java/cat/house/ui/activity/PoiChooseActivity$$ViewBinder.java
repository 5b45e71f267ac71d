/*
 * Binds the views of the POI-choosing screen's layout into the activity's fields, attaches the
 * back button's click handler, and undoes both on unbind. bind creates an InnerUnbinder, whose
 * constructor does every lookup through the Finder against the given source. The unbinder keeps
 * the target and the back-button view so unbind can clear each field and remove the listener.
 * Because unbind nulls its target reference at the end, a second call throws.
 */
package cat.house.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class PoiChooseActivity$$ViewBinder<T extends PoiChooseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PoiChooseActivity> implements Unbinder {
    protected T target;

    private View view2131755331;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView requires this id to be present in source; the description string names
      // the field and method that depend on it.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      // The view is kept so unbind can remove the click listener set on it below.
      view2131755331 = view;
      // DebouncingOnClickListener drops rapid repeat clicks. onViewClicked applies its own
      // isClickAllowed check as well.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mEtCommity = finder.findRequiredViewAsType(source, R.id.et_commity, "field 'mEtCommity'", ContainsEmojiEditText.class);
      target.mRecyPoi = finder.findRequiredViewAsType(source, R.id.recy_poi, "field 'mRecyPoi'", RecyclerView.class);
      target.mTvCityName = finder.findRequiredViewAsType(source, R.id.tv_cityname, "field 'mTvCityName'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call is rejected rather than
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mEtCommity = null;
      target.mRecyPoi = null;
      target.mTvCityName = null;

      // Removing the listener drops the anonymous listener's reference to target.
      view2131755331.setOnClickListener(null);
      view2131755331 = null;

      this.target = null;
    }
  }
}
