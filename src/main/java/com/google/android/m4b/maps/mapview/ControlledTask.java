/*
 * Tracks host lifecycle callbacks as a chain of flags and lets the callback dispatcher run only
 * when no flag blocks it. Each callback clears the flag set by the one before it and sets its own:
 * onStart sets paused, onStop swaps it for stopping, onReset swaps that for finished2 and stops
 * the clock, and shouldFinish clears finished2, records canRun and starts the clock. Every
 * callback except shouldFinish turns the dispatcher off. retry sets cancelled, and only onStart
 * clears it.
 */
package com.google.android.m4b.maps.mapview;

import com.google.android.m4b.maps.overlay.WaitableFlag;
import com.google.android.m4b.maps.ui.CallbackDispatcher;
import com.google.android.m4b.maps.ui.FrameClock;
import com.google.android.m4b.maps.util.Log2;

/**
 * Follows the host's lifecycle and keeps the {@link CallbackDispatcher}
 * active only while no stage blocks it.
 */
public class ControlledTask extends WaitableFlag {
  private static final String TAG = "h";
  private final CallbackDispatcher controller;
  private FrameClock clock;

  private boolean cancelled = false;
  private boolean paused = false;
  private boolean stopping = false;
  private boolean finished2 = false;
  private boolean canRun = false;

  private ControlledTask(CallbackDispatcher controller, FrameClock clock) {
    this.controller = controller;
    this.clock = clock;
  }

  /**
   * Creates a task and registers it with the given host.
   */
  public static ControlledTask create(MapHost method,
      CallbackDispatcher controller, FrameClock clock) {
    ControlledTask task = new ControlledTask(controller, clock);
    method.registerFlag(task);
    return task;
  }

  /**
   * Returns whether the task can be started.
   */
  private synchronized boolean isRunnable() {
    return !cancelled && !paused && !stopping && !finished2 && canRun;
  }

  @Override
  public void onStart() {
    Log2.isLoggable(TAG, 2);
    synchronized (this) {
      cancelled = false;
      paused = true;
    }
    this.controller.setActive(false);
  }

  @Override
  public void onStop() {
    Log2.isLoggable(TAG, 2);
    synchronized (this) {
      paused = false;
      stopping = true;
    }
    this.controller.setActive(false);
  }

  @Override
  public void onReset() {
    Log2.isLoggable(TAG, 2);
    synchronized (this) {
      stopping = false;
      finished2 = true;
    }
    this.controller.setActive(false);
    this.clock.stop();
  }

  public void retry() {
    Log2.isLoggable(TAG, 2);
    synchronized (this) {
      cancelled = true;
    }
    this.controller.setActive(false);
  }

  @Override
  public boolean shouldFinish(boolean canRun) {
    Log2.isLoggable(TAG, 2);
    synchronized (this) {
      finished2 = false;
      this.canRun = canRun;
    }
    // The flags are read again in a separate synchronized call, so a callback on another thread
    // can change them between the update above and this check.
    this.controller.setActive(isRunnable());
    this.clock.start();
    return false;
  }
}
