/*
 * Routes remote requests onto a task queue. dispatch looks up a handler by the request's key in
 * the shared Registries handler map. When a handler exists, it logs the request and queues a
 * DispatchTask for it. Null requests and keys with no handler are dropped without a log line.
 */
package com.telnelor.service.request;

import com.telnelor.remote.RemoteHandler;
import com.telnelor.common.Registries;
import com.telnelor.task.QueuePolicy;
import com.telnelor.task.TaskQueue;
import com.telnelor.util.AppLog;
import com.telnelor.service.Remote;

/**
 * 请求分发器
 *
 * @see com.telnelor.service.Remote
 */
public final class RequestDispatcher extends TaskQueue {

    public RequestDispatcher() {
        super("Request", new QueuePolicy(2, false), false);
    }

    static void logExecute(Remote remote) {
        AppLog.debug("core", "execute remote: " + remote);
    }

    public final void dispatch(Remote remote) {
        if (remote == null) {
            return;
        }

        RemoteHandler handler = Registries.instance.handlers.get(remote.getKey());
        if (handler != null) {
            AppLog.info("core", "dispatch remote: " + remote);
            execute(new DispatchTask(this, handler, remote));
        }
    }
}
