// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that gl/LineLayer, gl/RenderLayer use.
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.render.GlContext;

public interface AlternatePaintFeature {
  void draw(GlContext a, Projection2 b, AnchoredState c);
  void release(GlContext a);
  void dispose(GlContext a);
}
