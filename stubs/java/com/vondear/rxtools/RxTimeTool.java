// Stand-in for RxTools' RxTimeTool: interval from now to a "yyyy-MM-dd HH:mm:ss" time, in whole units.
package com.vondear.rxtools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RxTimeTool {

    // time minus now; -1 when the time does not parse.
    public static long getIntervalByNow(String time, RxConstTool.TimeUnit unit) {
        try {
            long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
            return (millis - System.currentTimeMillis()) / unit.millis;
        } catch (ParseException e) {
            return -1;
        }
    }
}
