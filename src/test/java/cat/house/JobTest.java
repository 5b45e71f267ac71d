package cat.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import cat.house.manager.DataManager;
import cat.house.ui.activity.LoginActivity;
import cat.house.ui.activity.MainActivity;
import cat.house.utils.ClickUtils;
import stub.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one server stand-in for the whole run (its root is the app's server setting),
 * and the steps a person takes on the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final StubServer SERVER = StubServer.start(0);
    private static int sPhones;

    static {
        System.setProperty("cat.house.server", SERVER.root());
    }

    /**
     * Robolectric restarts the clock for each test, but the app's tap debounces keep their state in static
     * fields: start each test as after a long pause.
     */
    @Before
    public void forgetLastTaps() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity that `from` started last. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
        return open(expected, intent);
    }

    /** A tap, a second after the last one (the screens ignore fast repeats); false when the view has no click listener. */
    protected static boolean tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean handled = v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** Pulls the list down from its top, holds it, and lets go, as a person reloads it. */
    protected static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 360; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 360, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 360, 0));
    }

    protected static void click(Activity a, int id) {
        assertTrue(tap(a.findViewById(id)));
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Every row of a list, headers included: the one on screen, or else bound as the list binds it. */
    @SuppressWarnings("unchecked")
    protected static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null) {
                row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
            }
            rows.add(row.itemView);
        }
        return rows;
    }

    /** The rows of a list that hold view id. */
    protected static List<View> rows(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(id) != null) rows.add(row);
        }
        return rows;
    }

    /** The texts of view textId in the rows of a list that hold it. */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list, textId)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Hands the finished child's result back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picker wheel turned by hand: it reports the new value to its listener, as when a swipe ends. */
    protected static void turn(View wheel, int value) {
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A mobile number no test has used yet in this run. */
    protected static synchronized String newPhone() {
        return String.format("139%08d", ++sPhones);
    }

    /** Registers a user with password "secret1" through the app's DataManager, as the register screen does. */
    protected static void registerAtServer(String phone) {
        DataManager dm = new DataManager(RuntimeEnvironment.getApplication());
        dm.getCode(phone).toBlocking().first();
        dm.register(phone, SERVER.lastCode(phone), "secret1").toBlocking().first();
    }

    /**
     * A new user, registered at the server and logged in on the log-in screen that the launcher opens;
     * returns the launcher screen that log-in finishes into (the user's phone is the "phone" preference).
     */
    protected static MainActivity login() {
        String phone = newPhone();
        registerAtServer(phone);
        LoginActivity login = next(open(MainActivity.class, new Intent()), LoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, "secret1");
        click(login, R.id.btn_login);
        waitFor("log-in", login::isFinishing);
        return next(login, MainActivity.class);
    }
}
