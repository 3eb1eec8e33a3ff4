/*
 * Wraps an IndoorManager as a BuildingSource and lets only one node at a time serve it, tracked
 * through a static active id. Each node takes a unique id from an atomic counter. tryActivate
 * claims the slot when it is free or already held by this node, and deactivate frees it only when
 * this node holds it. While a node is inactive, reads return null, false or -1 and writes are
 * dropped. create subscribes the node's ForwardingListener to the engine, and that listener posts
 * changes to the node's handler only while the node is active.
 */
package com.google.android.m4b.maps.mapview;

import android.os.Handler;

import com.google.android.m4b.maps.base.Checks;
import com.google.android.m4b.maps.data.DataEntry;
import com.google.android.m4b.maps.data.ids.Key;
import com.google.android.m4b.maps.indoor.IndoorManager;
import com.google.android.m4b.maps.remote.RemoteBuildingListener;
import com.google.android.m4b.maps.ui.Building;
import com.google.android.m4b.maps.ui.BuildingListener;
import com.google.android.m4b.maps.ui.BuildingSource;
import com.google.android.m4b.maps.ui.FrameClock;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Exposes the state of an {@link IndoorManager}; only one instance is active
 * at a time, and inactive instances answer with defaults.
 */
public final class ShapeNode implements BuildingSource {
  private static final AtomicLong idSource = new AtomicLong(0);
  /**
   * Holds -1 when no node is active; ids start at 0, so -1 never matches a node.
   */
  private static long activeId = -1;

  private final long id;
  private final Set<BuildingListener> listeners;

  private final BuildingListener forwarder;
  private final Handler handler;
  private final FrameClock clock;
  private final IndoorManager engine;

  /**
   * Remote observer set through setRemoteListener. When it is null, the forwarding tasks skip it
   * and reach only the local listeners.
   */
  private RemoteBuildingListener delegate;

  private ShapeNode(IndoorManager engine, Handler handler, FrameClock clock) {
    id = idSource.getAndIncrement();
    listeners = new HashSet<BuildingListener>();
    forwarder = new ForwardingListener(this);

    this.engine = Checks.checkNotNull(engine);
    this.handler = Checks.checkNotNull(handler);
    this.clock = Checks.checkNotNull(clock);
  }

  /**
   * Static accessors through which the forwarding tasks reach the node's private state.
   */
  public static RemoteBuildingListener getDelegate(ShapeNode node) {
    return node.delegate;
  }

  public static Set<BuildingListener> getListeners(ShapeNode node) {
    return node.listeners;
  }

  public static Handler getHandler(ShapeNode node) {
    return node.handler;
  }

  public static FrameClock getClock(ShapeNode node) {
    return node.clock;
  }

  public IndoorManager getEngine() {
    return engine;
  }

  public static ShapeNode create(IndoorManager engine, Handler handler, FrameClock clock) {
    ShapeNode result = new ShapeNode(engine, handler, clock);
    // Subscribes only after the constructor has finished, so the engine is never given a listener
    // bound to a half-built node.
    result.engine.addListener(result.forwarder);
    return result;
  }

  /** Clear the currently-active ShapeNode, if this one is active. */
  public void deactivate() {
    if (activeId == id) {
      activeId = -1;
    }
  }

  /** @return Whether this ShapeNode is the currently-active one. */
  public boolean isActive() {
    return id == activeId;
  }

  /** Makes this ShapeNode the currently-active one, if no other is active. */
  public boolean tryActivate() {
    // Example: while node 3 is active, node 5 gets false and node 3 gets true again; after node 3
    // deactivates, node 5 succeeds.
    if (activeId == id || activeId == -1) {
      activeId = id;
      return true;
    }
    return false;
  }

  @Override
  public Building getFocusedBuilding() {
    return isActive() ? engine.getCurrentState() : null;
  }

  @Override
  public void setFocusedBuilding(Building entity) {
    if (isActive()) {
      engine.onSourceLoaded(entity);
    }
  }

  @Override
  public DataEntry getEntry(Key id) {
    return isActive() ? engine.getEntry(id) : null;
  }

  @Override
  public void setEntry(DataEntry f) {
    if (isActive()) {
      engine.setEntry(f);
    }
  }

  @Override
  public int getLevelCount(Building e) {
    return isActive() ? IndoorManager.getLevelCount(e) : -1;
  }

  @Override
  public boolean isEnabled(Building e) {
    return isActive() ? IndoorManager.isEnabled(e) : false;
  }

  @Override
  public int getActiveLevel(Building e) {
    if (isActive()) {
      // Looks up the entry under the building's key, and the building turns that entry into a
      // level index.
      DataEntry f = engine.getEntry(e.getKey());
      // With no entry for the building, this answers with the default of -1.
      return (f != null) ? e.getLevelIndex(f) : -1;
    }
    return -1;
  }

  @Override
  public void addListener(BuildingListener l) {
    // Backed by a HashSet, so adding the same listener twice keeps one copy, which is notified
    // once.
    listeners.add(l);
  }

  @Override
  public void removeListener(BuildingListener l) {
    listeners.remove(l);
  }

  @Override
  public synchronized void setRemoteListener(RemoteBuildingListener shapeDelegate) {
    delegate = shapeDelegate;
  }
}
