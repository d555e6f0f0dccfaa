/*
 * Stand-in for the Baidu statistics SDK (a service, not rebuilt): keeps the debug switch.
 */
package com.baidu.mobstat;

public class StatService {
    static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
