// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a fade-in animation.
package com.google.android.m4b.maps.animation;

import com.google.android.m4b.maps.render.GlContext;

public class FadeAnimation {
  public FadeAnimation(long a, int b, FadeType c) {}
  public int update(GlContext a) { return 0; }
  public enum FadeType {
    FADE_IN
  }
}
