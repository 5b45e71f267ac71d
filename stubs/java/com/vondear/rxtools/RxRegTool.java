// Stand-in for RxTools' RxRegTool: mainland-China mobile number check.
package com.vondear.rxtools;

public class RxRegTool {

    public static boolean isMobile(String string) {
        return string != null && string.matches("^1[3-9]\\d{9}$");
    }
}
