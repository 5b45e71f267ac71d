package cat.house;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.vondear.rxtools.RxTool;

import house.cat.library_base.utils.SharedPreferencesUtil;

/**
 * The application: sets up the image loader, the preferences store and RxTools before any screen.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        SharedPreferencesUtil.init(this);
        RxTool.init(this);
    }
}
