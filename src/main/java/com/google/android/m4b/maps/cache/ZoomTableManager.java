/*
 * Loads a zoom table quad tree for the manager on a background thread started by the constructor.
 * The thread first parses any stored copy. Then, given a non-null source, it either gives up when
 * the source is offline with nothing stored, or submits a request carrying the stored version once
 * the task queue is ready. A parsed response, a failure or the offline path each end loading. The
 * volatile loaded and zoomTables fields release threads blocked in awaitZoomTables on the
 * manager's monitor. Callbacks added before a table exists are queued and run by
 * dispatchCallbacks; later ones run at once. File reads and writes share the class lock.
 */
package com.google.android.m4b.maps.cache;

import android.content.Context;

import com.google.android.m4b.maps.common.CollectionUtil;
import com.google.android.m4b.maps.descriptors.FlagDefaults;
import com.google.android.m4b.maps.net.Log2;
import com.google.android.m4b.maps.net.Packet;
import com.google.android.m4b.maps.net.PacketListener;
import com.google.android.m4b.maps.net.Preconditions;
import com.google.android.m4b.maps.net.Request;
import com.google.android.m4b.maps.net.TileSource;
import com.google.android.m4b.maps.overlay.ZoomTableQuadTree;
import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.proto.GeoCoordinate;
import com.google.android.m4b.maps.proto.ProtoMessageCodec;
import com.google.android.m4b.maps.storage.TableStore;
import com.google.android.m4b.maps.ui.TaskQueue;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Manages a persistent zoom table, with request and response handling.
 *
 */
public class ZoomTableManager {
  private static final String TAG = "f";

  /**
   * A type of listener for accessing a zoom table once it is loaded or
   * retrieved from storage.
   */
  public interface Callback {
    /**
     * Runs on the thread that dispatches callbacks, or on the caller's thread in addCallback when
     * a table is already present.
     */
    void onReady();
  }

  /**
   * A request for zoom table data; a valid response is stored and becomes the
   * current zoom table.
   */
  public final class ZoomTableRequest extends Request {
    private ZoomTableManager owner = ZoomTableManager.this;

    private final Context context;
    /**
     * A null value leaves field 2 of the request entry unset.
     */
    private final Long version;
    private final String fileName;

    private ZoomTableRequest(Context context, Long version, String fileName) {
      this.context = context;
      this.version = version;
      this.fileName = fileName;
    }

    // Request methods.
    @Override
    public void writeRequest(DataOutput output) throws IOException {
      // Builds a wrapper holding two entries under field 1: one with int 1, and one with int 5
      // plus the optional version. readResponse looks for an entry whose field 1 is also 5.
      GeoCoordinate request = new GeoCoordinate(FlagDefaults.mainSettings);
      request.setInt(1, 1);
      GeoCoordinate clientProfile = new GeoCoordinate(FlagDefaults.rootGroup);
      clientProfile.addProto(1, request);
      GeoCoordinate entry = new GeoCoordinate(FlagDefaults.mainSettings);
      entry.setInt(1, 5);
      if (version != null) {
        entry.setLong(2, version.longValue());
      }
      clientProfile.addProto(1, entry);
      getStorage(owner).addClientInfo(context, clientProfile);
      // The payload is length-prefixed with a four-byte size. The cast needs the DataOutput to
      // also be an OutputStream, as DataOutputStream is; otherwise it throws ClassCastException.
      output.writeInt(clientProfile.getSerializedSize());
      clientProfile.writeTo((OutputStream) output);
    }

    @Override
    public int getType() {
      // This must match the 75 that LoadListener.onPacketFailed checks to recognize this request.
      return 75;
    }

