// Stand-in for AMap search's PoiSearch. No AMap server here: it searches the file poi.json in the folder named by
// system property stubs.dir (default "stubs", relative to the working directory) for items whose title contains
// the keyword and whose type contains the query type, in the query city (city code or name); the result is posted
// on the main looper with code 1000 (1900 when the file can't be read).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class PoiSearch {
    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mKeyword;
        private final String mType;
        private final String mCity;

        public Query(String keyword, String type, String city) {
            mKeyword = keyword == null ? "" : keyword;
            mType = type == null ? "" : type;
            mCity = city == null ? "" : city;
        }
    }

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = 1000;
        File file = new File(System.getProperty("stubs.dir", "stubs"), "poi.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            ArrayList<PoiItem> found = new ArrayList<>();
            for (PoiItem item : new Gson().fromJson(reader, PoiItem[].class)) {
                if (item.getTitle().contains(mQuery.mKeyword) && item.getTypeDes().contains(mQuery.mType)
                        && (mQuery.mCity.isEmpty() || mQuery.mCity.equals(item.getCityCode()) || mQuery.mCity.equals(item.getCityName()))) {
                    found.add(item);
                }
            }
            result = new PoiResult(mQuery, found);
        } catch (IOException e) {
            code = 1900;
        }
        final PoiResult poiResult = result;
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onPoiSearched(poiResult, rCode);
            }
        });
    }
}
