/*
 * Binds the login screen's views to the matching LoginActivity fields, and clears those fields
 * again on unbind. bind returns an InnerUnbinder, whose constructor uses the Finder to look up
 * each view id in the source and stores the view, cast to the field's type, on the target. unbind
 * later nulls the same twelve fields and then drops its own target reference.
 */
package cat.house.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;
import cat.house.widget.ClearWriteEditText;

import house.cat.library_base.weight.XButton;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * The returned unbinder holds the target, so the caller must keep it in order to release the
   * views later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target is non-null from construction until unbind, and that null check is how a second unbind
   * is detected.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup must find a view of the field's declared type; the string argument names the
      // field in the library's error when the view is absent or of another type.
      target.mLoginPhone = finder.findRequiredViewAsType(source, R.id.login_phone, "field 'mLoginPhone'", ClearWriteEditText.class);
      target.mLoginPwd = finder.findRequiredViewAsType(source, R.id.login_pwd, "field 'mLoginPwd'", ClearWriteEditText.class);
      target.mBtnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", XButton.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
      target.mService = finder.findRequiredViewAsType(source, R.id.service, "field 'mService'", LinearLayout.class);
      target.mLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
      target.mLinInput = finder.findRequiredViewAsType(source, R.id.ll_input, "field 'mLinInput'", LinearLayout.class);
      target.mTvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", XButton.class);
      target.mTvForgetPwd = finder.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
      target.mTvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
      target.mLlBelowBtn = finder.findRequiredViewAsType(source, R.id.rl_below_btn, "field 'mLlBelowBtn'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLoginPhone = null;
      target.mLoginPwd = null;
      target.mBtnLogin = null;
      target.mScrollView = null;
      target.mService = null;
      target.mLogo = null;
      target.mContent = null;
      target.mLinInput = null;
      target.mTvCode = null;
      target.mTvForgetPwd = null;
      target.mTvRegister = null;
      target.mLlBelowBtn = null;

      this.target = null;
    }
  }
}