    @Override
    public boolean readResponse(DataInput input) throws IOException {
      GeoCoordinate response = ProtoMessageCodec
          .readMessage(FlagDefaults.wrapperSettings, input);

      // Takes the first entry whose field 1 is 5 and that has both field 2, read as the version,
      // and field 7, the table. All other entries are skipped.
      int n = response.getCount(1);
      for (int i = 0; i < n; ++i) {
        GeoCoordinate zoomTable = response.getProto(1, i);
        if (zoomTable.getInt(1) != 5
            || !zoomTable.has(2) || !zoomTable.has(7)) {
          continue;
        }

        // Saving under the class lock, which loadTables also holds while reading the file, keeps
        // reads and writes of the file from interleaving within this class.
        synchronized (ZoomTableManager.class) {
          TableStore.save(context, zoomTable, fileName);
        }

        GeoCoordinate zoomTableProto = zoomTable.getProto(7);

        if (Log2.isLoggable(getTag(), 3)) {
          getTag();
          zoomTable.getLong(2);
        }

        // The parsed table replaces any table loaded from storage.
        setZoomTables(owner, ZoomTableQuadTree.parse(zoomTableProto));
        break;
      }
      // Runs even when no entry matched. Waiters then return the stored table or null, and queued
      // callbacks run either way.
      markLoaded(owner, true);
      dispatchPending(owner);
      return true;
    }

    @Override
    public boolean isImmediate() {
      return true;
    }
  }

  /**
   * A listener that ends loading when the zoom table request fails.
   */
  public final class LoadListener implements PacketListener {
    private ZoomTableManager owner = ZoomTableManager.this;

    private final TileSource source;
    private final Runnable onDone;

    public LoadListener(TileSource source, Runnable onDone) {
      this.source = source;
      this.onDone = onDone;
    }

    // PacketListener methods.
    @Override
    public void onPacketComplete(Packet packet) {
      // Success only detaches the listener, because the response itself is handled in
      // readResponse.
      if (packet instanceof ZoomTableRequest) {
        source.removeListener(this);
      }
    }

    @Override
    public void onPacketFailed(Packet packet) {
      if (packet.getType() == 75) {
        finishLoad();
      }
    }

    @Override
    public void onNetworkError(int i, String s) {
      // Error code 3 leaves loading pending, while any other code ends it like a failed request.
      if (i != 3) {
        finishLoad();
      }
    }

    private void finishLoad() {
      // If tables already exist, for example from storage, only the listener is removed and onDone
      // is not run.
      source.removeListener(this);
      if (getZoomTables(owner) != null) {
        return;
      }
      if (onDone != null) {
        onDone.run();
      }
      // Sets loaded and wakes awaitZoomTables under the monitor its wait uses. Queued callbacks
      // are not run on this path.
      synchronized (owner) {
        markLoaded(owner, true);
        owner.notifyAll();
      }
    }
  }

  /**
   * Becomes true once loading has ended, with or without a table, and is never set back to false.
   */
  private volatile boolean loaded;

  /**
   * Stays null until a stored or fetched table is parsed. isLoaded tests this field, not loaded.
   */
  private volatile ZoomTableQuadTree zoomTables;

  /**
   * Guarded by the manager's monitor and drained by dispatchCallbacks.
   */
  private final Set<Callback> callbacks = new HashSet<>();

  private final ServerParamsManager storage;

  /**
   * Creates a new table manager which takes an {@link TileSource} and storage
   * delegate, and starts loading the zoom tables on a new thread.
   */
  public ZoomTableManager(final Context context, final TileSource source,
      final Runnable onDone, ServerParamsManager storage, final TaskQueue queue) {
    this.storage = storage;
    final ZoomTableManager self = this;
    // loadTables begins with a background-thread check and reads storage, so it runs on its own
    // thread.
    new Thread("ZoomTableManager") {
      @Override
      public final void run() {
        loadTables(self, context, source, onDone, "ZoomTables.data", queue);
      }
    }.start();
  }

  public final boolean isLoaded() {
    return zoomTables != null;
  }

  /**
   * Blocks until zoom tables are loaded or null if they fail to load.
   */
  public final synchronized ZoomTableQuadTree awaitZoomTables() {
    // Loops until a table exists or loading has ended, so the result can be null. Interrupts do
    // not end the wait.
    while (zoomTables == null && !loaded) {
      try {
        wait();
      } catch (InterruptedException e) {
        // Keep trying.
      }
    }
    return zoomTables;
  }

