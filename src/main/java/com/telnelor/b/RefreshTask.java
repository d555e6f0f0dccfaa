/*
 * The Runnable behind AdManager's banner refresh: while refreshing stays true, it reloads the
 * banner and posts itself again 40 seconds later; once the flag is false, the chain ends.
 */
package com.telnelor.b;

import com.telnelor.guessicolor.ShareApplication;

final class RefreshTask implements Runnable {
  final AdManager adManager;
  
  RefreshTask(AdManager adManager) {
    this.adManager = adManager;
  }
  
  @Override
  public final void run() {
    if (adManager.refreshing) {
      adManager.loadBanner();
      ShareApplication.handler.postDelayed(adManager.refreshTask, 40000);
    }
  }
}
