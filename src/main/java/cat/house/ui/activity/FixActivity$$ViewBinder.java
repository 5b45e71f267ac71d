/*
 * Binds the views of FixActivity's layout into its fields and sends taps on four of them to
 * onViewClicked, then undoes all of it on unbind. bind does no work itself: the InnerUnbinder
 * constructor does every lookup, so all fields are set before bind returns. The returned unbinder
 * keeps the target and the four clickable views so it can later detach their listeners. Each
 * lookup is required, and a missing id throws with the quoted field description in its message.
 */
package cat.house.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

/**
 * Entry point for FixActivity's bindings; it only builds the unbinder, which performs the binding
 * as it is constructed.
 */
public class FixActivity$$ViewBinder<T extends FixActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity and the four views that got click listeners; target becomes null
     * after unbind, which marks the unbinder as spent.
     */
    protected static class InnerUnbinder<T extends FixActivity> implements Unbinder {
        protected T target;
        /**
         * The four clickable views are kept here as well as in the target's fields because unbind
         * nulls the target's fields first and still needs these views to clear their listeners.
         */
        private View view2131755331;
        private View view2131755276;
        private View view2131755277;
        private View view2131755274;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each clickable view is found once, cast for its field, stored for unbind, and then
            // given a listener. The description names both the field and the method, so a missing
            // id reports both.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
            target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
            view2131755331 = view;
            // DebouncingOnClickListener drops further clicks until the main thread runs its next
            // posted task. This is on top of ClickUtils.isClickAllowed inside onViewClicked.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views without a click handler use findRequiredViewAsType, which finds and casts in
            // one call, and are not kept by the unbinder.
            target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
            target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
            target.mTvFixdateTime = finder.findRequiredViewAsType(source, R.id.tv_fixdate_time, "field 'mTvFixdateTime'", XTextView.class);
            view = finder.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onViewClicked'");
            target.mTvSelectTime = (XTextView) finder.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'");
            view2131755276 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mIvLoaction = finder.findRequiredViewAsType(source, R.id.iv_loaction, "field 'mIvLoaction'", ImageView.class);
            target.mTvFixAddress = finder.findRequiredViewAsType(source, R.id.tv_fix_address, "field 'mTvFixAddress'", XTextView.class);
            target.mTvFixUsername = finder.findRequiredViewAsType(source, R.id.tv_fix_username, "field 'mTvFixUsername'", XTextView.class);
            target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", XTextView.class);
            view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
            target.mRlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
            view2131755277 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.mGvDianqi = finder.findRequiredViewAsType(source, R.id.gv_dianqi, "field 'mGvDianqi'", RecyclerView.class);
            target.mGvDesk = finder.findRequiredViewAsType(source, R.id.gv_desk, "field 'mGvDesk'", RecyclerView.class);
            target.mGvBath = finder.findRequiredViewAsType(source, R.id.gv_bath, "field 'mGvBath'", RecyclerView.class);
            target.mGvCook = finder.findRequiredViewAsType(source, R.id.gv_cook, "field 'mGvCook'", RecyclerView.class);
            target.mGvDays = finder.findRequiredViewAsType(source, R.id.gv_days, "field 'mGvDays'", RecyclerView.class);
            target.mEtRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", ContainsEmojiEditText.class);
            target.mRecySelectPic = finder.findRequiredViewAsType(source, R.id.recy_select_pic, "field 'mRecySelectPic'", RecyclerView.class);
            // The submit button follows the same pattern as the back, time and address views; all
            // four listeners forward to the one onViewClicked, which tells them apart by view id.
            view = finder.findRequiredView(source, R.id.btn_submit_fix, "field 'mBtnSubmitFix' and method 'onViewClicked'");
            target.mBtnSubmitFix = (Button) finder.castView(view, R.id.btn_submit_fix, "field 'mBtnSubmitFix'");
            view2131755274 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Reads the target once into a local so the null check and the field clearing all act
            // on the same reference.
            T target = this.target;
            // A second unbind reaches this branch, because the last step of a successful unbind
            // clears target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.mIvBack = null;
            target.mTvCenter = null;
            target.mTvRight = null;
            target.mTitle = null;
            target.mTvFixdateTime = null;
            target.mTvSelectTime = null;
            target.mIvLoaction = null;
            target.mTvFixAddress = null;
            target.mTvFixUsername = null;
            target.mTvPhone = null;
            target.mRlAddress = null;
            target.mGvDianqi = null;
            target.mGvDesk = null;
            target.mGvBath = null;
            target.mGvCook = null;
            target.mGvDays = null;
            target.mEtRemark = null;
            target.mRecySelectPic = null;
            target.mBtnSubmitFix = null;

            // Listeners are removed before the references are dropped, so the views can no longer
            // call into the activity through the anonymous listeners that capture target.
            view2131755331.setOnClickListener(null);
            view2131755331 = null;
            view2131755276.setOnClickListener(null);
            view2131755276 = null;
            view2131755277.setOnClickListener(null);
            view2131755277 = null;
            view2131755274.setOnClickListener(null);
            view2131755274 = null;

            // Done last so that a failure part way through leaves the unbinder usable for another
            // attempt.
            this.target = null;
        }
    }
}
