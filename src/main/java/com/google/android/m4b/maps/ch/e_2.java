/*
 * Keeps a set of server-controlled parameter groups, each a message keyed by a group number, and
 * turns them into typed settings objects that callers read through getters. Construction builds
 * empty defaults for every group in s, overlays any copy saved on disk, applies the result, then
 * starts a refresh through the transport. Each refresh task writes the current groups plus a
 * description of this client, applies and saves the groups the server returns, wakes waiting
 * listeners, and schedules the next refresh three hours later. The merged groups live in c; this
 * object's monitor guards c, the loaded flags and the listener list, while n guards the refresh
 * state.
 */
package com.google.android.m4b.maps.ch;

import android.content.Context;
import android.os.Build;

import com.google.android.m4b.maps.ab.af;
import com.google.android.m4b.maps.ab.au;
import com.google.android.m4b.maps.ay.m;
import com.google.android.m4b.maps.ay.p;
import com.google.android.m4b.maps.ay.u;
import com.google.android.m4b.maps.ay.z;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Class to collect various parameters controlled by the server to change client behavior.
 *
 */
public class e_2
{
    /**
     * Tag passed with level 3 to each u.a call in this class.
     */
    private static final String a = "e";

    /**
     * Callback registered through a(a); each registration runs once, after saved or server
     * parameters have been loaded.
     */
    public interface a
    {
        void a();
    }

    /**
     * One thread shared by all instances runs the three-hour delayed refreshes; each delayed run
     * only submits a new request to the transport.
     */
    private static final ScheduledExecutorService b = Executors
            .newSingleThreadScheduledExecutor();

    // key of each parameter group mapped to the field holding its value
    private static final Map<Integer, Integer> s = af.i()
            .a(Integer.valueOf(2), Integer.valueOf(4)).a(Integer.valueOf(3), Integer.valueOf(5))
            .a(Integer.valueOf(6), Integer.valueOf(8)).a(Integer.valueOf(8), Integer.valueOf(10))
            .a(Integer.valueOf(12), Integer.valueOf(14))
            .a(Integer.valueOf(37), Integer.valueOf(39))
            .a(Integer.valueOf(45), Integer.valueOf(47)).a();

    /**
     * Context used to build the services part of every outgoing request.
     */
    private final Context q;
    // description of this client, sent with each request
    private final com.google.android.m4b.maps.ar.a u_2;
    private final m r;
    // parameters last received from the server or loaded from disk
    private volatile com.google.android.m4b.maps.ar.a c;
    /**
     * Per-tile settings from group 2; unlike the other groups this object is updated in place, so
     * its flag can only go from true to false while this manager lives.
     */
    private volatile com.google.android.m4b.maps.ch.b_2 d;
    /**
     * Tile settings from group 6, data field 8, returned by c().
     */
    private volatile g_2 f;
    /**
     * Cache settings from group 8, data field 10, returned by b().
     */
    private volatile d_2 e;
    private volatile f_2 i;
    private volatile c_2 j;
    /**
     * Flags from group 12, data field 14, returned by d().
     */
    private volatile com.google.android.m4b.maps.ch.a g;
    /**
     * Message parsed from the raw group 37 data in field 39, returned by e(); it keeps its
     * previous value when parsing fails.
     */
    private volatile com.google.android.m4b.maps.ar.a h;
    /**
     * Pending delayed refresh, guarded by n; it is cancelled and cleared whenever a refresh
     * starts.
     */
    private volatile ScheduledFuture k = null;
    // whether a refresh was asked for while one was running
    private volatile boolean l = false;
    // whether a refresh request is running
    private volatile boolean m = false;
    private final Object n = new Object();
    // whether a server response has been handled
    private boolean o = false;
    // whether saved parameters were loaded from disk
    private boolean p_2 = false;
    // listeners waiting for the parameters to be loaded
    private final List<a> t = new ArrayList<a>();

