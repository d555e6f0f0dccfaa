/*
 * An Android bound service: onBind gives clients the binder of a CoreServiceStub built around this
 * service. It also holds a public RemoteCallbackList of ICoreCallback and a RequestDispatcher for
 * queued remote requests. Its lifecycle methods only log, and onStartCommand also records the
 * intent's "from" extra.
 */
package com.telnelor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import com.telnelor.service.request.RequestDispatcher;
import com.telnelor.util.AppLog;

public class CoreService extends Service {
    static void log(String log) {
        AppLog.info("CoreService", log);
    }

    public final RemoteCallbackList<ICoreCallback> callbacks = new RemoteCallbackList<ICoreCallback>();

    RequestDispatcher requestDispatcher = new RequestDispatcher();

    ICoreService binder = new CoreServiceStub(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("===========onCreate============");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts the service. There is then no extra
        // to read, so the default start result is returned directly.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        Object from = intent.getSerializableExtra("from");

        log("===========onStartCommand===========from=" + from);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("===========onDestroy============");
    }
}
