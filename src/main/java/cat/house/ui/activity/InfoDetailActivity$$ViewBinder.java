/*
 * Finds the news detail screen's WebView, back icon, centre and right title texts and title layout
 * in the given source and stores each one in the activity's field. The back icon is wired through
 * a debouncing listener to the activity's parameterless onViewClicked. InnerUnbinder keeps the
 * target and the back icon; its unbind nulls the fields, removes that listener and throws if it is
 * called again.
 */
package cat.house.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.XTextView;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InfoDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Plain reference to the back icon, kept only so unbind can detach its listener.
     */
    private View mIvBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mActivityWebView = finder.findRequiredViewAsType(source, R.id.activity_web_view, "field 'mActivityWebView'", WebView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      mIvBackView = view;
      // The tapped view is not forwarded, because this screen has a single clickable view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a repeated call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mActivityWebView = null;
      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;

      mIvBackView.setOnClickListener(null);
      mIvBackView = null;

      this.target = null;
    }
  }
}
