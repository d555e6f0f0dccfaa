/*
 * Receives bind callbacks for RemoteAdServer and writes the binder and package version straight
 * into that server's fields.
 */
package com.xiaomi.ad.internal.server;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.ad.common.api.IAdService;
import com.xiaomi.ad.internal.common.util.AndroidUtils;
import com.xiaomi.ad.internal.common.util.Logger;

class RemoteServiceConnection implements ServiceConnection {

    final RemoteAdServer server;

    RemoteServiceConnection(RemoteAdServer server) {
        this.server = server;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("RemoteAdServer","onServiceConnected");
        // Both service and version are written before notifyAll, so a thread woken in
        // waitForConnection sees both when AdServerProvider compares versions. If reading the
        // version code throws, the notify is skipped and waiters return only after their timeout.
        try {
            server.service = IAdService.Stub.asInterface(service);
            server.version = AndroidUtils.getVersionCode(server.mContext, "com.miui.systemAdSolution");

            synchronized (server.lock) {
                //notify
                server.lock.notifyAll();
            }
        } catch (Exception e){
            Logger.error("RemoteAdServer","onServiceConnected",e);
        }
    }

    /**
     * The binder is cleared, so isConnected reports false until the service connects again; version
     * keeps its last value.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("RemoteAdServer","onServiceDisconnected");
        server.service = null;
    }
}
