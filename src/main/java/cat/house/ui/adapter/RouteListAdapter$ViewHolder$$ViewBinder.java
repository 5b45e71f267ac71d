/*
 * Fills and clears the @BindView fields of RouteListAdapter.ViewHolder. bind wraps the target in
 * an InnerUnbinder, whose constructor looks up each view by its id in source through the Finder.
 * It casts each view to the declared type and assigns it to the matching field. unbind later nulls
 * those fields and drops the target, so it can run only once per binding.
 */
package cat.house.ui.adapter;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.facebook.drawee.view.SimpleDraweeView;

import house.cat.library_base.weight.XTextView;

public class RouteListAdapter$ViewHolder$$ViewBinder<T extends RouteListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the target; calling its unbind releases the view references.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RouteListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the view is absent or of another type. The quoted field
      // name serves only as the label in that failure message.
      target.mTvDays = finder.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", XTextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", XTextView.class);
      target.mSimpleDraweeView = finder.findRequiredViewAsType(source, R.id.imageview_map, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", XTextView.class);
      target.mTvHouseAddress = finder.findRequiredViewAsType(source, R.id.tv_house_address, "field 'mTvHouseAddress'", XTextView.class);
      target.mBtnCall = finder.findRequiredViewAsType(source, R.id.btn_call, "field 'mBtnCall'", Button.class);
      target.mBtnDaohang = finder.findRequiredViewAsType(source, R.id.btn_daohang, "field 'mBtnDaohang'", Button.class);
      target.mTvWeek = finder.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", XTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvDays = null;
      target.mTvTime = null;
      target.mSimpleDraweeView = null;
      target.mTvPrice = null;
      target.mTvHouseAddress = null;
      target.mBtnCall = null;
      target.mBtnDaohang = null;
      target.mTvWeek = null;

      // Clearing target is what marks this binding as released for the check above.
      this.target = null;
    }
  }
}