  public final void addCallback(Callback callback) {
    boolean ready;
    synchronized (this) {
      // Checking and queuing under the lock that dispatchCallbacks drains with means the callback
      // is either run here or queued before the drain.
      ready = isLoaded();
      if (!ready) {
        callbacks.add(callback);
      }
    }
    if (ready) {
      // onReady runs outside the lock.
      callback.onReady();
    }
  }

  public static void loadTables(final ZoomTableManager manager,
      final Context context, final TileSource source, final Runnable onDone,
      final String fileName, final TaskQueue queue) {
    Preconditions.checkBackgroundThread();
    GeoCoordinate zoomTables;
    // The class lock keeps this read from interleaving with the save in readResponse.
    synchronized (ZoomTableManager.class) {
      zoomTables = TableStore.load(context, fileName, FlagDefaults.mainSettings);
    }

    Long version = null;
    // A stored copy without field 7 is ignored, and no version is then sent.
    if (zoomTables != null && zoomTables.has(7)) {
      manager.zoomTables = ZoomTableQuadTree
          .parse(zoomTables.getProto(7));
      if (zoomTables.has(2)) {
        version = zoomTables.getLong(2);
      }

      Log2.isLoggable(TAG, 3);

      // Callbacks run as soon as the stored table is parsed, before any network request.
      manager.dispatchCallbacks();
    }

    if (source == null) {
      return;
    }

    // Without stored zoom tables, an offline source gives up instead of
    // requesting them.
    if (manager.zoomTables == null && source.isOffline()) {
      Log2.isLoggable(TAG, 3);
      if (onDone != null) {
        onDone.run();
      }
      // loaded is set without a table, so awaitZoomTables returns null.
      synchronized (manager) {
        manager.loaded = true;
        manager.notifyAll();
      }
    } else {
      // Reached when a table was stored or the source is online. version is null if nothing usable
      // was stored.
      manager.startLoad(context, queue, source, onDone, version, fileName);
    }
  }

  private void startLoad(final Context context, final TaskQueue queue,
      final TileSource source, final Runnable onDone, final Long version,
      final String fileName) {
    // If the queue is not ready, initLoad calls startLoad again with the same arguments once the
    // queue signals ready.
    if (queue.isReady(true)) {
      Log2.isLoggable(TAG, 3);
      // The listener is registered before submitting, so it is already in place when the request's
      // outcome is reported.
      source.addListener(new LoadListener(source, onDone));
      source.submit(new ZoomTableRequest(context, version, fileName));
    } else {
      Log2.isLoggable(TAG, 3);
      final ZoomTableManager self = this;
      queue.addReadyListener(new TaskQueue.ReadyListener() {
        @Override
        public final void onReady() {
          initLoad(self, context, queue, source, onDone, version, fileName);
        }
      });
    }
  }

  private void dispatchCallbacks() {
    Set<Callback> pending;
    synchronized (this) {
      // Wakes awaitZoomTables waiters, then copies and clears the set under the lock. The
      // callbacks themselves run after the manager's monitor is released.
      notifyAll();
      pending = CollectionUtil.newHashSet(callbacks);
      callbacks.clear();
    }
    for (Callback c : pending) {
      c.onReady();
    }
  }

  // Getters and setters for access from inner classes.
  public static ZoomTableQuadTree getZoomTables(ZoomTableManager o) {
    return o.zoomTables;
  }

  public static void dispatchPending(ZoomTableManager o) {
    o.dispatchCallbacks();
  }

  public static ServerParamsManager getStorage(ZoomTableManager object) {
    return object.storage;
  }

  public static ZoomTableQuadTree setZoomTables(ZoomTableManager o, ZoomTableQuadTree zoomTables) {
    return o.zoomTables = zoomTables;
  }

  public static String getTag() {
    return TAG;
  }

  /**
   * Calls {@code startLoad()} on the given manager.
   */
  public static void initLoad(ZoomTableManager object, Context context, TaskQueue queue, TileSource source, Runnable onDone,
      Long version, String fileName) {
    object.startLoad(context, queue, source, onDone, version, fileName);
  }

  /**
   * Marks the manager as loaded; the flag is always set to true.
   */
  public static boolean markLoaded(ZoomTableManager object, boolean loaded) {
    object.loaded = true;
    return true;
  }
}
