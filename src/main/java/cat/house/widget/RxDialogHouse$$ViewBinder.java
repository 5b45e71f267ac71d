/*
 * Connects the views of an RxDialogHouse for Butter Knife. bind returns an InnerUnbinder whose
 * constructor looks up each required view by id in source and writes it into the dialog field of
 * the same name. It also routes clicks on the close icon and the house row to onViewClicked. The
 * two clickable views are kept here so unbind can detach their listeners while nulling every bound
 * field. The dialog's content view must be set before binding, or the lookups cannot find
 * anything.
 */
package cat.house.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.facebook.drawee.view.SimpleDraweeView;

import house.cat.library_base.weight.XTextView;

public class RxDialogHouse$$ViewBinder<T extends RxDialogHouse> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RxDialogHouse> implements Unbinder {
        protected T target;

        private View ivCloseView;

        private View llHouseView;

        /**
         * Each findRequired call throws with its description string, naming the field, when the id
         * is missing from source, so the layout and these ids must match.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mTvCommityName = finder.findRequiredViewAsType(source, R.id.tv_commity_name, "field 'mTvCommityName'", TextView.class);
            View view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
            target.mIvClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'mIvClose'");
            this.ivCloseView = view;
            // The debouncing listener turns quick repeated taps into one onViewClicked call.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mIvHouse = finder.findRequiredViewAsType(source, R.id.iv_house, "field 'mIvHouse'", SimpleDraweeView.class);
            target.mTvHouseDesc = finder.findRequiredViewAsType(source, R.id.tv_house_desc, "field 'mTvHouseDesc'", TextView.class);
            target.mTvXinyongzu = finder.findRequiredViewAsType(source, R.id.tv_xinyongzu, "field 'mTvXinyongzu'", XTextView.class);
            target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_house, "field 'mLlHouse' and method 'onViewClicked'");
            target.mLlHouse = (LinearLayout) finder.castView(view, R.id.ll_house, "field 'mLlHouse'");
            this.llHouseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // Once cleared, target is null, so a repeated unbind throws rather than working on
            // null views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvCommityName = null;
            target.mIvClose = null;
            target.mIvHouse = null;
            target.mTvHouseDesc = null;
            target.mTvXinyongzu = null;
            target.mTvPrice = null;
            target.mLlHouse = null;

            // Clearing the listeners too keeps the views from holding this dialog through their
            // click handlers.
            this.ivCloseView.setOnClickListener(null);
            this.ivCloseView = null;

            this.llHouseView.setOnClickListener(null);
            this.llHouseView = null;

            this.target = null;
        }
    }
}
