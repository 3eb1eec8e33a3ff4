/*
 * Builds a map view that draws overlays and routes gestures to them. The constructor lists color
 * configurations for w, sets up the overlay manager c_5 that owns the overlay list, and sends
 * touch events to d, which was given g, a wrapper around this view. Each tap handler builds a
 * projection from the controller h_4's current camera, the view size and the display density. It
 * converts the screen point to a map point and offers it to overlays from the top of the list
 * down, stopping at the first that consumes it. Every handler does nothing until a(ao) has set
 * h_4.
 */
package com.google.android.m4b.maps.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.m4b.maps.geometry.bg;

import java.util.ArrayList;

/**
 * A view that renders a map with its overlays and dispatches gestures to them.
 */
public class u extends y implements ap.b_2, m.b_2 {
  /**
   * Gets the map point of a gesture after the popup overlays and before the
   * other overlays. Returning true consumes the gesture.
   */
  public interface a {
    /** Called from {@link u#c(float, float)}. */
    boolean a(com.google.android.m4b.maps.bo.af point);

    /** Called from {@link u#d(float, float)}. */
    boolean b(com.google.android.m4b.maps.bo.af point);
  }

  /**
   * Gets the map point of a gesture that nothing else consumed.
   */
  public interface b_2 {
    /** Called from {@link u#d(float, float)}. */
    void a(com.google.android.m4b.maps.bo.af point);

    /** Called from {@link u#c(float, float)}. */
    void b(com.google.android.m4b.maps.bo.af point);
  }

  /**
   * Time of the last call to {@link #t()}.
   */
  private long l = Long.MIN_VALUE;

  /**
   * Returned by getResources and read by b() for the display density used in every projection.
   */
  private final Resources b;
  private m n;

  /**
   * Picks among the overlays with j() set in c(). Its a(true) call resets it before picking.
   */
  private final k a_5 = new k();

  /**
   * Holds the overlay list that every tap handler walks from its last index down to zero.
   */
  private ah c_5;

  /**
   * Optional handler; each call site checks for null before calling it.
   */
  private u.a f;

  /**
   * Optional listener, called only when no popup, handler or overlay consumed the gesture.
   */
  private u.b_2 e;

  private com.google.android.m4b.maps.az.f_2 d;

  private ap g;

  /**
   * Its b() runs in c() when nothing has consumed the tap before the second overlay pass.
   */
  private com.google.android.m4b.maps.cg.ap p_2;

  private boolean m = false;

  /**
   * Overlay picked by e(). v() calls m_() on it and clears it, and b(q) does the same when this
   * overlay is removed.
   */
  private q i_3;
  /**
   * Told of redraw requests in r() and of s(); may be null.
   */
  private ae q_2;
  /**
   * Null until a(ao) runs. Every handler that needs a projection returns early while it is null.
   */
  private ao h_4;

  /**
   * Set by a(popup, observer), cleared by p(), read at the start of c().
   */
  private boolean j;
  /**
   * Camera recorded at the end of each c() call, so the next call can tell whether the camera
   * moved.
   */
  private com.google.android.m4b.maps.bz.c_2 k;

  private com.google.android.m4b.maps.cf.g_2 o_2;

  public u(
      Context context, Resources resources, TextView view,
      com.google.android.m4b.maps.cg.ap selectionClearer,
      com.google.android.m4b.maps.ch.e_2 config, com.google.android.m4b.maps.bw.f_2 zoomTables,
      com.google.android.m4b.maps.cg.c_2 options) {
    super(context);
    b = resources;
    p_2 = selectionClearer;

    o_2 = null;
    i(true);
    g = new ap(this);
    d = new com.google.android.m4b.maps.az.f_2();
    d.a(getContext(), g);
    setFocusable(true);
    setClickable(true);

    float density = resources.getDisplayMetrics().density;
    n = new m(getContext(), this);
    ArrayList<w.a> paletteList = new ArrayList<>();
    // The 32-bit entry is added first, and only when bb.a.a() is true. The two 16-bit entries
    // follow; the last differs from the one before only in its final argument, 8 versus 0.
    if (com.google.android.m4b.maps.bb.a.a()) {
      w.a wndColor32bpp0Raw8bit0Depth = new w.a(8, 8, 8, 0, 16, 8);
      paletteList.add(wndColor32bpp0Raw8bit0Depth);
    }
    w.a wndColor16bpp0Raw8bit0Depth = new w.a(5, 6, 5, 0, 16, 8);
    paletteList.add(wndColor16bpp0Raw8bit0Depth);
    w.a wndColor16bpp0Depth = new w.a(5, 6, 5, 0, 16, 0);
    paletteList.add(wndColor16bpp0Depth);
    // Every entry gets a(false) before the list is copied into the array given to w.
    for (w.a wndColor : paletteList) {
      wndColor.a(false);
    }

    a(
        new w(
            paletteList.toArray(new w.a[paletteList.size()])));

    // This projection uses a fixed 256 by 256 size, unlike the per-tap projections, which use the
    // view size.
    com.google.android.m4b.maps.bz.b_2 projection = new com.google.android.m4b.maps.bz.b_2(
        com.google.android.m4b.maps.bz.b_2.a, 256, 256, density, null);
    ak tileProvider = null;
    // With no options, the overload without options.c() is used.
    if (options == null) {
      tileProvider = ak.a(bg.a_4, resources, config, zoomTables);
    } else {
      tileProvider = ak.a(bg.a_4, options.c(), resources, config, zoomTables);
    }
    c_5 = new ah(n, resources, projection,
        tileProvider, null, null, view, zoomTables);
    a(c_5);

    b(0);
  }

