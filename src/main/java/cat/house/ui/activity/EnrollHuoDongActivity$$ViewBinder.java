/*
 * Binds EnrollHuoDongActivity's layout views into its fields and routes clicks on the submit
 * button and the back icon to onViewClicked; unbind reverses both steps. Of the ten fields, only
 * those two get listeners. The edit texts, avatar and name views are looked up and assigned, with
 * no listeners. A missing id or a mismatched view type makes the required lookups fail with the
 * quoted field text.
 */
package cat.house.ui.activity;

import android.view.View;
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

import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class EnrollHuoDongActivity$$ViewBinder<T extends EnrollHuoDongActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The constructor does the binding, so the fields are ready as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views until unbind clears them.
   */
  protected static class InnerUnbinder<T extends EnrollHuoDongActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the submit view only so that unbind can detach its listener. The next field does the
     * same for the back icon.
     */
    private View view2131755268;

    private View view2131755331;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
      // castView casts the found view to the field's declared type, a Button here, even though the
      // id is named tv_submit.
      target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
      view2131755268 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Submit and back both land in onViewClicked, which switches on the clicked view's id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      view2131755331 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without click handlers need only a typed lookup and are not kept for unbind.
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mIvUsericon = finder.findRequiredViewAsType(source, R.id.iv_usericon, "field 'mIvUsericon'", SimpleDraweeView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ContainsEmojiEditText.class);
      target.mEtWx = finder.findRequiredViewAsType(source, R.id.et_wx, "field 'mEtWx'", ContainsEmojiEditText.class);
      target.mEtAnswer = finder.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", ContainsEmojiEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once target is null, any further unbind call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvSubmit = null;
      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mIvUsericon = null;
      target.mTvUserName = null;
      target.mEtPhone = null;
      target.mEtWx = null;
      target.mEtAnswer = null;

      // Listeners are detached before the references are dropped, since each listener holds on to
      // the activity through target.
      view2131755268.setOnClickListener(null);
      view2131755268 = null;
      view2131755331.setOnClickListener(null);
      view2131755331 = null;

      // Nulling target last is what the check above relies on.
      this.target = null;
    }
  }
}
