/*
 * Binds RouteActivity's views to its fields and its back button to onViewClicked, and undoes that
 * wiring on unbind. bind hands all the work to an InnerUnbinder. Its constructor looks up each
 * required view in the source by id, assigns it to the target's field, and keeps the back button
 * so the listener can be detached later. unbind nulls each field, the listener and the target, so
 * a second unbind throws.
 */
package cat.house.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import house.cat.library_base.weight.XTextView;

public class RouteActivity$$ViewBinder<T extends RouteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and the listener setup happen inside the InnerUnbinder constructor; the returned
    // object is the only way to clear them again.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RouteActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener after the target's field has been nulled.
     */
    private View view2131755331;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when no view with this id exists in the source; the description
      // string names the field and method in that error.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      view2131755331 = view;
      // The debouncing listener drops a repeated click until the next frame. The activity's own
      // isClickAllowed check still applies on top of this.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mRecyRoute = finder.findRequiredViewAsType(source, R.id.recy_route, "field 'mRecyRoute'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of the first unbind, so any later call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mRecyRoute = null;

      // Removing the listener drops the anonymous class's reference to the target held by the
      // view.
      view2131755331.setOnClickListener(null);
      view2131755331 = null;

      this.target = null;
    }
  }
}