  public final ah A() {
    return c_5;
  }

  public final ak B() {
    return c_5.h();
  }

  public void a(boolean z, boolean z1) {
    n.a(z, z1);
  }

  /**
   * Removing the selected overlay also clears the selection, so no removed overlay stays selected.
   */
  public final void b(q overlay) {
    c_5.b(overlay);
    if (i_3 == overlay) {
      v();
    }
  }

  /**
   * Offers the event at the given screen coordinates to the popup overlays,
   * the handler, the overlays and finally the listener, until one consumes it.
   *
   * @param screenX the screen x coordinate
   * @param screenY the screen y coordinate
   */
  @Override
  public final void c(float screenX, float screenY) {
    if (h_4 == null) {
      return;
    }
    // Built fresh on each tap so the point follows the current camera.
    com.google.android.m4b.maps.bz.b_2 projection = new com.google.android.m4b.maps.bz.b_2(h_4.b(),
        getWidth(), getHeight(), b());
    com.google.android.m4b.maps.bo.af geoPoint = projection.d(screenX, screenY);
    boolean eventConsumed = false;

    // Read before any overlay runs, so the hit picker reset below uses the state as it was when
    // the tap arrived.
    boolean pendingPopupExists = j;
    if (c_5.g() != null) {
      eventConsumed = c_5.g().a(
          screenX, screenY, geoPoint, projection);
    }
    if (!eventConsumed && c_5.f() != null) {
      eventConsumed = c_5.f().a(
          screenX, screenY, geoPoint, projection);
    }
    if (!eventConsumed && f != null) {
      eventConsumed = f.a(geoPoint);
    }

    // Overlays with j() set are collected from the top; overlays above all of them are tried directly.
    ArrayList<q> overlays = c_5.c();

    int numOverlays = overlays.size();
    ArrayList<com.google.android.m4b.maps.bx.d_2> entityLayers = new ArrayList<>();
    // Walking from the top, each overlay with j() set is collected. A plain overlay is tried only
    // while none has been collected yet. For the list [A plain, B j(), C plain], C is tried, B is
    // collected and A is skipped.
    for (int i = numOverlays - 1; !eventConsumed && i >= 0; i--) {
      q o = overlays.get(i);
      if (o.j()) {
        entityLayers.add((com.google.android.m4b.maps.bx.d_2) o);
      } else if (entityLayers.isEmpty() && o != c_5.f()) {
        if (o.a(screenX, screenY, geoPoint, projection)) {
          eventConsumed = true;
        }
      }
    }

    // The hit picker keeps its state only when a popup was pending and the camera equals the one
    // stored by the previous call.
    if (!eventConsumed && !entityLayers.isEmpty()) {
      // Reset the hit picker unless a popup is pending and the camera is unchanged since the last call.
      if (!pendingPopupExists || !h_4.b().equals(k)) {
          a_5.a(true);
      }
      if (a_5.a(screenX, screenY, geoPoint, projection, entityLayers)) {
        eventConsumed = true;
      }
    }

    if (!eventConsumed) {
      p_2.b();
    }

    // Second pass over the overlays without j() set.
    for (int i = numOverlays - 1; !eventConsumed && i >= 0; i--) {
      q o = overlays.get(i);
      if (!o.j() && o != c_5.f()) {
        if (o.a(screenX, screenY, geoPoint, projection)) {
          eventConsumed = true;
        }
      }
    }

    if (!eventConsumed && e != null) {
      e.b(geoPoint);
    }

    // The camera is recorded and a redraw requested even when something consumed the tap.
    k = h_4.b();
    r();
  }

  public final ab d(boolean lookupOnly) {
    return c_5.b(lookupOnly);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }

