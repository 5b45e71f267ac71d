// Stand-in for PictureSelector 1.x's PictureConfig (album and camera). No device here: the album hands back the
// selection it was given (setSelectMedia) kept as chosen, then the image files in the folder named by system property
// stubs.photos (default stubs/photos) that it does not hold yet, by name, up to maxSelectNum.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig sPictureConfig = new PictureConfig();
    private FunctionConfig mConfig = new FunctionConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static void init(FunctionConfig config) {
        sPictureConfig.mConfig = config;
    }

    public static PictureConfig getPictureConfig() {
        return sPictureConfig;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        deliver(mConfig.selectMode == FunctionConfig.MODE_SINGLE ? 1 : mConfig.maxSelectNum, mConfig.selectMedia, callback);
    }

    // The camera takes one photo: the first file of the folder.
    public void startOpenCamera(Activity activity, OnSelectResultCallback callback) {
        deliver(1, new ArrayList<LocalMedia>(), callback);
    }

    // The result comes back after the caller returns, as from the picker screen.
    private void deliver(int max, List<LocalMedia> chosen, final OnSelectResultCallback callback) {
        final List<LocalMedia> result = new ArrayList<>(chosen);
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : chosen) paths.add(media.getPath());
        File[] files = new File(System.getProperty("stubs.photos", "stubs/photos")).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (result.size() >= max) break;
                if (paths.contains(file.getPath()) || !file.isFile() || !file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) continue;
                LocalMedia media = new LocalMedia(file.getPath(), mConfig.type);
                if (mConfig.compress) media.setCompressPath(file.getPath());
                result.add(media);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSelectSuccess(result);
            }
        });
    }
}
