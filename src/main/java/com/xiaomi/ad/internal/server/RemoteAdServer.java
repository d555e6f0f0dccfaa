/*
 * Forwards ad and splash requests to an ad service in another app over a bound IAdService
 * interface. The constructor checks once whether the service component resolves and, if so, binds
 * to it. RemoteServiceConnection later fills in service and version and wakes any thread blocked
 * on lock in waitForConnection. Until that callback arrives, or after a disconnect, the request
 * methods return null.
 */
package com.xiaomi.ad.internal.server;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.common.api.IAdService;
import com.xiaomi.ad.internal.common.util.AndroidUtils;
import com.xiaomi.ad.internal.common.util.Logger;

import java.util.List;

import org.json.JSONObject;

public class RemoteAdServer extends AdServer {

    private static final String TAG = "RemoteAdServer";

    private static RemoteAdServer instance = null;

    /**
     * Computed once at construction. When false, no bind is attempted, and isConnected and
     * waitForConnection treat the service as absent.
     */
    private boolean serviceAvailable = false;

    Context mContext;
    IAdService service = null;

    /**
     * Version code of the service's package, set by the connection callback. It stays 0 until the
     * first connection.
     */
    int version = 0;

    /**
     * Monitor shared with RemoteServiceConnection: waiters block on it, and the connection
     * callback notifies all of them.
     */
    Object lock = new Object();

    private ServiceConnection connection = new RemoteServiceConnection(this);

    private RemoteAdServer(Context context) {
        mContext = AndroidUtils.getAppContext(context);
        serviceAvailable = hasService(context);
        bindRemoteService();
    }

    public static synchronized RemoteAdServer getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteAdServer(context);
        }
        return instance;
    }

    /**
     * Queries the package manager for services matching the explicit component. Any failure counts
     * as unavailable.
     */
    private boolean hasService(Context context) {
        boolean available = false;
        try {
            Intent serviceIntent = createServiceIntent();
            if (context != null && context.getPackageManager() != null) {
                List<ResolveInfo> resolveInfoList = context.getPackageManager().
                        queryIntentServices(serviceIntent, 0);
                if (resolveInfoList != null && resolveInfoList.size() > 0) {
                    available = true;
                }
            }
        } catch (Exception e){}
        return available;
    }

    private void bindRemoteService() {
        if (serviceAvailable) {
            try {
                Intent intent = createServiceIntent();
                mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e){

            }
        }
    }

    private Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.miui.systemAdSolution", "com.xiaomi.ad.server.AdService");
        return intent;
    }

    /**
     * Requests a bind again on each call, but service is only set later by the connection
     * callback, so a call made before the first connection returns null at once. The request
     * crosses as a JSON string, and the reply is parsed into an AdResponse.
     */
    @Override
    public AdResponse getAd(AdRequest request) {
        try {
            Logger.debug(TAG,"getAd");
            bindRemoteService();
            if (service != null) {
                String json = service.getAd(request.toJson().toString());
                return new AdResponse(new JSONObject(json));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns immediately when the service is unavailable or already connected. Otherwise it
     * blocks for at most 3000 ms, and a timeout or interrupt simply returns, leaving the caller to
     * check isConnected.
     */
    public void waitForConnection() {
        if (serviceAvailable && service == null) {
            synchronized (lock) {
                try {
                    // Checked again under the lock, so a notify sent before this wait is not missed.
                    if (service == null) {
                        lock.wait(3000);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public String getSplashConfig(String request) {
        try {
            bindRemoteService();
            if (service != null) {
                return service.getSplashConfig(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public boolean isConnected() {
        return serviceAvailable && service != null;
    }

}
