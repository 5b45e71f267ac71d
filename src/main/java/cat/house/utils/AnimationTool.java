/*
 * Animates a view over 300 ms. zoomIn moves it up by dist while scaling it down to scale, and
 * zoomOut returns it to no offset and full size. Both first pin the pivot at the bottom centre, so
 * the bottom edge stays in place while the view shrinks.
 */
package cat.house.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shrinks and lifts a view (the logo) while the keyboard is up, and restores it afterwards.
 */
public class AnimationTool {

    private static final long DURATION = 300;

    public static void zoomIn(View view, float scale, float dist) {
        pivotBottomCentre(view);
        AnimatorSet set = new AnimatorSet();
        // Example: scale 0.6 and dist 100 end at 60% size, 100 px higher.
        set.play(ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist))
                .with(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale));
        set.setDuration(DURATION);
        set.start();
    }

    public static void zoomOut(View view, float scale) {
        pivotBottomCentre(view);
        AnimatorSet set = new AnimatorSet();
        // Starts from the current offset, so an unfinished zoomIn returns without a jump; scale
        // should match the value zoomIn used.
        set.play(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0.0f))
                .with(ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f));
        set.setDuration(DURATION);
        set.start();
    }

    private static void pivotBottomCentre(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
    }
}
