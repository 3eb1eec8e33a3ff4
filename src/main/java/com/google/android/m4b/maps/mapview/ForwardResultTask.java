/*
 * Runnable that ForwardingListener posts to hand a changed building to a ShapeNode's observers on
 * that node's handler. While holding the node's monitor, it first notifies the remote delegate, if
 * one is set, with a BuildingHandle that wraps the node, the result and the clock. It then
 * notifies each local listener and rethrows any RemoteException as the unchecked
 * RuntimeRemoteException.
 */
package com.google.android.m4b.maps.mapview;

import android.os.RemoteException;

import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.ui.Building;
import com.google.android.m4b.maps.ui.BuildingHandle;
import com.google.android.m4b.maps.ui.BuildingListener;

public final class ForwardResultTask implements Runnable {
  private ForwardingListener outer;
  private Building result;

  public ForwardResultTask (ForwardingListener outer, Building result) {
    this.outer = outer;
    this.result = result;
  }

  @Override
  public void run() {
    synchronized (outer.shapeNode) {
      try {
        if (ShapeNode.getDelegate(outer.shapeNode) != null) {
          ShapeNode.getDelegate(outer.shapeNode).onChanged(
              new BuildingHandle(outer.shapeNode, result, ShapeNode.getClock(outer.shapeNode)));
        }
        for (BuildingListener l : ShapeNode.getListeners(outer.shapeNode)) {
          l.onChanged(result);
        }
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }
}
