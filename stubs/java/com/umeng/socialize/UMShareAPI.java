// Stand-in for Umeng U-Share's UMShareAPI: one instance per app; release() lets go of the context it holds.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI sApi;
    private Context mContext;

    public static UMShareAPI get(Context context) {
        if (sApi == null) sApi = new UMShareAPI();
        sApi.mContext = context.getApplicationContext();
        return sApi;
    }

    public void release() {
        mContext = null;
    }
}
