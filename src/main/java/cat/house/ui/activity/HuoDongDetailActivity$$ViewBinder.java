/*
 * Looks up every view the event detail screen uses in the given source and stores each one in the
 * activity's matching field. It also wires the join button, the write-comment text and the white
 * back arrow to the activity's onViewClicked through a debouncing listener. bind hands back an
 * InnerUnbinder that keeps the target and those three clickable views. Its unbind clears every
 * field and detaches the three listeners, so the activity's view fields are null after it runs and
 * may only be used between bind and unbind.
 */
package cat.house.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import house.cat.library_base.weight.XTextView;

/**
 * bind only creates the unbinder; all view lookup and listener wiring happens in the InnerUnbinder
 * constructor.
 */
public class HuoDongDetailActivity$$ViewBinder<T extends HuoDongDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HuoDongDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Untyped reference to the join button, kept only so unbind can remove its click listener
     * after the target's typed field is nulled.
     */
    private View mBtnJoinView;

    private View mTvWriteCommentView;

    private View mIvBackWhiteView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an exception naming the field when the id is absent or
      // the view has another type, so a layout change surfaces here rather than as a later null
      // field.
      target.mIvBlur = finder.findRequiredViewAsType(source, R.id.iv_blur, "field 'mIvBlur'", ImageView.class);
      target.mIvImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", SimpleDraweeView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvHuodongtime = finder.findRequiredViewAsType(source, R.id.tv_huodongtime, "field 'mTvHuodongtime'", TextView.class);
      target.mTvHuodongaddress = finder.findRequiredViewAsType(source, R.id.tv_huodongaddress, "field 'mTvHuodongaddress'", TextView.class);
      target.mTvHuodong = finder.findRequiredViewAsType(source, R.id.tv_huodong, "field 'mTvHuodong'", TextView.class);
      // Clickable views are found untyped and then cast, because the same instance is kept both as
      // the target's typed field and as the plain View needed for listener removal.
      view = finder.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin' and method 'onViewClicked'");
      target.mBtnJoin = (Button) finder.castView(view, R.id.btn_join, "field 'mBtnJoin'");
      mBtnJoinView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the tapped view
      // to onViewClicked, which tells the three buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvMust = finder.findRequiredViewAsType(source, R.id.tv_must, "field 'mTvMust'", TextView.class);
      target.mActivityWebView = finder.findRequiredViewAsType(source, R.id.activity_web_view, "field 'mActivityWebView'", WebView.class);
      view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'mTvWriteComment' and method 'onViewClicked'");
      target.mTvWriteComment = (TextView) finder.castView(view, R.id.tv_write_comment, "field 'mTvWriteComment'");
      mTvWriteCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mRecyComment = finder.findRequiredViewAsType(source, R.id.recy_comment, "field 'mRecyComment'", RecyclerView.class);
      target.mNestedScrollView = finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
      view = finder.findRequiredView(source, R.id.iv_back_white, "field 'mIvBackWhite' and method 'onViewClicked'");
      target.mIvBackWhite = (ImageView) finder.castView(view, R.id.iv_back_white, "field 'mIvBackWhite'");
      mIvBackWhiteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvCenterWhite = finder.findRequiredViewAsType(source, R.id.tv_center_white, "field 'mTvCenterWhite'", XTextView.class);
      target.mRelaTitle = finder.findRequiredViewAsType(source, R.id.rela_title, "field 'mRelaTitle'", TintRelativeLayout.class);
      // mViewLine is a plain View, so it needs no cast.
      target.mViewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBlur = null;
      target.mIvImage = null;
      target.mTvTitle = null;
      target.mTvHuodongtime = null;
      target.mTvHuodongaddress = null;
      target.mTvHuodong = null;
      target.mBtnJoin = null;
      target.mTvMust = null;
      target.mActivityWebView = null;
      target.mTvWriteComment = null;
      target.mRecyComment = null;
      target.mNestedScrollView = null;
      target.mIvBackWhite = null;
      target.mTvCenterWhite = null;
      target.mRelaTitle = null;
      target.mViewLine = null;

      // Listeners are removed through the saved View references, since the target's fields were
      // already cleared above.
      mBtnJoinView.setOnClickListener(null);
      mBtnJoinView = null;
      mTvWriteCommentView.setOnClickListener(null);
      mTvWriteCommentView = null;
      mIvBackWhiteView.setOnClickListener(null);
      mIvBackWhiteView = null;

      this.target = null;
    }
  }
}
