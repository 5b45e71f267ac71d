/*
 * Connects a MyCollectListActivity to the views in its layout and later detaches them. bind hands
 * back a new InnerUnbinder whose constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity, and wires the back button to onViewClicked. unbind
 * clears those fields and that listener, and can be called only once per binding.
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

/**
 * Holds no state of its own, so each bind call yields a separate InnerUnbinder with its own
 * references.
 */
public class MyCollectListActivity$$ViewBinder<T extends MyCollectListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the back-button view so unbind can undo exactly what the constructor set.
   */
  protected static class InnerUnbinder<T extends MyCollectListActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description if the layout has no iv_back. The same view
      // goes into mIvBack and into ivBackView, which unbind uses to remove the listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      ivBackView = view;
      // The DebouncingOnClickListener drops repeated clicks before onViewClicked runs.
      // onViewClicked then checks ClickUtils.isClickAllowed() as well.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      // Each remaining view is looked up and cast to its declared type in one call; none of them
      // gets a click handler.
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mRecyRoute = finder.findRequiredViewAsType(source, R.id.recy_route, "field 'mRecyRoute'", XRecyclerView.class);
      target.mIvEmptyView = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one ends by nulling target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mRecyRoute = null;
      target.mIvEmptyView = null;

      // Clearing the listener drops the anonymous class's captured reference to the activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
