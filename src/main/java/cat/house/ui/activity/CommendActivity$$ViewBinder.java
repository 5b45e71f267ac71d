/*
 * Binds the views of CommendActivity's layout into its fields and wires the back icon and the
 * commit button to its onViewClicked handler. The returned unbinder later undoes both the field
 * assignments and the listeners. Each required lookup fails with the quoted field description if
 * the layout lacks the id or the view has the wrong type, so the layout and the field declarations
 * must agree.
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

import house.cat.library_base.weight.ContainsEmojiEditText;
import house.cat.library_base.weight.XTextView;

public class CommendActivity$$ViewBinder<T extends CommendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All binding happens in the unbinder's constructor, so the activity's fields are set by the
    // time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can clear exactly what the
   * constructor set.
   */
  protected static class InnerUnbinder<T extends CommendActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the back icon's listener. The next field does the same
     * for the commit button.
     */
    private View view2131755331;

    private View view2131755266;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click listener, so the description names both
      // uses.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      view2131755331 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both listeners call the same onViewClicked, which tells the views apart by their id.
          target.onViewClicked(p0);
        }
      });
      target.mTvCenter = finder.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", XTextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", XTextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TintRelativeLayout.class);
      target.mTvActivitytitle = finder.findRequiredViewAsType(source, R.id.tv_activitytitle, "field 'mTvActivitytitle'", TextView.class);
      target.mEtCommpend = finder.findRequiredViewAsType(source, R.id.et_commpend, "field 'mEtCommpend'", ContainsEmojiEditText.class);
      view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
      target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
      view2131755266 = view;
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
      // A second call to unbind throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBack = null;
      target.mTvCenter = null;
      target.mTvRight = null;
      target.mTitle = null;
      target.mTvActivitytitle = null;
      target.mEtCommpend = null;
      target.mBtnCommit = null;

      // The listeners are removed before the references are dropped, because each anonymous
      // listener captures the activity through target.
      view2131755331.setOnClickListener(null);
      view2131755331 = null;
      view2131755266.setOnClickListener(null);
      view2131755266 = null;

      // Clearing target last marks this unbinder as spent for the null check above.
      this.target = null;
    }
  }
}
