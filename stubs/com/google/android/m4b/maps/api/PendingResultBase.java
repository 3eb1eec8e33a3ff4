// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a pending result that can be set.
package com.google.android.m4b.maps.api;

public class PendingResultBase<R> extends PendingResult<R> {
  public void setResult(ApiResult a) {}
}
