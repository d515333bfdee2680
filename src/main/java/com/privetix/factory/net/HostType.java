/*
 * Integer host selectors that the Http*Util classes pass to Network's remote factories to choose
 * the server for each request.
 */
package com.privetix.factory.net;

public class HostType {

    public static final int GRA_HOST = 1;
    public static final int LOGIN_HOST = 2;
    public static final int ORDER_HOST = 3;
    public static final int BBS_HOST = 5;
    public static final int AI_HOST = 6;
    public static final int API_WORD = 7;
    public static final int API_LIVE = 8;


}
