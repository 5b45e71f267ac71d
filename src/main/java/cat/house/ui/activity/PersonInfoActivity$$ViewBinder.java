/*
 * Binds the person-info screen's views into the activity's fields and sends clicks on five of them
 * to the activity's onViewClicked. bind passes the work to InnerUnbinder, whose constructor does
 * every lookup at once. The unbinder then holds the target and the clickable views until unbind
 * clears the fields and removes the listeners. unbind is meant to run once after binding, and a
 * second call throws.
 */
package cat.house.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import house.cat.library_base.weight.XTextView;

public class PersonInfoActivity$$ViewBinder<T extends cat.house.ui.activity.PersonInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens inside the constructor, so the returned object is both the result of binding
    // and the handle that undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cat.house.ui.activity.PersonInfoActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the four view fields below do the
     * same for their own clickable views.
     */
    private View view2131755378;

    private View view2131755381;

    private View view2131755384;

    private View view2131755387;

    private View view2131755331;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail with an error naming the quoted field when the layout lacks the id
      // or holds a view of another type, so removing any of these ids from the layout breaks
      // binding.
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
      // Each clickable view is fetched once without a type, cast into its field, and then given
      // the listener, so the field and the listener always refer to the same view.
      view = finder.findRequiredView(source, R.id.rl_avatar, "field 'mRlAvatar' and method 'onViewClicked'");
      target.mRlAvatar = finder.castView(view, R.id.rl_avatar, "field 'mRlAvatar'");
      view2131755378 = view;
      // ButterKnife's debouncing listener drops a click that arrives before the main thread has
      // finished with the previous one, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five clickable views share this one handler, and the activity tells them apart by
          // the clicked view's id.
          target.onViewClicked(p0);
        }
      });
      target.mNick = finder.findRequiredViewAsType(source, R.id.nick, "field 'mNick'", XTextView.class);
      view = finder.findRequiredView(source, R.id.rl_nick, "field 'mRlNick' and method 'onViewClicked'");
      target.mRlNick = finder.castView(view, R.id.rl_nick, "field 'mRlNick'");
      view2131755381 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mSex = finder.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", XTextView.class);
      view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
      target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'");
      view2131755384 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mJob = finder.findRequiredViewAsType(source, R.id.job, "field 'mJob'", XTextView.class);
      view = finder.findRequiredView(source, R.id.rl_job, "field 'mRlJob' and method 'onViewClicked'");
      target.mRlJob = finder.castView(view, R.id.rl_job, "field 'mRlJob'");
      view2131755387 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mAvatarArrow = finder.findRequiredViewAsType(source, R.id.avatar_arrow, "field 'mAvatarArrow'", ImageView.class);
      target.mNickArrow = finder.findRequiredViewAsType(source, R.id.nick_arrow, "field 'mNickArrow'", ImageView.class);
      target.mSexArrow = finder.findRequiredViewAsType(source, R.id.sex_arrow, "field 'mSexArrow'", ImageView.class);
      target.mJobArrow = finder.findRequiredViewAsType(source, R.id.job_arrow, "field 'mJobArrow'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      view2131755331 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The guard runs before any field is touched, so a second unbind fails without changing
      // anything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mAvatar = null;
      target.mRlAvatar = null;
      target.mNick = null;
      target.mRlNick = null;
      target.mSex = null;
      target.mRlSex = null;
      target.mJob = null;
      target.mRlJob = null;
      target.mAvatarArrow = null;
      target.mNickArrow = null;
      target.mSexArrow = null;
      target.mJobArrow = null;
      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;

      // Removing the listeners drops their reference to the activity, so these views no longer
      // keep it reachable.
      view2131755378.setOnClickListener(null);
      view2131755378 = null;
      view2131755381.setOnClickListener(null);
      view2131755381 = null;
      view2131755384.setOnClickListener(null);
      view2131755384 = null;
      view2131755387.setOnClickListener(null);
      view2131755387 = null;
      view2131755331.setOnClickListener(null);
      view2131755331 = null;

      // Cleared last so that a later unbind call hits the guard above.
      this.target = null;
    }
  }
}
