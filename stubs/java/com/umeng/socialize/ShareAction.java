// Stand-in for Umeng U-Share's ShareAction. No share board or foreign apps here: open() records the page in
// ShareAction.shared and reports onStart then onResult for the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    // Every page shared so far, oldest first (for tests).
    public static final List<UMWeb> shared = new ArrayList<>();
    private UMWeb mWeb;
    private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mPlatforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void open() {
        shared.add(mWeb);
        SHARE_MEDIA platform = mPlatforms.length > 0 ? mPlatforms[0] : null;
        if (mListener != null) {
            mListener.onStart(platform);
            mListener.onResult(platform);
        }
    }
}
