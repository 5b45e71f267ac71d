package cat.house;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: its ApplicationInfo has no nativeLibraryDir, so SoLoader (called by
 * Fresco.initialize) is put in test mode first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
