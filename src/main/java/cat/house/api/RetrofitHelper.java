/*
 * Builds one Retrofit client over a default OkHttpClient, with Gson for bodies and RxJava 1 for
 * call results, and hands out the RetrofitService it generates. Callers reach that service only
 * through getInstance, which creates the single helper on the first call.
 */
package cat.house.api;

import android.content.Context;

import cat.house.utils.Imageheader;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (OkHttp 3, Gson, RxJava 1) on the server root Imageheader.server.
 */
public class RetrofitHelper {
    private static RetrofitHelper sInstance;
    /**
     * Built once in the constructor and final, so every caller shares the same service proxy and
     * the one OkHttpClient behind it.
     */
    private final RetrofitService mServer;

    private RetrofitHelper() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Imageheader.server)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mServer = retrofit.create(RetrofitService.class);
    }

    /**
     * Synchronized so that two threads making the first call cannot both see null and build two
     * helpers.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RetrofitHelper();
        }
        return sInstance;
    }

    public RetrofitService getServer() {
        return mServer;
    }
}
