package com.google.android.m4b.maps.mapview;

import com.google.android.m4b.maps.ui.Building;
import com.google.android.m4b.maps.ui.BuildingListener;

/**
 * Forwards changes to the listeners of a {@link ShapeNode} on its handler,
 * as long as that node is active.
 */
public final class ForwardingListener implements BuildingListener {
  public final ShapeNode shapeNode;

  public ForwardingListener(ShapeNode container) {
    shapeNode = container;
  }

  @Override
  public void onChanged(final Building result) {
    if (!shapeNode.isActive()) {
      return;
    }
    // Activity is checked when the event arrives. Delivery happens later on the node's handler.
    ShapeNode.getHandler(shapeNode).post(new ForwardResultTask(this, result));
  }

  @Override
  public void onChanged() {
    if (!shapeNode.isActive()) {
      return;
    }
    ShapeNode.getHandler(shapeNode).post(new ForwardVoidTask(this));
  }
}
