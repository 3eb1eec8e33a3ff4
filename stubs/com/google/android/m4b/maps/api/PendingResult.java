// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a call's pending result.
package com.google.android.m4b.maps.api;

public class PendingResult<R> {
  public void addCompletionListener(CompletionListener a) {}
  public interface CompletionListener {
    void onComplete();
  }
}
