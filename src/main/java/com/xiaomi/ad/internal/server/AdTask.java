/*
 * Background body of an AdConnection request: selects a server, fetches the ad and passes the
 * response back to the connection.
 */
package com.xiaomi.ad.internal.server;

import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.internal.common.util.Logger;

class AdTask implements Runnable {

    final AdConnection connection;

    AdTask(AdConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // Any exception, including one thrown by the listener while the response is delivered, is
        // logged and reported as ERROR_UNKNOWN. The listener can therefore hear of an error after
        // onAdInfo has run.
        try {
            Logger.debug("Connection", "onAdTask");
            AdServer adServer = AdServerProvider.getServer(connection.mContext);
            if (null != adServer) {
                AdResponse response = adServer.getAd(connection.mAdRequest);
                connection.handleAdResponse(response);
            } else {
                connection.onError(AdError.ERROR_SDK_NOT_READY);
            }
        } catch (Exception e) {
            Logger.error("Connection", "AdTask error", e);
            e.printStackTrace();
            connection.onError(AdError.ERROR_UNKNOWN);
        }
    }

}
