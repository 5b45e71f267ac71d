// Stand-in for the picker's LocalMedia (com.yalantis.ucrop.entity): one picked file with its cut/compressed copies.
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String mPath;
    private final int mType;
    private String mCutPath;
    private String mCompressPath;

    public LocalMedia(String path, int type) {
        mPath = path;
        mType = type;
    }

    public String getPath() {
        return mPath;
    }

    public int getType() {
        return mType;
    }

    public boolean isCut() {
        return mCutPath != null;
    }

    public String getCutPath() {
        return mCutPath;
    }

    public boolean isCompressed() {
        return mCompressPath != null;
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    public void setCompressPath(String compressPath) {
        mCompressPath = compressPath;
    }
}