    /**
     * @param context the {@link Context} in which the client runs.
     * @param id identifier of the client app, also used to name the cached data.
     * @param transport the {@link m} used to fetch parameters from servers.
     */
    public e_2(final Context context, String id, m transport)
    {
        this.q = context;
        this.r = transport;
        // Client description built once and attached, as field 4 of the services message, to every
        // request by a(Context, ...).
        com.google.android.m4b.maps.ar.a clientInfo =
                new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.cl.e_2.a);
        clientInfo.b(2, p.i());
        clientInfo.b(4, com.google.android.m4b.maps.ay.af.b(context));
        clientInfo.b(5, String.valueOf(Build.VERSION.SDK_INT));
        clientInfo.b(6, id);
        // Field 12 holds, as text, the version code that p.a reports for id.
        clientInfo.b(12,
                String.valueOf(p.a(context, id).versionCode));
        clientInfo.b(13, "2.19.0");
        clientInfo.a(9, (float) p.f());
        clientInfo.a(11, p.j());
        this.u_2 = clientInfo;
        // String.valueOf turns a null id into the text null; an empty id gives the bare prefix,
        // otherwise the key is the prefix plus id, e.g. id app1 gives
        // ServerControlledParametersManager.data.app1.
        String idText = String.valueOf(id);
        // Defaults, disk data and the start of the first refresh all happen inside the
        // constructor, so c() and b() already return built objects when it returns.
        b(transport,
                idText.length() != 0 ? "ServerControlledParametersManager.data.".concat(idText) :
                        new String("ServerControlledParametersManager.data."));
    }

    /**
     * Drains the listener queue under the monitor, then calls each listener after releasing it, so
     * listeners never run while holding this object's lock and each queued listener runs once.
     */
    private void g()
    {
        List<a> listenerList = new ArrayList<>();
        synchronized (this)
        {
            listenerList = au.a((Iterable<a>) t);
            t.clear();
        }
        for (a l : listenerList)
        {
            l.a();
        }
    }

    public final g_2 c()
    {
        return this.f;
    }

    public final com.google.android.m4b.maps.ch.a d()
    {
        return g;
    }

    public final com.google.android.m4b.maps.ar.a e()
    {
        return h;
    }

    public final d_2 b()
    {
        return this.e;
    }

    /**
     * Returns the same object once it has been built, because later group 2 updates modify it in
     * place.
     */
    public final com.google.android.m4b.maps.ch.b_2 a()
    {
        return this.d;
    }

    // Runs the listener now if parameters are already loaded, otherwise once they are.
    public final void a(a listener)
    {
        synchronized (this)
        {
            // With o or p_2 set, parameters are in place; otherwise the listener is queued for g()
            // and nulled so it is not also run below.
            if (!o && !p_2)
            {
                t.add(listener);
                listener = null;
            }
        }
        if (listener != null)
        {
            listener.a();
        }
    }

    /**
     * One refresh request, tied to the disk key b and transport c; it writes the request body and
     * handles the reply, which also drives rescheduling.
     */
    public final class b_2 extends com.google.android.m4b.maps.ay.f_2
    {
        private final String b;
        private final m c;

        public b_2(String dataKey, m transport)
        {
            this.b = dataKey;
            this.c = transport;
        }

        @Override
        public final boolean b()
        {
            return true;
        }

        @Override
        public final boolean a()
        {
            return false;
        }

        @Override
        public final boolean a(DataInput input) throws IOException
        {
            // The response uses the same message type as c, so each entry has the group key in
            // field 1, field 2, and the group data at the field that s maps the key to.
            com.google.android.m4b.maps.ar.a resp =
                    com.google.android.m4b.maps.ar.c_2.a(com.google.android.m4b.maps.de.g_2.c, input);
            int count = resp.k(1);
            boolean changed = false;
            synchronized (e_2.this)
            {
                for (int i = 0; i < count; ++i)
                {
                    com.google.android.m4b.maps.ar.a entry = resp.c(1, i);
                    // Entries without field 2 are skipped and keep their current value in c.
                    if (!entry.j(2))
                    {
                        continue;
                    }
                    // Apply before storing: an entry that cannot be applied, such as an unknown
                    // key, a missing data field or group 37 data that fails to parse, is never put
                    // into c or saved.
                    if (!e_2.this.a(entry))
                    {
                        continue;
                    }
                    e_2.this.b(entry);
                    changed = true;
                }
                // Disk is rewritten only when at least one group changed, and the whole of c is
                // saved, so the next start also restores the groups that did not change.
                if (changed)
                {
                    e_2.this.b(e_2.this.c, b);
                }
                // o is set after any parsed reply, even one that changed nothing, so listeners
                // waiting for a first response are released.
                e_2.this.o = true;
            }
            e_2.this.g();
            synchronized (e_2.this.n)
            {
                // schedule the next refresh in 3 hours if no refresh is currently requested
                e_2.this.m = false;
                // l means a refresh was asked for while this one ran, so another request starts at
                // once instead of waiting three hours.
                if (e_2.this.l)
                {
                    e_2.this.a(c, b);
                }
                else
                {
                    e_2.this.k =
                            e_2.b.schedule(new Runnable()
                            {
                                @Override
                                public final void run()
                                {
                                    e_2.this.a(c, b);
                                }
                            }, 3L, TimeUnit.HOURS);
                }
            }
            return true;
        }

        @Override
        public final int g()
        {
            return 75;
        }

        @Override
        public final void a(DataOutput output) throws IOException
        {
            com.google.android.m4b.maps.ar.a req =
                    new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.a_4);
            synchronized (e_2.this)
            {
                // For each stored group, the request carries its key when field 1 is set, plus a
                // copy of its field 2.
                int count = e_2.this.c.k(1);
                for (int i = 0; i < count; ++i)
                {
                    com.google.android.m4b.maps.ar.a entry = e_2.this.c.c(1, i);
                    com.google.android.m4b.maps.ar.a entryReq =
                            new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.d);
                    // -1 is the fallback when field 1 is missing, and such an entry is sent
                    // without a key.
                    int reqKey = com.google.android.m4b.maps.ar.c_2.a(entry, 1, -1);
                    if (reqKey != -1)
                    {
                        entryReq.f(1, reqKey);
                    }
                    if (entry.j(2))
                    {
                        entryReq.a(2, entry.e(2));
                    }
                    req.a(1, entryReq);
                }
            }
            // The services part is added after the lock is released; it reads only the context and
            // u_2.
            e_2.this.a(e_2.this.q, req);
            req.a((OutputStream) output);
        }
    }

    private void b(m transport, String dataKey)
    {
        // Runs once per instance, because c is non-null after the first call.
        if (c != null)
        {
            return;
        }
        com.google.android.m4b.maps.ar.a defaultSettings =
                new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.c);
        // Builds one entry per group in s, each holding an empty message of the group's type at
        // its data field, so every group can be applied before any data arrives.
        for (Map.Entry<Integer, Integer> entry : s.entrySet())
        {
            com.google.android.m4b.maps.ar.a mainSetting =
                    new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.d);
            int requestKey = entry.getKey();
            int responseKey = entry.getValue();
            mainSetting.f(1, requestKey);
            com.google.android.m4b.maps.ar.a value = null;
            // Example: key 8 maps to field 10, so the entry gets field 1 = 8 and an empty g_2.j
            // message in field 10.
            switch (requestKey)
            {
            case 2:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.e);
                break;

            case 3:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.h);
                break;

            case 6:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.i);
                break;

            case 8:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.j);
                break;

            case 12:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.f);
                break;

            case 37:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.cl.e_2.b);
                break;

            case 45:
                value = new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.g);
                break;
            }
            // value stays null only for a key without a case here, and such a key gets no default
            // entry.
            if (value != null)
            {
                mainSetting.b(responseKey, value);
                defaultSettings.a(1, mainSetting);
            }
        }
        // Defaults become the base that disk data overrides group by group through b(entry).
        c = defaultSettings;
        try
        {
            // Saved data is read under dataKey; null means there is no saved copy, and the
            // defaults are kept.
            byte[] data = p.b().b(dataKey);
            if (data != null)
            {
                com.google.android.m4b.maps.ar.a fileResponse =
                        new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.c);
                fileResponse.a(data);
                int count = fileResponse.k(1);
                // Saved entries are merged here without being applied; the loop below applies all
                // of c afterwards.
                synchronized (this)
                {
                    for (int i = 0; i < count; ++i)
                    {
                        com.google.android.m4b.maps.ar.a entry = fileResponse.c(1, i);
                        b(entry);
                    }
                    // p_2 is set only when a saved copy existed and parsed, so only then are
                    // listeners released before the first reply.
                    p_2 = true;
                }
                g();
            }
        }
        catch (IOException ioe)
        {
            if (u.a(a, 3))
            {
                String.valueOf(ioe).length();
            }
        }
        // Applies every group in c, whether default or restored, to fill the typed fields.
        int count = c.k(1);
        for (int i = 0; i < count; ++i)
        {
            a(c.c(1, i));
        }
        // The first server refresh starts last, after the defaults and saved data are in place.
        a(transport, dataKey);
    }

    /**
     * Builds the typed object for one group; it returns false if the key is not in s, the entry
     * lacks the key's data field, or the data cannot be parsed.
     */
    private boolean a(com.google.android.m4b.maps.ar.a entry)
    {
        // -1 marks a missing key and is not in s, so such entries are rejected.
        int typeKey = com.google.android.m4b.maps.ar.c_2.a(entry, 1, -1);
        if (!s.containsKey(typeKey))
        {
            u.a(a, 3);
            return false;
        }
        // Example: key 37 maps to field 39, whose raw data c_2.a parses into h.
        int responseKey = s.get(typeKey);
        if (!entry.j(responseKey))
        {
            u.a(a, 3);
            return false;
        }
        com.google.android.m4b.maps.ar.a data = entry.g(responseKey);
        switch (typeKey)
        {
        case 2:
            // Group 2 is folded into the existing object with AND, so a true after a false keeps
            // it false; every other group replaces its object.
            if (d != null)
            {
                d.a(data);
            }
            else
            {
                d = new com.google.android.m4b.maps.ch.b_2(data);
            }
            break;

        case 3:
            i = new f_2(data);
            break;

        case 6:
            f = new g_2(data);
            break;

        case 8:
            e = new d_2(data);
            break;

        case 12:
            g = new com.google.android.m4b.maps.ch.a(data);
            break;

        case 37:
            try
            {
                h = com.google.android.m4b.maps.ar.c_2.a(data);
            }
            catch (IOException ioe)
            {
                // On a parse failure h keeps its previous value, and the caller neither stores nor
                // saves the entry.
                return false;
            }
            break;

        case 45:
            j = new c_2(data);
            break;

        // Reached only if s gains a key without a case here.
        default:
            u.a(a, 3);
            return false;
        }
        return true;
    }

    /**
     * Serialises the whole message with d() and writes it under dataKey; on IOException it returns
     * false instead of throwing.
     */
    private static boolean b(com.google.android.m4b.maps.ar.a response, String dataKey)
    {
        try
        {
            p.b().a(response.d(), dataKey);
            return true;
        }
        catch (IOException ioe)
        {
            if (u.a(a, 3))
            {
                String.valueOf(ioe).length();
            }
            return false;
        }
    }

    /**
     * Replaces the stored entry that has the same group key, or appends one if none exists; keys
     * not in s are ignored. c holds at most one entry per key, so the loop stops at the first
     * match. The new entry goes to the end, e.g. replacing key 3 in [2, 3, 6] gives [2, 6, 3].
     */
    private void b(com.google.android.m4b.maps.ar.a entry)
    {
        int key = entry.d(1);
        if (!s.containsKey(key))
        {
            return;
        }
        int count = c.k(1);
        for (int i = 0; i < count; ++i)
        {
            if (key == c.c(1, i).d(1))
            {
                c.e(1, i);
                break;
            }
        }
        c.a(1, entry);
    }

    /**
     * Adds the services message as field 2 of a request: fields 1 and 3 are always true, field 2
     * is true if either z check passes, and field 4 is the client description.
     */
    public final void a(Context context, com.google.android.m4b.maps.ar.a req)
    {
        com.google.android.m4b.maps.ar.a services =
                new com.google.android.m4b.maps.ar.a(com.google.android.m4b.maps.de.g_2.b);
        services.a(1, true);
        services.a(2, z.a(context) || z.a());
        services.a(3, true);
        services.b(4, u_2);
        req.a(2, services);
    }

    /**
     * Starts a refresh, or marks one pending if a request is running; any delayed refresh is
     * cancelled first. With a null transport nothing is sent and no refresh is ever scheduled.
     */
    private synchronized void a(m transport, String dataKey)
    {
        if (transport == null)
        {
            return;
        }
        synchronized (n)
        {
            if (k != null)
            {
                k.cancel(false);
                k = null;
            }
            // Only one request runs at a time; a call during a run sets l, and the response
            // handler starts the next request once the current one finishes.
            if (m)
            {
                l = true;
            }
            else
            {
                m = true;
                // Clearing l here covers earlier calls, since this new request serves them as
                // well.
                l = false;
                b_2 task = new b_2(dataKey, transport);
                transport.c(task);
            }
        }
    }

}
