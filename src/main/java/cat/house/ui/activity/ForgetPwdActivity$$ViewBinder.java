/*
 * Binds the password-reset screen's views to the activity's fields. It also sends clicks on the
 * code button, the submit button and the top close button to the activity's onViewClicked. bind
 * only creates an InnerUnbinder, whose constructor does every lookup at once; each required lookup
 * fails if the id is missing or the view has the wrong type. The unbinder keeps the three
 * clickable views so unbind can detach their listeners later, and unbind may run only once.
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

public class ForgetPwdActivity$$ViewBinder<T extends cat.house.ui.activity.ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and the three views that were given click listeners. target becomes
   * null after unbind, which is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends cat.house.ui.activity.ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the tv_code listener; the next two fields play the same role
     * for btn_register and iv_close_top.
     */
    private View view2131755301;

    private View view2131755303;

    private View view2131755295;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mLogo = finder.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mRegisterPhone = finder.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", ClearWriteEditText.class);
      target.mRegisterCode = finder.findRequiredViewAsType(source, R.id.register_code, "field 'mRegisterCode'", ClearWriteEditText.class);
      // Fetched as a plain View first because the same view is both cast into mTvCode and given a
      // listener; castView fails if it is not an XButton.
      View view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
      target.mTvCode = (XButton) finder.castView(view, R.id.tv_code, "field 'mTvCode'");
      view2131755301 = view;
      // ButterKnife's debouncing listener suppresses a second click that arrives before the first
      // has been handled, so rapid taps reach onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mRegisterPwd = finder.findRequiredViewAsType(source, R.id.register_pwd, "field 'mRegisterPwd'", ClearWriteEditText.class);
      target.mLlInput = finder.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
      target.mBtnRegister = (XButton) finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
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
      target.mIvCloseTop = (Button) finder.castView(view, R.id.iv_close_top, "field 'mIvCloseTop'");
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
      // A second call finds target null and throws here instead of touching fields that were
      // already cleared.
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

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer keep the activity reachable.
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
