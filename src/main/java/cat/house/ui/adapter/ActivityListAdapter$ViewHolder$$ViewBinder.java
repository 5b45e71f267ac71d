/*
 * Binds the ten views of an ActivityListAdapter row to its ViewHolder fields and clears them on
 * unbind. bind passes all the work to an InnerUnbinder. Its constructor looks up each view by id
 * with findRequiredViewAsType, which also checks the view's type. No listeners are set, so unbind
 * only nulls the fields and the target, and a second unbind throws.
 */
package cat.house.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityListAdapter$ViewHolder$$ViewBinder<T extends ActivityListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The lookups run inside the InnerUnbinder constructor; the returned object is what clears
    // them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ActivityListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing or the view is not of the given class,
      // naming the field in the message.
      target.mIvActivity = finder.findRequiredViewAsType(source, R.id.iv_activity, "field 'mIvActivity'", SimpleDraweeView.class);
      target.mActivityType = finder.findRequiredViewAsType(source, R.id.activity_type, "field 'mActivityType'", TextView.class);
      target.mAvtivityTitle = finder.findRequiredViewAsType(source, R.id.avtivity_title, "field 'mAvtivityTitle'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
      target.mTvAvtivityTime = finder.findRequiredViewAsType(source, R.id.tv_avtivity_time, "field 'mTvAvtivityTime'", TextView.class);
      target.mAddress = finder.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
      target.mTvAvtivityAddress = finder.findRequiredViewAsType(source, R.id.tv_avtivity_address, "field 'mTvAvtivityAddress'", TextView.class);
      target.mCost = finder.findRequiredViewAsType(source, R.id.cost, "field 'mCost'", TextView.class);
      target.mTvAvtivityCost = finder.findRequiredViewAsType(source, R.id.tv_avtivity_cost, "field 'mTvAvtivityCost'", TextView.class);
      target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of the first unbind, so any repeat call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvActivity = null;
      target.mActivityType = null;
      target.mAvtivityTitle = null;
      target.mTime = null;
      target.mTvAvtivityTime = null;
      target.mAddress = null;
      target.mTvAvtivityAddress = null;
      target.mCost = null;
      target.mTvAvtivityCost = null;
      target.mLinearLayout = null;

      // Clearing the target is what makes a later unbind call throw above.
      this.target = null;
    }
  }
}
