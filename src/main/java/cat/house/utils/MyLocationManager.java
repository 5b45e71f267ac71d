package cat.house.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One AMap location client for the app; each screen inits it with its listener and destroys it when done.
 */
public class MyLocationManager {

    private static MyLocationManager sInstance;
    private AMapLocationClient mLocationClient;

    public static synchronized MyLocationManager get() {
        if (sInstance == null) {
            sInstance = new MyLocationManager();
        }
        return sInstance;
    }

    public void initLocation(Context context, AMapLocationListener listener) {
        destroyLocation();
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Releases the client and its listener; initLocation makes a new one.
     */
    public void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
