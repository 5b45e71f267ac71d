// Stand-in for PictureSelector 1.x's FunctionConfig: the picker settings the app sets (PictureConfig reads them).
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    int type = 1;
    /**
     * Compression is never run here: compress only makes the album set each picked file's compress
     * path to the file itself, while PictureSelector writes a smaller copy.
     */
    boolean compress;
    boolean enablePixelCompress;
    boolean enableQualityCompress;
    int maxSelectNum = 9;
    int selectMode = MODE_MULTIPLE;
    /**
     * Most of the settings from here down are only stored (all but selectMedia) and no picker
     * screen is shown, while PictureSelector builds its grid, preview and crop screens from them.
     */
    boolean showCamera;
    boolean enablePreview;
    boolean enableCrop;
    boolean previewVideo;
    boolean checkNumMode;
    int compressQuality = 100;
    int imageSpanCount = 4;
    List<LocalMedia> selectMedia = new ArrayList<>();
    int compressFlag = 1;

    public void setType(int type) {
        this.type = type;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEnablePixelCompress(boolean enablePixelCompress) {
        this.enablePixelCompress = enablePixelCompress;
    }

    public void setEnableQualityCompress(boolean enableQualityCompress) {
        this.enableQualityCompress = enableQualityCompress;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setEnablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public void setPreviewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setCheckNumMode(boolean checkNumMode) {
        this.checkNumMode = checkNumMode;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    public void setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia;
    }

    public void setCompressFlag(int compressFlag) {
        this.compressFlag = compressFlag;
    }
}
