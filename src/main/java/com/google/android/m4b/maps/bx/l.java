package com.google.android.m4b.maps.bx;

/**
 * A hit candidate: the overlay that was hit, the layer that reported it, its
 * current score and whether it is active.
 */
public final class l {
  private final c_2 a;
  private final d_2 b;
  private int c;
  private boolean d;

  /**
   * New candidates start inactive.
   */
  public l(c_2 overlay, d_2 layer, int score) {
    this.a = overlay;
    this.b = layer;
    this.c = score;
  }

  /**
   * Recomputes the score for the given tap position.
   */
  public final void a(float x, float y,
      com.google.android.m4b.maps.bo.af origin,
      com.google.android.m4b.maps.bz.b_2 p) {
    // Integer.MAX_VALUE from the overlay means no hit; the penalty is skipped so the score stays
    // at that value. With p.g() = 2 and k() = 3, the penalty is 3 * 100 = 300.
    c = a.a(x, y, p);
    if (c < Integer.MAX_VALUE) {
      // Layers with a positive weight add a weighted penalty to the score.
      if (b.k() > 0) {
        final float distance = p.g() * 5.0f;
        c += b.k() * (int) (distance * distance);
      }
    }
  }

  /**
   * Returns {@code true} if this candidate is active.
   */
  public final boolean b() {
    return d;
  }

  /**
   * Returns whether the layer accepts the overlay of this candidate.
   */
  public final boolean c() {
    return b.a(this.a);
  }

  /**
   * Returns the score. The candidate with the lowest score is picked.
   */
  public final int a() {
    return c;
  }

  /**
   * Sets the active state of this candidate.
   */
  public final void a(boolean active) {
    this.d = active;
  }
}
