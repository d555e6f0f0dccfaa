/*
 * Runs one ad request off the calling thread and reports the result to an AdListener. connect
 * submits the task created with this connection to the connection's own cached thread pool. The
 * task picks a server, fetches the response and hands it back to handleAdResponse, which yields
 * either the ad data as a JSON string or an AdError. Listener callbacks therefore arrive on a pool
 * thread.
 */
package com.xiaomi.ad.internal.server;

import android.content.Context;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.internal.common.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdConnection {

    private static final String TAG = "Connection";

    AdRequest mAdRequest;
    Context mContext;

    private ExecutorService executor = Executors.newCachedThreadPool();
    private Runnable task = new AdTask(this);
    private AdListener listener;

    public AdConnection(Context context, AdRequest adRequest, AdListener listener) {
        this.mAdRequest = adRequest;
        this.listener = listener;
        this.mContext = context;
    }

    /**
     * A null response maps to ERROR_UNKNOWN. A non-null response that failed, or that succeeded
     * with no data, has its mStatus mapped through AdError.valueOf.
     */
    final void handleAdResponse(AdResponse adResponse) {
        Logger.debug(TAG, "handleAdResponse ");
        if (null != adResponse && null != adResponse.mData && adResponse.isSuccessful()) {
            String adInfo = adResponse.mData.toJson().toString();
            onAdInfo(adInfo);
        } else if (adResponse != null) {
            int status = adResponse.mStatus;
            AdError adError = AdError.valueOf(status);
            onError(adError);
        } else {
            onError(AdError.ERROR_UNKNOWN);
        }
    }

    private void onAdInfo(String adInfo) {
        if (listener != null) {
            listener.onAdInfo(adInfo);
        }
    }

    final void onError(AdError error) {
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    public void connect() {
        executor.execute(task);
    }

}
