/*
 * Stand-in for the Baidu update SDK (a service, not rebuilt): an available update.
 */
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
}