  /**
   * Selects the topmost overlay that accepts the event at the given screen
   * coordinates.
   *
   * @param screenX the screen x coordinate
   * @param screenY the screen y coordinate
   */
  @Override
  public final void e(float screenX, float screenY) {
    if (h_4 == null) {
      return;
    }
    com.google.android.m4b.maps.bz.b_2 projection = new com.google.android.m4b.maps.bz.b_2(h_4.b(),
        getWidth(), getHeight(), b());

    ArrayList<q> overlays = c_5.c();

    // The search stops at the first overlay from the top whose b() accepts the point. If none
    // does, i_3 keeps its previous value.
    for (int i = overlays.size() - 1; i >= 0; i--) {
      q overlay = overlays.get(i);
      if (overlay.b(screenX, screenY, projection)) {
        i_3 = overlay;
        r();
        return;
      }
    }
  }

  @Override
  public final void d(float screenX, float screenY) {
    if (h_4 == null) {
      return;
    }
    com.google.android.m4b.maps.bz.b_2 projection = new com.google.android.m4b.maps.bz.b_2(h_4.b(),
        getWidth(), getHeight(), b());
    com.google.android.m4b.maps.bo.af geoPoint = projection.d(screenX, screenY);
    boolean eventConsumed = false;
    if (c_5.f() != null) {
      eventConsumed = c_5.f().b(screenX, screenY, geoPoint, projection);
    }
    if (f != null && !eventConsumed) {
      eventConsumed = f.b(geoPoint);
    }
    ArrayList<q> overlays = c_5.c();
    // This loop runs whatever f() or the handler returned. It stops at the first overlay that
    // returns true, and only that result decides whether the listener runs.
    for (int i = overlays.size() - 1; i >= 0; i--) {
      q o = overlays.get(i);
      if (o != c_5.f() && o.b(screenX, screenY, geoPoint, projection)) {
        eventConsumed = true;
        break;
      }
    }
    if (!eventConsumed && e != null) {
      e.a(geoPoint);
    }
    r();
  }

  @Override
  public final boolean b(float screenX, float screenY) {
    // Returns false when there is no controller or f() is null; otherwise f() decides.
    if (h_4 != null && c_5.f() != null) {
      com.google.android.m4b.maps.bz.b_2 projection = new com.google.android.m4b.maps.bz.b_2(h_4.b(),
          getWidth(), getHeight(), b());
      projection.d(screenX, screenY);
      return c_5.f().a_(screenX, screenY, projection);
    }
    return false;
  }

  @Override
  public final boolean f(float screenX, float screenY) {
    if (h_4 == null) {
      return false;
    }
    ArrayList<q> overlays = c_5.c();
    int numOverlays = overlays.size();

    // Hit-test the popup first.
    com.google.android.m4b.maps.cd.b_2 overlay = c_5.g();
    // When the popup reports p_() and c() hits, n.a(false, true) runs and the tap is consumed.
    if (overlay.p_()) {
      if (overlay.c(screenX, screenY, null, null)) {
        a(false, true);
        return true;
      }
    }

    com.google.android.m4b.maps.bo.af point = null;
    com.google.android.m4b.maps.bz.b_2 projection = null;
    for (int i = numOverlays - 1; i >= 0; i--) {
      q o = overlays.get(i);
      if (o.p_()) {
        // The projection and map point are built at most once, and only when some overlay reports
        // p_().
        if (projection == null) {
          projection = new com.google.android.m4b.maps.bz.b_2(h_4.b(), getWidth(), getHeight(), b());
          point = projection.d(screenX, screenY);
        }
        // An overlay hit here returns true without the n.a(false, true) call that the popup hit
        // makes.
        if (o.c(screenX, screenY, point, projection)) {
          return true;
        }
      }
    }
    return false;
  }

  public final void e(boolean enabled) {
    g.a(enabled);
  }

  public final void f(boolean enabled) {
    g.b(enabled);
  }

  public final void g(boolean enabled) {
    g.c(enabled);
  }

  public final void h(boolean enabled) {
    g.d(enabled);
  }

  @Override
  public void n() {
    // The selection is cleared before n.f() and the superclass run, and then c_5.i() is passed to
    // the registry, if one exists.
    v();
    n.f();
    super.n();
    com.google.android.m4b.maps.by.a registryInstance = com.google.android.m4b.maps.by.a.a();
    if (registryInstance != null && c_5 != null) {
      registryInstance.b(c_5.i());
    }
  }

  @Override
  public void o() {
    super.o();
    n.e();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Events reach d only when the view is enabled and clickable; otherwise they are not consumed.
    return isEnabled() && isClickable() && d.a(ev);
  }

  @Override
  public void a(float width, float height) {

  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // The manager gets the inverse of the focus flag, so losing focus passes true.
    c_5.a(!hasWindowFocus);
  }

