/*
 * Stand-in for the Baidu update SDK (a service, not rebuilt): told the result of a check.
 */
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
