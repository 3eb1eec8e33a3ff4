package com.google.android.m4b.maps.bx;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects hit candidates for a tap from a list of layers and finds the
 * candidate that should handle the tap.
 */
public final class k {
  private final List<l> a = new ArrayList<l>();
  private int b = -1;
  private float[] c;
  private boolean d = true;

  /**
   * Marks the candidate list as stale, so that the next tap rebuilds it from
   * the layers.
   */
  public final void a(boolean dirty) {
    this.d = dirty;
  }

  /**
   * Picks a candidate for the tap at the given screen coordinates.
   *
   * If the list is not stale and the tap is close to the previous one, only
   * the scores of the existing candidates are updated. Otherwise the list is
   * rebuilt from the layers.
   *
   * Returns {@code true} if the selected candidate accepts the tap, and
   * {@code false} if there is no candidate or it does not accept the tap.
   */
  public final boolean a(float x, float y,
      com.google.android.m4b.maps.bo.af origin,
      com.google.android.m4b.maps.bz.b_2 p, List<d_2> layers) {
    // The tap radius scales with p.g() and is compared squared. With p.g() = 2, nd is 60 and
    // squarer 3600.
    int nd = (int) (p.g() * 30.0f);
    int squarer = nd * nd;

    boolean reused = false;
    // c is null before the first tap, so the first tap always rebuilds the list.
    if (!d && c != null) {
      float dx = c[0] - x;
      float dy = c[1] - y;

      // Check if the point is close enough to the last one.
      if ((int) (dy * dy + dx * dx) <= squarer) {
        // Just update the scores of the candidates.
        for (l candidate : a) {
          candidate.a(x, y, origin, p);
        }
        reused = true;
      }
    }

    if (!reused) {
      d = false;
      a.clear();
      b = -1;
      if (c == null) {
        c = new float[2];
      }
      c[0] = x;
      c[1] = y;

      nd = (int) (p.g() * 30.0f);
      squarer = nd * nd;
      for (d_2 layer : layers) {
        layer.a(a, x, y, origin, p, squarer);
      }
    }

    // Marking the pick active makes the next tap on the same list skip it, so repeated taps cycle
    // through overlapping candidates.
    b = a();
    if (b != -1) {
      final l candidate = a.get(b);
      candidate.a(true);
      return candidate.c();
    }

    return false;
  }

  /**
   * Returns the index of the inactive candidate with the lowest score, or -1
   * if no candidate can be selected.
   */
  private int a() {
    boolean reset = false;
    // After the reset below, the loop runs again and skips only the previous pick.
    while (a.size() != 0) {
      // A lone candidate is returned even when active, so repeated taps keep selecting it.
      if (a.size() == 1) {
        return 0;
      }
      int lowest = Integer.MAX_VALUE;
      int active = -1;
      for (int i = 0; i < a.size(); ++i) {
        final l candidate = a.get(i);
        // The strict comparison keeps the earliest index on equal scores.
        if (candidate.b() || candidate.a() >= lowest) {
          continue;
        }
        lowest = candidate.a();
        active = i;
      }

      if (active != -1) {
        return active;
      }
      if (reset) {
        // Only the previous pick is hit: it is selected again.
        return b != -1 && a.get(b).a() < Integer.MAX_VALUE ? b : -1;
      }
      reset = true;

      // No inactive candidate left: deactivate all of them, but keep the
      // previously selected one active.
      for (l candidate : a) {
        candidate.a(false);
      }
      if (b != -1) {
        a.get(b).a(true);
      }
    }
    return -1;
  }
}