  /**
   * Unlike the tap handlers, this does not check h_4 and throws NullPointerException if it is
   * called before a(ao).
   */
  public final com.google.android.m4b.maps.bz.b_2 q() {
    return new com.google.android.m4b.maps.bz.b_2(
        h_4.b(),
        getWidth(),
        getHeight(),
        b());
  }

  @Override
  public final ao u() {
    return h_4;
  }

  private float b() {
    return b.getDisplayMetrics().density;
  }

  public final void a(ao controller) {
    // The controller is given n, then c_5, then c_5 is given the controller. After this the tap
    // handlers stop returning early.
    h_4 = controller;
    controller.a(n);
    h_4.a(c_5);
    c_5.a(h_4);
  }

  /**
   * Tells the overlay manager whether the previous call was less than 20
   * seconds ago.
   */
  public final void t() {
    // uptimeMillis does not count deep sleep. For calls at 1000 and 15000 ms the gap is 14000 <
    // 20000, so c_5.c(true) runs. The first call ever passes false because l is still
    // Long.MIN_VALUE.
    long currentTime = SystemClock.uptimeMillis();
    if (l != Long.MIN_VALUE && currentTime - l < 20000L) {
      c_5.c(true);
    } else {
      c_5.c(false);
    }
    l = currentTime;
  }

  @Override
  public final void v() {
    if (i_3 != null) {
      i_3.m_();
      i_3 = null;
      r();
    }
  }

  public final boolean w() {
    return g.a();
  }

  public final boolean x() {
    return g.b();
  }

  public final boolean y() {
    return g.c();
  }

  public final boolean z() {
    return g.d();
  }

  public final void a(u.a handler) {
    f = handler;
  }

  public final void a(u.b_2 listener) {
    e = listener;
  }

  public final void a(q overlay) {
    c_5.a(overlay);
  }

  public final p a(q.a type) {
    return c_5.a(type);
  }

  public void a() {
    c_5.b();
  }

  public final void p() {
    // The pending-popup flag is cleared before the manager is told, so c() no longer keeps the hit
    // picker state for it.
    j = false;
    c_5.e();
  }

  @Override
  public final void r() {
    // The wait flag is told before the superclass handles the redraw request.
    if (q_2 != null) {
      q_2.c();
    }
    super.r();
  }

  @Override
  public final void s() {
    if (q_2 != null) {
      q_2.b();
    }
  }

  @Override
  public Resources getResources() {
    return b;
  }

  @Override
  public boolean isOpaque() {
    return true;
  }

  public final void a(ak provider) {
    c_5.a(provider);
  }

  public final void a(com.google.android.m4b.maps.bx.i mapStyle) {
    c_5.b(mapStyle);
  }

  public final void a(com.google.android.m4b.maps.ce.c_2 labelStyle) {
    c_5.a(labelStyle);
  }

  @Override
  public final boolean a(MotionEvent motionEvent) {
    if (h_4 == null) {
      return false;
    }
    // Hit-test the popup first.
    com.google.android.m4b.maps.cd.b_2 overlay = c_5.g();
    // Same order as f(float, float), but it uses the event coordinates, and an overlay hit here
    // also calls n.a(false, true).
    if (overlay.p_()) {
      if (overlay.c(motionEvent.getX(), motionEvent.getY(), null)) {
        a(false, true);
        return true;
      }
    }

    com.google.android.m4b.maps.bz.b_2 projection = null;
    ArrayList<q> overlays = c_5.c();
    int numOverlays = overlays.size();

    for (int i = numOverlays - 1; i >= 0; i--) {
      q o = overlays.get(i);
      if (o.p_()) {
        if (projection == null) {
          projection = new com.google.android.m4b.maps.bz.b_2(h_4.b(), getWidth(), getHeight(),
              b());
        }
        if (o.c(motionEvent.getX(), motionEvent.getY(), projection)) {
          a(false, true);
          return true;
        }
      }
    }
    return false;
  }

  public final void a(com.google.android.m4b.maps.bx.c_2 popup, com.google.android.m4b.maps.bx.e_2 observer) {
    // The flag is set before the popup is handed to c_5, and c() reads it to decide whether to
    // reset the hit picker.
    j = true;
    c_5.a(popup, observer);
  }

  public final Bitmap a(Bitmap out) {
    // The redraw request and the copy into out run while holding the c_5 lock, so other code that
    // locks c_5 cannot run between them.
    synchronized (c_5) {
      r();
      return c_5.a(out);
    }
  }

  public final void a(ae waitFlag) {
    // Passed to the manager when one exists, and stored for r() and s().
    if (c_5 != null) {
      c_5.a(waitFlag);
    }
    q_2 = waitFlag;
  }
}
