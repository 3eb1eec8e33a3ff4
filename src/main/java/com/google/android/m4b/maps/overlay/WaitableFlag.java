/*
 * A flag that, once finish passes shouldFinish (which returns true in this base class), clears the
 * manager's active flag, then marks itself finished and wakes every thread waiting on its monitor.
 * setCallback must be called before finish, because finish uses the callback.
 */
package com.google.android.m4b.maps.overlay;

public class WaitableFlag {
  
  private boolean pendingState;
  private OverlayManager callback;
  private boolean finished;
  
  public final void setCallback(OverlayManager manager) {
    this.callback = manager;
  }
  
  public final void finish(boolean immediate) {
    if (shouldFinish(immediate)) {
      this.callback.setActiveFlag(null);
      synchronized (this) {
        finished = true;
        notifyAll();
      }
    }
  }

  /**
   * Clears the pending state.
   * 
   * @return always false
   */
  public final boolean resetPendingState() {
    pendingState = false;
    return false;
  }
  
  public boolean shouldFinish(boolean immediate) {
    return true;
  }
  
  public void onStart() { }
  public void onStop() { }
  public void onReset() { }

}
