// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that clearcut/ClearcutLogger uses.
package com.google.android.m4b.maps.api;

public class ApiCalls {
  public static class ApiCall<T1, T2> extends PendingResultBase<T1> {
    public ApiCall(ApiSpec a, GoogleApiClient2 b) {}
    public void doExecute(ApiSpec.Client a) {}
    public ApiResult createResult(Result a) { return null; }
  }
}
