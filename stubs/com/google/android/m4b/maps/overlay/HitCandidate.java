// Compile stand-in for a part of the bundled maps SDK that is not in the tree: an overlay hit by a tap, with its layer and score.
package com.google.android.m4b.maps.overlay;

public class HitCandidate {
  public HitCandidate(Overlay a, RenderableLayer b, int c) {}
}
