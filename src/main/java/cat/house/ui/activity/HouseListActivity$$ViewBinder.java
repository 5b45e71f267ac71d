/*
 * Attaches HouseListActivity's view fields and click handling. bind creates an InnerUnbinder whose
 * constructor looks up the drop-down menu, back button, title text and title bar by id and stores
 * them in the activity. The back button and title text get debounced listeners that call
 * onViewClicked with the tapped view. unbind reverses this and may run only once.
 */
package cat.house.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;
import cat.house.widget.DropDownMenu;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.XTextView;

/**
 * Binds HouseListActivity's annotated fields and routes back and search-title clicks to
 * onViewClicked.
 */
public class HouseListActivity$$ViewBinder<T extends HouseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so unbind can clear their listeners.
   */
  protected static class InnerUnbinder<T extends HouseListActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvCenterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required; the quoted text names the field in the error raised when the id
      // is not found in the layout.
      target.mDropdownview = finder.findRequiredViewAsType(source, R.id.dropdownview, "field 'mDropdownview'", DropDownMenu.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      ivBackView = view;
      // The debouncing listener keeps fast repeated taps from reaching onViewClicked more than
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter' and method 'onViewClicked'");
      target.mTvCenter = finder.castView(view, R.id.tv_center, "field 'mTvCenter'");
      tvCenterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws rather than clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDropdownview = null;
      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTitle = null;

      // Listeners are removed so the views stop referring to the activity once it is gone.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCenterView.setOnClickListener(null);
      tvCenterView = null;

      this.target = null;
    }
  }
}
