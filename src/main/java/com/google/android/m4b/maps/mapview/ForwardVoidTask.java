/*
 * Runnable that ForwardingListener posts for a change with no payload. While holding the
 * ShapeNode's monitor, it calls the remote delegate, if one is set, and then every local listener,
 * and it rethrows any RemoteException as the unchecked RuntimeRemoteException.
 */
package com.google.android.m4b.maps.mapview;

import android.os.RemoteException;

import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.ui.BuildingListener;

public final class ForwardVoidTask implements Runnable {
  private ForwardingListener outer;

  public ForwardVoidTask (ForwardingListener outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    synchronized (outer.shapeNode) {
      try {
        if (ShapeNode.getDelegate(outer.shapeNode) != null) {
          ShapeNode.getDelegate(outer.shapeNode).onChanged();
        }
        for (BuildingListener l : ShapeNode.getListeners(outer.shapeNode)) {
          l.onChanged();
        }
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }
}
