/*
 * Binds CartoonDetailActivity's web view, title bar, comment list and two clickable views, sending
 * both clicks to onViewClicked. The constructor performs every lookup at once. unbind clears the
 * target's fields, detaches both listeners, and throws if called again.
 */
package cat.house.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.XTextView;

public class CartoonDetailActivity$$ViewBinder<T extends CartoonDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so their listeners can be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends CartoonDetailActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvWriteCommentView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The type-checked lookup fails if the view with this id is not a WebView.
      target.mActivityWebView = finder.findRequiredViewAsType(source, R.id.activity_web_view, "field 'mActivityWebView'", WebView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      // The field name differs from the id: mRecyclerView is bound to the view with id
      // recy_comment.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recy_comment, "field 'mRecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'mTvWriteComment' and method 'onViewClicked'");
      target.mTvWriteComment = finder.castView(view, R.id.tv_write_comment, "field 'mTvWriteComment'");
      tvWriteCommentView = view;
      // Write-comment clicks take the same debounced route as back clicks, and the activity
      // branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mActivityWebView = null;
      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mRecyclerView = null;
      target.mTvWriteComment = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvWriteCommentView.setOnClickListener(null);
      tvWriteCommentView = null;

      this.target = null;
    }
  }
}
