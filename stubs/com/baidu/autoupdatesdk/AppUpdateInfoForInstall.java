/*
 * Stand-in for the Baidu update SDK (a service, not rebuilt): an update already downloaded.
 */
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
}
