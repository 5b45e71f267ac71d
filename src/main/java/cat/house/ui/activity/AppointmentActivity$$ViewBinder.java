/*
 * Connects AppointmentActivity's view fields to the views in its layout and sends clicks on three
 * of those views to the activity's onViewClicked method. bind creates an InnerUnbinder, whose
 * constructor does every lookup at once and also keeps the clickable views so unbind can detach
 * their listeners later. The target's fields stay set until unbind runs. unbind can succeed only
 * once, because it nulls target and a second call throws.
 */
package cat.house.ui.activity;

import android.view.View;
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

public class AppointmentActivity$$ViewBinder<T extends AppointmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the three clickable views. The views are kept in their own fields
   * so unbind can remove the listeners after it has already cleared the target's fields.
   */
  protected static class InnerUnbinder<T extends AppointmentActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvSelecttimeView;

    private View tvLookHouseView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with an error quoting this description if the layout has no view
      // with this id, so every id used here must exist in the layout. castView then casts the view
      // to the field's declared type.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      ivBackView = view;
      // The debouncing listener suppresses rapid repeat clicks. All three clickable views call the
      // same target method, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType does the lookup and a checked cast to the given class in one step.
      // A view of a different type makes binding fail rather than leave a wrongly typed field.
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mIvInfoimage = finder.findRequiredViewAsType(source, R.id.iv_infoimage, "field 'mIvInfoimage'", SimpleDraweeView.class);
      target.mTvHezu = finder.findRequiredViewAsType(source, R.id.tv_hezu, "field 'mTvHezu'", TextView.class);
      target.mHouseTitle = finder.findRequiredViewAsType(source, R.id.house_title, "field 'mHouseTitle'", TextView.class);
      target.mTvHouseDetail = finder.findRequiredViewAsType(source, R.id.tv_house_detail, "field 'mTvHouseDetail'", TextView.class);
      target.mTvHousePrice = finder.findRequiredViewAsType(source, R.id.tv_house_price, "field 'mTvHousePrice'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_selecttime, "field 'mTvSelecttime' and method 'onViewClicked'");
      target.mTvSelecttime = finder.castView(view, R.id.tv_selecttime, "field 'mTvSelecttime'");
      tvSelecttimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mEtInputPhone = finder.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtInputPhone'", ContainsEmojiEditText.class);
      target.mEtRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", ContainsEmojiEditText.class);
      target.mTvTextNums = finder.findRequiredViewAsType(source, R.id.tv_text_nums, "field 'mTvTextNums'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_look_house, "field 'mTvLookHouse' and method 'onViewClicked'");
      target.mTvLookHouse = finder.castView(view, R.id.tv_look_house, "field 'mTvLookHouse'");
      tvLookHouseView = view;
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
      // Guards against unbinding twice: this.target is nulled at the end of a successful unbind,
      // so a repeat call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mIvInfoimage = null;
      target.mTvHezu = null;
      target.mHouseTitle = null;
      target.mTvHouseDetail = null;
      target.mTvHousePrice = null;
      target.mTvTime = null;
      target.mTvSelecttime = null;
      target.mEtInputPhone = null;
      target.mEtRemark = null;
      target.mTvTextNums = null;
      target.mTvLookHouse = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // anonymous listeners that capture the target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvSelecttimeView.setOnClickListener(null);
      tvSelecttimeView = null;
      tvLookHouseView.setOnClickListener(null);
      tvLookHouseView = null;

      this.target = null;
    }
  }
}
