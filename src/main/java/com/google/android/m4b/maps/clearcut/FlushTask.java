/*
 * Runnable queued by logAsync on the shared executor. When run, it passes the prepared request to
 * the client's execute method on the executor thread, so the caller of logAsync is not blocked by
 * it.
 */
package com.google.android.m4b.maps.clearcut;

import com.google.android.m4b.maps.api.GoogleApiClient2;

public final class FlushTask implements Runnable {
  private ClearcutLogger logger;
  private GoogleApiClient2 client;
  private ClearcutLogger.ClearcutRequest callback;

  public FlushTask(ClearcutLogger logger, GoogleApiClient2 c,
      ClearcutLogger.ClearcutRequest callback) {
    this.logger = logger;
    this.client = c;
    this.callback = callback;
  }

  @Override
  public void run() {
    client.execute(callback);
  }
}
