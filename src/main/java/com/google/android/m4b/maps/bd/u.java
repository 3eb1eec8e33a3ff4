/*
 * A map widget that is also its own Android View: d() returns this, and it handles hover events
 * and scroll checks. The static a(...) factory is the only way to build one. It creates the zoom
 * table manager, renderer and layer factory from an environment, then passes them to the private
 * constructor, which wires each collaborator from ones built before it. Afterwards, mode methods
 * add and remove optional layers (q_3, r, s, t) through the factory j. Listener setters wrap
 * callbacks so that a RemoteException is rethrown unchecked as RuntimeRemoteException.
 */
package com.google.android.m4b.maps.bd;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.m4b.maps.ay.aa;
import com.google.android.m4b.maps.geometry.af;
import com.google.android.m4b.maps.geometry.ag;
import com.google.android.m4b.maps.geometry.bg;
import com.google.android.m4b.maps.overlay.ak;
import com.google.android.m4b.maps.overlay.al;
import com.google.android.m4b.maps.overlay.ao;
import com.google.android.m4b.maps.overlay.aq;
import com.google.android.m4b.maps.overlay.v;
import com.google.android.m4b.maps.overlay.z;
import com.google.android.m4b.maps.ui.ad;
import com.google.android.m4b.maps.ui.an;
import com.google.android.m4b.maps.ui.as;
import com.google.android.m4b.maps.ui.au;
import com.google.android.m4b.maps.ui.aw;
import com.google.android.m4b.maps.ui.bq;
import com.google.android.m4b.maps.ui.bt;
import com.google.android.m4b.maps.ui.by;
import com.google.android.m4b.maps.ui.w;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.PointOfInterest;
import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.y.ab;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Built only through the static a(...) factory, because the constructor is private.
 */
public final class u extends v implements t {
    /**
     * Read by h_5.b through b(u). Together with p, it decides in D() whether the tap listener is
     * installed.
     */
    private com.google.android.m4b.maps.y.t o_3;
    private com.google.android.m4b.maps.y.v p;
    /**
     * Added by a(boolean) on enable and set to null on disable, so enabling twice adds the layer
     * only once.
     */
    private com.google.android.m4b.maps.bx.q q_3;
    /**
     * Has the same lifecycle as q_3, but is driven by c(boolean) and built from B().
     */
    private com.google.android.m4b.maps.bx.q r;
    /**
     * Extra base layer for the current map type. a(int) removes it before choosing the next one.
     * It stays null for type 0, and for types outside 2 to 4 when no mode controller is active.
     */
    private com.google.android.m4b.maps.bx.q s;
    /**
     * Layer built by the factory's a(Resources) in b(boolean). It is non-null only while that
     * layer is added.
     */
    private z t;
    /**
     * The last value given to a(int), which m() reapplies. The start value 1 falls to the default
     * branch of a(int): bg.a_4 with the NORMAL style.
     */
    private int w = 1;
    private aa u_2;
    private final ao a_6;
    private final s b;
    private final aq f;
    private final com.google.android.m4b.maps.bd.k d;
    private final com.google.android.m4b.maps.bd.c_2 e;
    private com.google.android.m4b.maps.cg.u v;
    private final com.google.android.m4b.maps.bd.a c_6;
    private final com.google.android.m4b.maps.bd.i l;
    private final com.google.android.m4b.maps.bd.h i_4;
    private final com.google.android.m4b.maps.bd.g_2 k;
    private final u.a j;
    private com.google.android.m4b.maps.cg.c_2 x;
    private final bt n;
    private final o m;
    private final v.b_2 h_5;
    private final w g;

