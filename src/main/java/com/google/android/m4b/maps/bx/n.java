/*
 * Draws a textured bubble quad above a target overlay and routes taps that land inside the
 * bubble's screen rectangle to a listener. The style's bitmap e is copied into a padded bitmap g
 * by k(). On the first draw, h is created from g. A new target, the same target again, or a view
 * size change rebuilds g, and i() releases both h and g. Drawing happens only in pass 0 of the
 * anchor state and is skipped when the anchor is not visible. Most shared state is read and
 * written under the instance monitor.
 */
package com.google.android.m4b.maps.bx;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.m4b.maps.R;
import com.google.android.m4b.maps.geometry.bp;
import com.google.android.m4b.maps.geometry.bq;

import javax.microedition.khronos.opengles.GL10;

/**
 * Overlay used for drawing a bubble above a target overlay. Does not add
 * itself to any layer.
 */
public final class n extends q {
  /**
   * Receives the events of the bubble for its target overlay.
   */
  public interface a {
    void b(c_2 overlay);

    void c(c_2 overlay);
  }

  /**
   * Scratch buffer for the projected screen position of the anchor; only entries 0 and 1 are read.
   */
  private final float[] b = new float[8];
  private final com.google.android.m4b.maps.bc.e_2 p = new com.google.android.m4b.maps.bc.e_2(3000L, 10000L,
      com.google.android.m4b.maps.bc.e_2.a.FADE_BETWEEN, 65536, 32768);

  /** The layer type of this overlay. */
  private final q.a a_4;

  /**
   * Target overlay; f() calls its n_() before clearing it.
   */
  private c_2 c;
  private e_2 f;
  /**
   * Source bitmap from the style; it is kept when a later style is null.
   */
  private Bitmap e;
  private Bitmap g;
  private com.google.android.m4b.maps.ca.k h;
  /**
   * Width and height of e, set by k(); d() uses them as the tappable rectangle size.
   */
  private int l;
  private int m;
  /**
   * Last view width and height seen by the per-frame update; a change rebuilds g.
   */
  private int j;
  private int k_2;
  private float n;
  private n.a i_2;
  private final com.google.android.m4b.maps.bo.af d = new com.google.android.m4b.maps.bo.af();

  /** Contrast highlight color for the bubble quad. */
  private final int o;

  /** Creates a bubble overlay based on the given resources. */
  public n(Resources res) {
    this(q.a.BUBBLE, res);
  }

  private n(q.a kind, Resources res) {
    this.a_4 = kind;
    this.o = res == null
        ? 0xffff00
        : res.getColor(R.color.maps_bubble_highlight);
  }

  /**
   * Releases h before g and nulls both, so a repeated call does nothing and the next draw
   * recreates h from a fresh g.
   */
  private void i() {
    if (h != null) {
      h.f();
      h = null;
    }
    if (g != null) {
      g.recycle();
      g = null;
    }
  }

  /**
   * Requires e to be set. The content is centred horizontally and placed flush with the bottom
   * edge; e.g. a 100x40 source in a 128x64 bitmap is drawn at offset (14, 24).
   */
  private Bitmap k() {
    l = e.getWidth();
    m = e.getHeight();
    final int textureWidth = com.google.android.m4b.maps.ca.k.a(l, 64);
    final int textureHeight = com.google.android.m4b.maps.ca.k.a(m, 32);
    final Bitmap bitmap = Bitmap.createBitmap(textureWidth, textureHeight,
        Bitmap.Config.ARGB_8888);
    // Clears the padding to fully transparent.
    bitmap.eraseColor(0);
    final Canvas canvas = new Canvas(bitmap);
    canvas.translate((textureWidth - l) / 2, textureHeight - m);
    canvas.drawBitmap(e, 0, 0, new Paint());
    return bitmap;
  }

  public final synchronized void a(n.a listener) {
    this.i_2 = listener;
  }

