package cat.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

import cat.house.ui.activity.LoginActivity;
import cat.house.ui.activity.MainActivity;

/**
 * The start command (README): the server stand-in, then the app's launcher under Robolectric, its host;
 * prints the visible texts of the screen a person sees first. Not part of the test run (no *Test name).
 */
public class StartApp extends JobTest {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = open(MainActivity.class, launcher);
        Activity shown = shadowOf(main).peekNextStartedActivity() != null ? next(main, LoginActivity.class) : main;
        StringBuilder out = new StringBuilder("\n== cat.house: server " + SERVER.root() + "\n== " + shown.getClass().getSimpleName() + "\n");
        texts(shown.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  [").append(((TextView) v).getText()).append("]\n");
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            out.append("  (").append(((TextView) v).getHint()).append(")\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
