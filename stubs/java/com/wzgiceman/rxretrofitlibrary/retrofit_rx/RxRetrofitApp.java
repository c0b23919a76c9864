package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

/**
 * Stand-in for the RxRetrofit library's global settings: only the header flag that the api
 * classes set and HttpManager reads when it builds a request.
 */
public class RxRetrofitApp {
    private static boolean isheder;

    /** Nothing to set up: this stand-in keeps no cache and writes no log. */
    public static void init(Application app, boolean debug) {
    }

    /** Global: the last api constructed decides whether the next send carries the token header. */
    public static void setIsheder(boolean isHeader) {
        isheder = isHeader;
    }

    public static boolean isIsheder() {
        return isheder;
    }
}
