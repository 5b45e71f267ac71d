package cat.house.utils;

import android.os.SystemClock;

/**
 * Click debounce shared by every button of the app.
 */
public class ClickUtils {

    private static final long MIN_DELAY = 500;
    // Starts one interval back, so the very first click passes.
    private static long sLastClickTime = -MIN_DELAY;

    /**
     * True when the click may go ahead; false for a repeat within 500 ms of the last allowed one.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime >= MIN_DELAY) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