  @Override
  public final boolean a_(float x, float y,
      com.google.android.m4b.maps.bz.b_2 projection) {
    synchronized (this) {
      if (d(x, y, projection)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean b(float x, float y,
      com.google.android.m4b.maps.bo.af origin,
      com.google.android.m4b.maps.bz.b_2 projection) {
    synchronized (this) {
      if (d(x, y, projection)) {
        if (i_2 != null) {
          // On a hit the listener receives the current target before m_() runs.
          i_2.c(c);
        }
        m_();
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean a(float x, float y,
      com.google.android.m4b.maps.bo.af origin,
      com.google.android.m4b.maps.bz.b_2 projection) {
    synchronized (this) {
      if (d(x, y, projection)) {
        g();
        return true;
      }

      // A tap outside the bubble releases the target first, so g() reports a null target to the
      // listener.
      if (c != null) {
        f();
        g();
      }
    }
    return false;
  }

  @Override
  public final boolean g() {
    final boolean consumed = super.g();

    // With a listener set, the event counts as consumed whatever the superclass returned.
    if (i_2 != null) {
      i_2.b(c);
      return true;
    }
    return consumed;
  }

  private boolean d(float x, float y,
      com.google.android.m4b.maps.bz.b_2 projection) {
    if (c == null || c.c() == null) {
      return false;
    }

    // The anchor's screen x and y; e.g. anchor (200, 300) with l=100, m=40 accepts x in [150, 250]
    // and y in [260, 300], edges included.
    final int[] bubbleEdges = projection.b(c.o_());
    final int bubbleLeft = bubbleEdges[0] - l / 2;
    final int bubbleRight = bubbleLeft + l;
    if (x < bubbleLeft || x > bubbleRight) {
      return false;
    }

    final int bubbleTop = bubbleEdges[1] - m;
    final int bubbleBottom = bubbleEdges[1];
    if (y < bubbleTop || y > bubbleBottom) {
      return false;
    }

    return true;
  }

  public final synchronized void f() {
    if (c != null) {
      c.n_();
    }
    c = null;
  }

  @Override
  public final synchronized void m_() {
  }

  @Override
  public final synchronized void a(com.google.android.m4b.maps.ca.d_2 context) {
    i();
  }

  @Override
  public final synchronized void a(com.google.android.m4b.maps.ca.d_2 context, ai frameListener) {
    if (c != null) {
      g = k();
    }
  }

  @Override
  public final synchronized boolean a(com.google.android.m4b.maps.bz.b_2 projection,
      com.google.android.m4b.maps.ca.d_2 context) {
    n = projection.a(1.0f, projection.i());
    // If the view size changes, we need a new bitmap.
    if (projection.e() != j
        || projection.f() != k_2) {
      j = projection.e();
      k_2 = projection.f();

      // Rebuilds only when a bitmap already existed; otherwise the next target assignment builds
      // it.
      if (g != null) {
        i();
        g = k();
      }
    }

    return true;
  }

  @Override
  public final synchronized boolean b(float x, float y,
      com.google.android.m4b.maps.bz.b_2 projection) {
    if (d(x, y, projection)) {
      p.a();
      return true;
    }
    return false;
  }

  @Override
  public final q.a d() {
    return a_4;
  }

  @Override
  @SuppressLint("WrongCall")
  public final void a(com.google.android.m4b.maps.ca.d_2 context,
      com.google.android.m4b.maps.bz.b_2 p, j anchorState) {
    // Only pass 0 of the anchor state draws the bubble.
    if (anchorState.b() == 0) {
      synchronized (this) {
        if (c == null || g == null) {
          return;
        }

        com.google.android.m4b.maps.bo.af focus = c.o_();
        final com.google.android.m4b.maps.ax.c_2 feature = c.f();
        if (feature != null && focus != null) {
          // For a feature with an indoor entry, the anchor is copied into the reusable d and given
          // the floor height, so the target's own point stays unchanged.
          final com.google.android.m4b.maps.bm.f_2 indoor =
              com.google.android.m4b.maps.bm.i.a().d(feature.a());
          if (indoor != null) {
            d.b(focus);
            int floorHeight = (int) indoor.a(p, focus);
            d.a(floorHeight);
            focus = d;
          }
        }
        final bp p3 = p.u();
        final bq fr = p3.a();

        if (focus == null) {
          return;
        }

        // Outside the view bounds and not reported visible by c.b(p), the bubble still draws if a
        // rectangle of half the texture width on each side and the full texture height above and
        // below the anchor overlaps the view.
        if (!fr.a(focus) || !p3.a(focus)) {
          if (!c.b(p)) {
            boolean onscreen = false;
            if (g != null) {
              final int[] screenPoint = p.b(c.o_());
              final int textureWidth = g.getWidth() / 2;
              final int textureHeight = g.getHeight();
              int left = screenPoint[0] - textureWidth;
              int right = screenPoint[0] + textureWidth;
              int top = screenPoint[1] - textureHeight;
              int bottom = screenPoint[1] + textureHeight;
              final int viewWidth = p.e();
              final int viewHeight = p.f();
              if (right >= 0 && left < viewWidth && bottom >= 0 && top < viewHeight) {
                onscreen = true;
              }
            }

            if (!onscreen) {
              return;
            }
          }
        }
        // When p.d() is false, the anchor is projected, rounded to whole pixels and mapped back.
        // That mapping may give null, which is checked next.
        if (!p.d()) {
          p.a(focus, b);
          final int x = Math.round(b[0]);
          final int y = Math.round(b[1]);
          focus = p.d(x, y);
        }

        if (focus == null) {
          return;
        }

        final GL10 gl = context.x();

        context.p();

        // Texture comes premultiplied
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
            GL10.GL_REPLACE);

        // h is built once per g; i() nulls it so a rebuilt g gets a new one.
        if (h == null) {
          h = new com.google.android.m4b.maps.ca.k(context);
          h.b(g);
        }

        gl.glPushMatrix();
        am.a(context, p, focus, n);
        am.a(gl, p);

        // Scale the vertices by the texture size
        final float ppd = com.google.android.m4b.maps.bo.af.c(p.n(), p.b(), focus);
        final float textureWidth = g.getWidth() * ppd;
        final float textureHeight = g.getHeight() * ppd;
        gl.glTranslatef(-textureWidth * 0.5f, 0, 0);
        gl.glScalef(textureWidth, 1, textureHeight);

        if (f.a()) {
          gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
              GL10.GL_MODULATE);
          // Tint with the highlight color
          final int color = o;
          // glColor4x takes 16.16 fixed point, so each ARGB byte is moved into bits 8 to 15; 0xff
          // becomes 0xff00, just under 1.0. The fallback 0xffff00 gives red and green 0xff00, and
          // blue and alpha 0.
          gl.glColor4x(color >> 8 & 0xff00, color & 0xff00,
              color << 8 & 0xff00, color >> 16 & 0xff00);
        }

        // Draw the geometry
        a(gl, context, context.f, context.c);

        gl.glPopMatrix();
      }
      // Reached only when no early return fired, i.e. after a full draw.
      f.c();
    }
  }

  /**
   * Binds the vertex buffer, the indices and h in that order, then draws the four vertices; h must
   * already exist.
   */
  private void a(GL10 gl, com.google.android.m4b.maps.ca.d_2 context,
      com.google.android.m4b.maps.cb.k vertexBuffer,
      com.google.android.m4b.maps.cb.g_2 indices) {
    vertexBuffer.d(context);
    indices.d(context);
    h.a(gl);
    // Quad is two triangles
    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
  }

  /**
   * Sets the bubble content for the target overlay. Setting the target
   * releases the previous target.
   */
  public final synchronized void a(c_2 overlay, e_2 overlayStyle) {
    this.f = overlayStyle;
    p.a();
    // Same target and same source bitmap: the target is not released, only re-notified through a()
    // before g is rebuilt.
    if (c == overlay && e == overlayStyle.b()) {
      // Same target and bitmap: only rebuild the bubble bitmap.
      if (c != null) {
        c.a();
      }
      if (e != null) {
        i();
        g = k();
      }
      return;
    }
    // The previous target is released only when it differs from the new one.
    if (c != null && c != overlay) {
      c.n_();
    }
    c = overlay;
    overlay.a();
    if (overlayStyle != null) {
      e = overlayStyle.b();
    }
    if (e != null) {
      i();
      g = k();
    }
  }

  /**
   * Calculates a new anchor point offset from the given one by the supplied
   * deltas in screen pixels. The result is stored in out.
   *
   * @param p3 The projection
   * @param anchor The initial point to offset from
   * @param dx The horizontal delta in screen pixels
   * @param dy The vertical delta in screen pixels
   * @param out The output point for the result
   */
  public static void a(com.google.android.m4b.maps.bz.b_2 p3,
      com.google.android.m4b.maps.bo.af anchor, int dx, int dy,
      com.google.android.m4b.maps.bo.af out) {
    // Example: with tilt 0 and bearing 0, deltaX is the lateral distance and deltaY the vertical
    // one. At bearing 90 they swap, and the lateral sign flips. At tilt 90 the vertical delta goes
    // entirely into deltaZ. The int casts truncate toward zero.
    final float verticalPixels = p3.a(dy, p3.i());
    final float lateralPixels = p3.a(dx, p3.i());
    final double cosTilt = Math.cos(Math.toRadians(p3.k()));
    final double sinTilt = Math.sin(Math.toRadians(p3.k()));
    final double cosBearing = Math.cos(Math.toRadians(p3.j()));
    final double sinBearing = Math.sin(Math.toRadians(p3.j()));

    final double horizontal = cosTilt * verticalPixels;
    final int deltaX = (int) (horizontal * sinBearing + lateralPixels * cosBearing);
    final int deltaY = (int) (horizontal * cosBearing - lateralPixels * sinBearing);
    final int deltaZ = (int) (verticalPixels * sinTilt);

    out.a(anchor.f() + deltaX, anchor.g() + deltaY,
        anchor.h() + deltaZ);
  }
}
