// Stand-in for PictureViewer's PictureConfig: the image URLs and viewer options, made with its Builder.
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {
    final ArrayList<String> mList;
    final int mPosition;
    /**
     * These three options are stored but never read in this stub.
     */
    final String mDownloadPath;
    final boolean mIsShowNumber;
    final boolean mNeedDownload;
    final int mPlaceHolder;

    PictureConfig(Builder builder) {
        mList = builder.mList;
        mPosition = builder.mPosition;
        mDownloadPath = builder.mDownloadPath;
        mIsShowNumber = builder.mIsShowNumber;
        mNeedDownload = builder.mNeedDownload;
        mPlaceHolder = builder.mPlaceHolder;
    }

    public static class Builder {
        private ArrayList<String> mList = new ArrayList<>();
        private int mPosition;
        private String mDownloadPath;
        private boolean mIsShowNumber;
        private boolean mNeedDownload;
        private int mPlaceHolder;

        public Builder setListData(ArrayList<String> list) {
            mList = list;
            return this;
        }

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            mDownloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            mIsShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            mNeedDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            mPlaceHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
