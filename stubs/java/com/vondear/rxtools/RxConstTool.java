// Stand-in for RxTools' RxConstTool: the time units RxTimeTool counts in.
package com.vondear.rxtools;

public class RxConstTool {

    public enum TimeUnit {
        MSEC(1L), SEC(1000L), MIN(60000L), HOUR(3600000L), DAY(86400000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}