    /**
     * Each collaborator is built from earlier ones: b needs the tile provider, e needs b, v needs
     * e, and c_6 needs b. So the order of these assignments matters.
     */
    private u(
            Context context,
            Resources resources,
            ao tileProvider,
            aq layerRegistry,
            u.a layerFactory,
            com.google.android.m4b.maps.bd.g_2 renderer,
            ScheduledExecutorService scheduler,
            View view,
            com.google.android.m4b.maps.cg.h mapSurface,
            String copyright,
            boolean flag,
            TextView chipView,
            an callbackDispatcher,
            aa mapOptions,
            by mapSettings,
            com.google.android.m4b.maps.ay.m tileSource,
            bt lifecycleHelper,
            com.google.android.m4b.maps.ch.e_2 serverParams,
            com.google.android.m4b.maps.bw.f_2 zoomTableManager,
            com.google.android.m4b.maps.cg.c_2 modeController) {
        super(context, resources, chipView, mapSurface.e(), serverParams, zoomTableManager, modeController);
        this.u_2 = mapOptions;
        this.a_6 = tileProvider;
        tileProvider.a(67.5F);
        b = new s(tileProvider, this);
        a(tileProvider);
        i(true);
        j(!flag);
        f = layerRegistry;
        final u self = this;
        layerRegistry.a(new aq.b_2() {});
        tileProvider.a(layerRegistry);
        d = new com.google.android.m4b.maps.bd.k(this, scheduler, tileSource, serverParams, zoomTableManager);
        e = com.google.android.m4b.maps.bd.c_2.a(this, b, this.u_2);
        v = new com.google.android.m4b.maps.cg.u(this, e);
        c.f.k.o.x(this, v);
        // c_6 gets a Handler bound to the main looper, not to the thread that calls the factory.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        c_6 = new com.google.android.m4b.maps.bd.a(this, b, uiHandler);
        l = new com.google.android.m4b.maps.bd.i(this);
        i_4 = com.google.android.m4b.maps.bd.h.a(this, callbackDispatcher, lifecycleHelper);
        k = renderer;
        this.j = layerFactory;
        x = modeController;
        n = lifecycleHelper;
        if (!com.google.android.m4b.maps.z.q.a(copyright)) {
            a(layerFactory.b(bg.a_4, getResources()));
        }
        Executor executor = bq.a();
        this.m = new o(this, view, mapSurface.a(), false, executor, mapSettings);
        // Forwards taps: a(point) goes to p and b(point) goes to o_3. Each call is skipped while
        // its listener is null.
        h_5 = new v.b_2() {
            @Override
            public final void a(af point) {
                if (u.a(self) != null) {
                    try {
                        u.a(self).a(com.google.android.m4b.maps.bd.b_2.a(point));
                        return;
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }

            @Override
            public final void b(af point) {
                if (u.b(self) != null) {
                    try {
                        u.b(self).a(com.google.android.m4b.maps.bd.b_2.a(point));
                        return;
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        };
        // When run, g's Runnable calls the superclass a(true, false) through super$a, which
        // bypasses this class's override and so skips v.a(). b() calls g.a().
        g = new w(new Runnable() {
            @Override
            public final void run() {
                u.a(self, true, false);
            }
        });
        a(com.google.android.m4b.maps.be.a.a(resources) ? com.google.android.m4b.maps.ce.c_2.u
                : com.google.android.m4b.maps.ce.c_2.t);
        // These calls run last, once every final field has been assigned.
        a(e.c());
        a((com.google.android.m4b.maps.bx.q) d);
    }

    // Installs the tap listener only while at least one callback is set.
    private void D() {
        // Both setters call this, so the installed state always matches the two fields. Clearing
        // both removes tap handling.
        if (o_3 == null && p == null) {
            a((v.b_2) null);
            return;
        }
        a(h_5);
    }

    /**
     * False when no renderer k was supplied; otherwise whatever k.d() reports.
     */
    private boolean E() {
        com.google.android.m4b.maps.bd.g_2 controller = k;
        return controller != null && controller.d();
    }

    /**
     * These static accessors let the anonymous tap listener read the private callback fields
     * through self.
     */
    public static com.google.android.m4b.maps.y.v a(u view) {
        return view.p;
    }

    public static com.google.android.m4b.maps.y.t b(u view) {
        return view.o_3;
    }

    @Override
    public final com.google.android.m4b.maps.bx.n c() {
        return A().f();
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return w();
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return w();
    }

    @Override
    public final boolean dispatchHoverEvent(MotionEvent event) {
        // v sees each hover event first. The superclass handles the event only when v does not
        // consume it.
        if (v.dispatchHoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public final com.google.android.m4b.maps.cg.j e() {
        return c_6;
    }

    @Override
    public final as.a f() {
        return e;
    }

    @Override
    public final aw g() {
        return d;
    }

    @Override
    public final au.a h() {
        return l;
    }

    @Override
    public final ad i() {
        return k;
    }

    @Override
    public final com.google.android.m4b.maps.cg.bg j() {
        return m;
    }

    @Override
    public final void k() {
        com.google.android.m4b.maps.bx.an.d();
    }

    @Override
    public final com.google.android.m4b.maps.cg.c_2 l() {
        return x;
    }

    @Override
    public final void m() {
        // Reapplies the last map type through a(int), but only when a mode controller exists.
        // a(int) then reads the controller's state again.
        if (x != null) {
            a(w);
        }
    }

    @Override
    public final void n() {
        // The superclass work runs before n.d().
        super.n();
        n.d();
    }

    @Override
    public final void o() {
        super.o();
    }

    /**
     * Used by g's Runnable; it goes through super$a.
     */
    public static void a(u view, boolean render, boolean update) {
        view.super$a(true, false);
    }

    @Override
    public final void b() {
        i_4.a();
        g.a();
    }

    @Override
    public final boolean c(boolean ambientEnabled) {
        // Returns the argument, not whether a layer exists. Enabling twice adds one layer, and
        // disabling with no layer present does nothing.
        if (ambientEnabled) {
            if (this.r == null) {
                a(this.r = j.a(B(), getResources()));
            }
        } else {
            com.google.android.m4b.maps.bx.q layer = this.r;
            if (layer != null) {
                b(layer);
                this.r = null;
            }
        }
        return ambientEnabled;
    }

    /**
     * Builds every collaborator from the environment and passes them to the private constructor.
     * The zoom table manager gets a Runnable that logs the server-contact failure message.
     * serverParams and zoomTableManager are captured by every layer the factory produces.
     */
    public static t a(
            com.google.android.m4b.maps.cg.d_2 environment,
            ScheduledExecutorService scheduler,
            View view,
            com.google.android.m4b.maps.cg.h mapSurface,
            final String copyright,
            boolean flag,
            TextView chipView,
            an callbackDispatcher,
            bt lifecycleHelper,
            com.google.android.m4b.maps.cg.c_2 modeController) {
        Context context = environment.c();
        Resources resources = environment.d();
        com.google.android.m4b.maps.ay.m mapSource = environment.a().a();
        final com.google.android.m4b.maps.ch.e_2 serverParams = environment.i();
        Runnable authFailureRunnable1 = new Runnable() {
            @Override
            public final void run() {
                com.google.android.m4b.maps.ay.u.a("Failed to load map. Error contacting Google servers. This is probably an authentication issue (but could be due to network errors).");
            }
        };
        final com.google.android.m4b.maps.bw.f_2 zoomTableManager = new com.google.android.m4b.maps.bw.f_2(context,
                mapSource, authFailureRunnable1, serverParams, environment.a());
        com.google.android.m4b.maps.bd.e_2.a(environment, zoomTableManager);
        ao tileProvider = new ao(environment.d());
        aq layerRegistry = new aq(mapSource);
        Handler handler = new Handler(Looper.getMainLooper());
        final com.google.android.m4b.maps.bd.g_2 renderer = com.google.android.m4b.maps.bd.g_2.a(
                com.google.android.m4b.maps.bm.i.a(), handler, lifecycleHelper);
        u.a layerFactory = new u.a() {
            @Override
            public final ak a(bg type, Resources res) {
                return ak.c(type, res, serverParams, zoomTableManager);
            }

            @Override
            public final ak b(bg type, Resources res) {
                ak layer = ak.a(type, res, serverParams, zoomTableManager);
                u.a(layer, copyright);
                return layer;
            }

            @Override
            public final ak c(bg type, Resources res) {
                return ak.b(type, res, serverParams, zoomTableManager);
            }

            @Override
            public final z a(Resources res) {
                return (z) ak.a(res, renderer.e(), serverParams, zoomTableManager);
            }

            @Override
            public final ak b(Resources res) {
                al layer = ak.a(res, bg.f, serverParams, zoomTableManager);
                u.a(layer, copyright);
                return layer;
            }

            @Override
            public final ak a(ak source, Resources res) {
                ak layer = ak.a(source.p(), bg.a_4, res, serverParams, zoomTableManager);
                u.a(layer, copyright);
                return layer;
            }
        };
        if (!com.google.android.m4b.maps.z.q.a(copyright)) {
            com.google.android.m4b.maps.bx.an.a(bg.j, context, resources, mapSource, serverParams);
            com.google.android.m4b.maps.bx.an.a(bg.m_2, context, resources, mapSource, serverParams);
        }
        if (modeController != null) {
            com.google.android.m4b.maps.bx.an.a(modeController.c(), context, resources, mapSource, serverParams);
        }
        return new u(context, resources, tileProvider, layerRegistry, layerFactory, renderer, scheduler, view,
                mapSurface, copyright, flag, chipView, callbackDispatcher, environment.f(), environment.b(),
                mapSource, lifecycleHelper, serverParams, zoomTableManager, modeController);
    }

    @Override
    public final boolean b(boolean enable) {
        // Acts only when a renderer exists and the requested state differs from E(). The caller
        // gets E() after the change, not the requested value, so the result stays false when k.a()
        // is false on enable.
        if (k != null && E() != enable) {
            if (enable) {
                if (k.a()) {
                    u.a factory = this.j;
                    getContext();
                    a((com.google.android.m4b.maps.bx.q) (t = factory.a(getResources())));
                }
            } else {
                // Disabling clears the registry listener, removes t, calls t.i() and then k.b(),
                // and drops the reference.
                f.a((aq.a) null);
                b(t);
                t.i();
                t = null;
                k.b();
            }
        }
        return E();
    }

    @Override
    public final void a() {
        // Turns off the renderer layer and calls j(false) before the superclass a().
        b(false);
        j(false);
        super.a();
    }

    @Override
    public final void a(com.google.android.m4b.maps.y.t listener) {
        this.o_3 = listener;
        D();
    }

    @Override
    public final void a(com.google.android.m4b.maps.y.v listener) {
        this.p = listener;
        D();
    }

    @Override
    public final void a(t.a listener) {
        if (listener == null) {
            a((v.a) null);
            return;
        }
        a(new v.a() {
            @Override
            public final boolean a(af point) {
                return false;
            }

            @Override
            public final boolean b(af point) {
                return false;
            }
        });
    }

    @Override
    public final boolean a(boolean enable) {
        // Returns the argument as given. Enabling twice adds the q_3 layer once, and disabling
        // with no layer present does nothing.
        if (enable) {
            if (this.q_3 == null) {
                a(this.q_3 = j.b(getResources()));
            }
        } else {
            com.google.android.m4b.maps.bx.q layer = this.q_3;
            if (layer != null) {
                b(layer);
                this.q_3 = null;
            }
        }
        return enable;
    }

    @Override
    public final void a(int mapType) {
        com.google.android.m4b.maps.cg.c_2 controller = x;
        bg baseLayerType;
        com.google.android.m4b.maps.bx.i style;
        if (controller != null && controller.a()) {
            baseLayerType = x.c();
            style = com.google.android.m4b.maps.bx.i.AMBIENT;
        } else if (mapType != 0) {
            if (mapType != 2) {
                if (mapType != 3) {
                    if (mapType != 4) {
                        baseLayerType = bg.a_4;
                        style = com.google.android.m4b.maps.bx.i.NORMAL;
                    } else {
                        baseLayerType = bg.d_4;
                        style = com.google.android.m4b.maps.bx.i.HYBRID;
                    }
                } else {
                    baseLayerType = bg.e;
                    style = com.google.android.m4b.maps.bx.i.TERRAIN;
                }
            } else {
                baseLayerType = bg.d_4;
                style = com.google.android.m4b.maps.bx.i.RASTER_ONLY;
            }
        } else {
            style = com.google.android.m4b.maps.bx.i.RASTER_ONLY;
            baseLayerType = null;
        }
        // The previous extra layer is removed first, so switching types never stacks two of them.
        com.google.android.m4b.maps.bx.q layer = s;
        if (layer != null) {
            b(layer);
            s = null;
        }
        // bg.a_4 and type 0 get no extra layer. When the type equals the controller's c(), the
        // factory's c variant builds it; otherwise its a variant does. For example, mapType 3
        // without a controller adds j.a(bg.e, resources).
        if (baseLayerType != null && baseLayerType != bg.a_4) {
            com.google.android.m4b.maps.cg.c_2 current = x;
            if (current != null && baseLayerType == current.c()) {
                s = j.c(baseLayerType, getResources());
            } else {
                s = j.a(baseLayerType, getResources());
            }
            a(s);
        }
        // w is stored before the style is applied, so m() later replays this mapType, not the
        // controller's override.
        w = mapType;
        a(style);
    }

    @Override
    public final void a(boolean zoomControls, boolean animateImmediately) {
        // v.a() runs before the superclass handles this call; the a(float, float) overload below
        // does the same.
        v.a();
        super.a(zoomControls, animateImmediately);
    }

    @Override
    public final void a(float dx, float dy) {
        v.a();
        super.a(dx, dy);
    }

    @Override
    public final void a(final ab listener) {
        if (listener == null) {
            // A null listener clears the callback on A().j().
            A().j().a((com.google.android.m4b.maps.bx.d_2.a) null);
            return;
        }
        A().j().a(new com.google.android.m4b.maps.bx.d_2.a() {
            @Override
            public final void a(com.google.android.m4b.maps.bx.c_2 overlay) {
                com.google.android.m4b.maps.ay.ab.d();
                // Only overlays of type cc.g_2 produce a PointOfInterest. It is built from the
                // feature's f() id, its c() point (b() as latitude, d() as longitude) and the
                // overlay's h(). Other overlays are ignored.
                if (overlay instanceof com.google.android.m4b.maps.cc.g_2) {
                    ag feature = ((com.google.android.m4b.maps.cc.g_2) overlay).k();
                    String featureId = feature.f();
                    af point = feature.c();
                    LatLng latLng = new LatLng(point.b(), point.d());
                    PointOfInterest poi = new PointOfInterest(latLng, featureId, overlay.h());
                    try {
                        listener.a(poi);
                        return;
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        });
    }

    public static void a(ak layer, String copyright) {
        if (!com.google.android.m4b.maps.z.q.a(copyright)) {
            layer.a(new com.google.android.m4b.maps.bo.c_2.a().a(copyright).a());
        }
    }

    @Override
    public final View d() {
        return this;
    }

    public interface a {
        ak a(bg type, Resources resources);

        ak a(ak source, Resources resources);

        z a(Resources resources);

        ak b(Resources resources);

        ak b(bg type, Resources resources);

        ak c(bg type, Resources resources);
    }

    /**
     * Calls the superclass a(boolean, boolean) directly, skipping this class's override and its
     * v.a() call.
     */
    private void super$a(boolean zoomControls, boolean animateImmediately) {
        super.a(zoomControls, animateImmediately);
    }
}
