/*
 * Builds a vertical layout: a white tab row 44 dp high, a 1 px divider, and a frame that fills the
 * rest. setDropDownMenu must be called once to make one tab per text and to put the content view,
 * the dim mask and a frame of pop-up views into that frame; tab i and pop-up i are matched by
 * index. switchMenu and closeMenu share mCurrentTabPosition. Opening a tab first closes any open
 * one, then colours the tab and shows its pop-up with the mask. Closing undoes each step and sets
 * the index back to -1.
 */
package cat.house.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tabs over a content view; tapping a tab opens its pop-up view over the content (with a dim
 * mask), tapping it again or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Text colour of the open tab; COLOR_NORMAL is used for every other tab.
     */
    private static final int COLOR_SELECTED = 0xff5fa4ce;
    private static final int COLOR_NORMAL = 0xff333333;

    /**
     * The row of tab TextViews, in the same order as tabTexts.
     */
    private final LinearLayout mTabMenuView;
    private final FrameLayout mContainerView;
    /**
     * Holds every pop-up view as a child, at the index of its tab.
     */
    private FrameLayout mPopupMenuViews;
    private View mMaskView;
    // Index of the open tab, -1 when closed.
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setBackgroundColor(Color.WHITE);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(0xffdddddd);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Tab i opens popupViews[i]; contentView fills the space under the tabs.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        for (int i = 0; i < tabTexts.size(); i++) {
            // The index is copied for each pass of the loop, so each listener opens its own tab.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(v -> switchMenu(position));
            // Width 0 with weight 1 shares the row equally among the tabs.
            mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // In a FrameLayout, children added later draw on top. The content sits at the bottom, the
        // mask above it and the pop-ups on top, so the mask takes only taps that land outside the
        // pop-up.
        mContainerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(0x88888888);
        mMaskView.setOnClickListener(v -> closeMenu());
        mMaskView.setVisibility(GONE);
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        // Each pop-up starts hidden. popupViews needs at least as many entries as tabTexts,
        // because switchMenu looks up the child at the tab's index.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            mPopupMenuViews.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text of the open tab.
     */
    public void setTabText(String text) {
        // Nothing happens while no tab is open.
        if (mCurrentTabPosition != -1) {
            ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        // Closing when nothing is open is a no-op, so switchMenu can call this without checking
        // first.
        if (mCurrentTabPosition == -1) {
            return;
        }
        ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setTextColor(COLOR_NORMAL);
        // The open tab's own pop-up is hidden as well as the frame, so the next tab's pop-up shows
        // on its own.
        mPopupMenuViews.getChildAt(mCurrentTabPosition).setVisibility(GONE);
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        mCurrentTabPosition = -1;
    }

    private void switchMenu(int position) {
        // Tapping the open tab closes it. For example, with tab 1 open, tapping 1 closes it;
        // tapping 2 closes tab 1 and then opens tab 2.
        if (position == mCurrentTabPosition) {
            closeMenu();
            return;
        }
        // Resets the old tab's colour and hides its pop-up before the new tab is opened.
        closeMenu();
        ((TextView) mTabMenuView.getChildAt(position)).setTextColor(COLOR_SELECTED);
        mPopupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        mCurrentTabPosition = position;
    }

    private int dp(float value) {
        // Converts dp to pixels for this display and drops the fraction; for example, 44 dp at
        // density 3 gives 132 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
