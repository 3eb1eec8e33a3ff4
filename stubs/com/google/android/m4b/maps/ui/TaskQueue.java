// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/ZoomTableManager uses.
package com.google.android.m4b.maps.ui;

public class TaskQueue {
  public boolean isReady(boolean a) { return false; }
  public void addReadyListener(TaskQueue.ReadyListener a) {}
  public static class ReadyListener {
    public void onReady() {}
  }
}
