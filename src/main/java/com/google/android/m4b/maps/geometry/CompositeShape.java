/*
 * Groups child shapes and keeps one bounding rectangle that grows as children are added. The
 * shared EMPTY_BOUNDS sentinel, with both corners at Integer.MIN_VALUE, marks a composite with no
 * children. It is recognised by identity, so a child whose getBounds returns it is skipped. Both
 * containment tests first reject by the combined bounds and then succeed when any single child
 * succeeds.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.collect.ListUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A shape that consists of multiple {@link ShapeNode} elements.
 */
public final class CompositeShape implements ShapeNode {
  private List<ShapeNode> shapes;
  private WorldRect bounds;

  private static WorldRect EMPTY_BOUNDS;

  static {
    MapPoint3 emptyPoint = new MapPoint3(Integer.MIN_VALUE, Integer.MIN_VALUE);
    EMPTY_BOUNDS = new WorldRect(emptyPoint, emptyPoint);
  }

  public CompositeShape() {
    shapes = new ArrayList<ShapeNode>();
    bounds = EMPTY_BOUNDS;
  }

  public CompositeShape(int size) {
    shapes = ListUtil.newListWithCapacity(size);
    bounds = EMPTY_BOUNDS;
  }

  public CompositeShape(ShapeNode... shapeNodes) {
    this(Arrays.asList(shapeNodes));
  }

  private CompositeShape(Collection<? extends ShapeNode> c) {
    this(c.size());
    for (ShapeNode shape : c) {
       add(shape);
    }
  }

  public void add(ShapeNode e) {
    final WorldRect shapeBounds = e.getBounds();
    if (shapeBounds == EMPTY_BOUNDS) {
      return;  // skip shapes with empty bounds
    }
    if (bounds == EMPTY_BOUNDS) {
      // The first real child's corners are copied into a fresh rectangle, so later extend calls
      // never modify the shared sentinel or the child's own bounds.
      bounds = new WorldRect(
          MapPoint3.copyOf(shapeBounds.min),
          MapPoint3.copyOf(shapeBounds.max));
    } else {
      bounds.extend(shapeBounds);
    }
    shapes.add(e);
  }

  @Override
  public WorldRect getBounds() {
    return bounds;
  }

  @Override
  public boolean contains(MapPoint3 testPoint) {
    if (!bounds.contains(testPoint)) {
      return false;
    }
    for (int shapeIndex = 0; shapeIndex < shapes.size(); ++shapeIndex) {
      if (shapes.get(shapeIndex).contains(testPoint)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean contains(Coordinate shape) {
    // The prefilter only needs the bounds to overlap. The result is true only when some single
    // child reports containing the whole shape.
    if (!bounds.intersects(shape.getBounds())) {
      return false;
    }
    for (int shapeIndex = 0; shapeIndex < shapes.size(); ++shapeIndex) {
      if (shapes.get(shapeIndex).contains(shape)) {
        return true;
      }
    }
    return false;
  }

}
