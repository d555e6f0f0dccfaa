/*
 * Only logs the request it is given; it starts no service itself.
 */
package com.telnelor.service;

import com.telnelor.util.AppLog;

public final class CoreServiceStarter {

    public static void start(ServiceRequest request) {
        AppLog.info("CoreServiceUtils", "start service from " + request);
    }
}
