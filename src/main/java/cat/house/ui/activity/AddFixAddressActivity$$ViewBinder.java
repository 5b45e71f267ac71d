/*
 * Binds AddFixAddressActivity's annotated view fields by id through the Butter Knife Finder. It
 * also attaches debouncing click listeners that send three of those views to the activity's
 * onViewClicked. bind creates an InnerUnbinder, whose constructor does all the lookups. unbind
 * later nulls every field set there and detaches the listeners. The unbinder keeps the three
 * clickable views so it can still clear their listeners after the target's fields are gone, and
 * calling unbind a second time throws.
 */
package cat.house.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class AddFixAddressActivity$$ViewBinder<T extends AddFixAddressActivity> implements ViewBinder<T> {
    /**
     * source is the object the Finder searches for views; the returned Unbinder is the only handle
     * for clearing these bindings.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddFixAddressActivity> implements Unbinder {
        /**
         * Nulled by unbind and checked there, which makes it the marker that bindings are already
         * cleared.
         */
        protected T target;

        /**
         * Kept only so unbind can remove this view's click listener.
         */
        private View view2131755331;

        private View view2131755412;

        private View view2131755292;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws when the id is absent from source, and the description
            // string names the field and method in that error.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
            target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
            view2131755331 = view;
            // DebouncingOnClickListener ignores further clicks until the main thread has processed
            // the first one, so a quick double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views without a click handler use findRequiredViewAsType, which looks the view up
            // and casts it to the given class in one step.
            target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
            view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
            target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
            view2131755412 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
            target.mEtFixName = finder.findRequiredViewAsType(source, R.id.et_fix_name, "field 'mEtFixName'", ContainsEmojiEditText.class);
            target.mCbMale = finder.findRequiredViewAsType(source, R.id.cb_male, "field 'mCbMale'", CheckBox.class);
            target.mCbFemale = finder.findRequiredViewAsType(source, R.id.cb_female, "field 'mCbFemale'", CheckBox.class);
            target.mEtFixPhone = finder.findRequiredViewAsType(source, R.id.et_fix_phone, "field 'mEtFixPhone'", ContainsEmojiEditText.class);
            target.mTvFixCommity = finder.findRequiredViewAsType(source, R.id.tv_commity, "field 'mTvFixCommity'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_choose_commity, "field 'mLlChooseCommity' and method 'onViewClicked'");
            target.mLlChooseCommity = finder.castView(view, R.id.ll_choose_commity, "field 'mLlChooseCommity'");
            view2131755292 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mEtFixHouseNumber = finder.findRequiredViewAsType(source, R.id.et_fix_house_number, "field 'mEtFixHouseNumber'", ContainsEmojiEditText.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws instead of touching views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvBack = null;
            target.mTvCenter = null;
            target.mTvRight = null;
            target.mTitle = null;
            target.mEtFixName = null;
            target.mCbMale = null;
            target.mCbFemale = null;
            target.mEtFixPhone = null;
            target.mTvFixCommity = null;
            target.mLlChooseCommity = null;
            target.mEtFixHouseNumber = null;

            // The listeners are cleared through the saved references because the target's fields
            // were nulled just above.
            view2131755331.setOnClickListener(null);
            view2131755331 = null;
            view2131755412.setOnClickListener(null);
            view2131755412 = null;
            view2131755292.setOnClickListener(null);
            view2131755292 = null;

            this.target = null;
        }
    }
}
