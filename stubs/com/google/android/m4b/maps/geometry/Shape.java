// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that geometry/TriangleMesh, indoor/CompositeFilter, label/LabelPlacer use.
package com.google.android.m4b.maps.geometry;

public interface Shape extends ShapeNode {
}
