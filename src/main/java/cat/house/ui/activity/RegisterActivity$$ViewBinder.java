/*
 * Looks up each view of a RegisterActivity in the source through the Finder, stores it in the
 * activity's fields, and attaches click listeners that send clicks on the code, register and close
 * views to onViewClicked. bind builds an InnerUnbinder, and its constructor does all the lookups
 * at once. The unbinder keeps the target and the three clickable views so that unbind can null
 * every field and detach those listeners. unbind may run only once: a second call finds target
 * null and throws.
 */
package cat.house.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;
import cat.house.widget.ClearWriteEditText;

import house.cat.library_base.weight.XButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a required view that is missing from
    // the layout fails here rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * The three View fields hold the clickable views only so that unbind can still reach them to
     * remove their listeners after the activity's fields are nulled.
     */
    private View view2131755295;

    private View view2131755301;

    private View view2131755303;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mRegisterPhone = finder.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", ClearWriteEditText.class);
      target.mRegisterCode = finder.findRequiredViewAsType(source, R.id.register_code, "field 'mRegisterCode'", ClearWriteEditText.class);
      // One lookup serves both the mTvCode field and the click listener. The listener captures the
      // final target, so clicks reach the activity until unbind runs.
      View view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
      target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
      view2131755301 = view;
      // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
      // calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mRegisterPwd = finder.findRequiredViewAsType(source, R.id.register_pwd, "field 'mRegisterPwd'", ClearWriteEditText.class);
      target.mLlInput = finder.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
      target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
      view2131755303 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
      target.mService = finder.findRequiredViewAsType(source, R.id.service, "field 'mService'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_close_top, "field 'mIvCloseTop' and method 'onViewClicked'");
      target.mIvCloseTop = finder.castView(view, R.id.iv_close_top, "field 'mIvCloseTop'");
      view2131755295 = view;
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
      // target is cleared at the end of unbind, so a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLogo = null;
      target.mRegisterPhone = null;
      target.mRegisterCode = null;
      target.mTvCode = null;
      target.mRegisterPwd = null;
      target.mLlInput = null;
      target.mBtnRegister = null;
      target.mContent = null;
      target.mScrollView = null;
      target.mService = null;
      target.mIvCloseTop = null;

      // Listeners are removed through the kept views, because the matching activity fields were
      // already set to null above.
      view2131755301.setOnClickListener(null);
      view2131755301 = null;
      view2131755303.setOnClickListener(null);
      view2131755303 = null;
      view2131755295.setOnClickListener(null);
      view2131755295 = null;

      this.target = null;
    }
  }
}
