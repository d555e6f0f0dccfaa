/*
 * Receives the result of the update check started by SdkUpdater.checkUpdate and takes no action on
 * it.
 */
package com.telnelor.b;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;

final class UpdateCallback implements CPCheckUpdateCallback {

    @Override
    public final void onCheckUpdateCallback(AppUpdateInfo info,
            AppUpdateInfoForInstall infoForInstall) {
    }
}
