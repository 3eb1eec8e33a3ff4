/*
 * Completion listener attached to each log request; when the request finishes it lowers the shared
 * pending counter, balancing the increment made in logAsync.
 */
package com.google.android.m4b.maps.clearcut;

import com.google.android.m4b.maps.api.PendingResult;

public final class ConnectionCallback implements PendingResult.CompletionListener {
  private ClearcutLogger logger;

  public ConnectionCallback(ClearcutLogger logger) {
    this.logger = logger;
  }

  @Override
  public void onComplete() {
    ClearcutLogger.getCounter().decrement();
  }
}
