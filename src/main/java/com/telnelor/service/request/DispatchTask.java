/*
 * A Runnable that RequestDispatcher queues for one remote request. Running it only logs the remote
 * through RequestDispatcher.logExecute.
 */
package com.telnelor.service.request;

import com.telnelor.remote.RemoteHandler;
import com.telnelor.service.Remote;

/**
 * 调度任务
 */
final class DispatchTask implements Runnable {

    final Remote remote;

    final RemoteHandler handler;

    final RequestDispatcher owner;

    DispatchTask(RequestDispatcher owner, RemoteHandler handler, Remote remote) {
        this.owner = owner;
        this.handler = handler;
        this.remote = remote;
    }

    @Override
    public final void run() {
        RequestDispatcher.logExecute(remote);
    }
}
