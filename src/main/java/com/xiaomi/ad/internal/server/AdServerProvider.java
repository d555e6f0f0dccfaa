/*
 * Chooses which ad server a request goes to, preferring the bound remote service when it reports a
 * newer version than the locally loaded module.
 */
package com.xiaomi.ad.internal.server;

import android.content.Context;

import com.xiaomi.ad.internal.common.util.AndroidUtils;

public abstract class AdServerProvider {

    private static boolean remoteEnabled = true;

    private static final int TIMEOUT_MS = 3 * 1000;

    /**
     * Example: remote connected at version 5 and local at 3 gives remote. Remote not yet connected
     * and local at 3 gives local without waiting. Local at 0 blocks for up to three seconds in
     * waitForConnection and falls back to local if the remote is still absent. Both getInstance
     * calls may start loading or binding on first use.
     */
    public static AdServer selectServer(Context context,int timeoutMs) {
        AndroidUtils.checkThread();
        LocalAdServer local = LocalAdServer.getInstance(context);
        AdServer adServer;
        if (remoteEnabled) {
            RemoteAdServer remote = RemoteAdServer.getInstance(context);
            if (remote.isConnected() && remote.getVersion() > local.getVersion()) {
                adServer = remote;
            } else if (local.getVersion() > 0) {
                adServer = local;
            } else {
                remote.waitForConnection();
                if (remote.isConnected() && remote.getVersion() > 0) {
                    adServer = remote;
                }else{
                    adServer = local;
                }
            }
        } else {
            adServer = local;
        }
        return adServer;
    }

    public static void setRemoteEnabled(boolean enabled) {
        AdServerProvider.remoteEnabled = enabled;
    }

    public static AdServer getServer(Context context) {
        return selectServer(context,TIMEOUT_MS);
    }
}
