/*
 * Receives the service's log result over Binder and completes the matching LogCallback with it.
 * onLogResult casts the Result to ApiResult and stores it through setResult; a null Result read
 * from the parcel is passed on as null.
 */
package com.google.android.m4b.maps.clearcut;

import com.google.android.m4b.maps.api.ApiResult;
import com.google.android.m4b.maps.api.PendingResultBase;
import com.google.android.m4b.maps.api.Result;

public final class LogCallbackStub extends ClearcutCallbacks.ClearcutCallbacksStub {
  private ClearcutLogger.LogCallback callback;

  public LogCallbackStub(ClearcutLogger.LogCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onLogResult(Result status) {
    ((PendingResultBase) callback).setResult((ApiResult) status);
  }
}
