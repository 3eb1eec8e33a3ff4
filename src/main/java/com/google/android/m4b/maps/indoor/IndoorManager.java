/*
 * Keeps one process-wide register of indoor states read from an IndoorStore: the single active
 * state, the sources for a requested set of keys, per-key position caches and a building map
 * rebuilt from those sources. Each request first checks the store and otherwise asks it to load,
 * with this object as callback. Results and store hits both arrive in onStateResult, which
 * consumes the pending position, caches the state's position, may switch the active state and
 * moves awaited keys into the sources. Fields in the lock group are guarded by lock, the two
 * position caches by the positionCache monitor and the building maps by buildingsByKey. Listener
 * calls are made after those locks are released.
 */
package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.ab.ae;
import com.google.android.m4b.maps.ab.al;
import com.google.android.m4b.maps.ab.ax;
import com.google.android.m4b.maps.cache.LruCache2;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.callback.StateCallback;
import com.google.android.m4b.maps.data.DataEntry;
import com.google.android.m4b.maps.data.ids;
import com.google.android.m4b.maps.geometry.BuildingState;
import com.google.android.m4b.maps.geometry.IAccountAccessor;
import com.google.android.m4b.maps.loader.IndoorStore;
import com.google.android.m4b.maps.logging.Log2;
import com.google.android.m4b.maps.model.DataSource.Key;
import com.google.android.m4b.maps.model.Position;
import com.google.android.m4b.maps.ui.Building;
import com.google.android.m4b.maps.ui.BuildingEntry;
import com.google.android.m4b.maps.ui.IndoorSource;
import com.google.android.m4b.maps.ui.StateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Global register of indoor metadata.
 */
public final class IndoorManager implements StateCallback {
    /**
     * Marker stored in the position caches for a key whose state has no building position. It is
     * compared by reference, and the public getters turn it into null, so a known miss differs
     * from an uncached key, which the cache reports as null.
     */
    private static final Position EMPTY_POSITION = new Position(
            new Key(0L, 0L), 0);
    /**
     * Set by the first initialize call and returned by getInstance; null until then.
     */
    private static IndoorManager instance;
    /**
     * Listeners are weak keys with null values, so registering one does not keep it alive;
     * iteration is done while synchronized on the map.
     */
    private final Map<IndoorManagerListener, Object> listeners = Collections
            .synchronizedMap(new WeakHashMap<IndoorManagerListener, Object>());
    private final Map<StateListener, Object> stateListeners = Collections
            .synchronizedMap(new WeakHashMap<StateListener, Object>());

    public interface IndoorManagerListener {
        /**
         * Called when the current indoor state has changed.
         */
        void onIndoorActivated(IndoorManager source);

        /**
         * Called when a single source has changed.
         */
        void onSourceChanged(IndoorSource source);

        /**
         * Called when the list of sources has changed.
         */
        void onCleared();
    }

    /**
     * Requested keys whose states have not been loaded yet.
     */
    private final Set<Key> awaitingKeys = new HashSet<>();
    /**
     * Loaded states of the requested keys.
     */
    private final List<IndoorSource> sources = new ArrayList<>();
    // All of the following must hold the lock for access.
    private final Object lock = new Object();
    /**
     * Keys last passed to setRequestedKeys; an equal new set makes that call return without doing
     * anything.
     */
    private final Set<Key> requestedKeys = new HashSet<Key>();
    /**
     * Key from setRequestedKey whose state is awaited; onStateResult clears it when a result for
     * that key arrives.
     */
    private Key requestedKey;
    /**
     * Position from requestPosition whose state is in flight; repeated requests for it are ignored
     * until onStateResult consumes it.
     */
    private Position pendingPosition;
    /**
     * Active indoor state; onStateResult only installs a state that has at least one level.
     */
    private IAccountAccessor currentState;
    /**
     * The state store.
     */
    private final IndoorStore indoorStore;
    /**
     * Indoor state provider.
     */
    private final IndoorStateProvider provider;
    /**
     * Building per level id, used inside rebuildBuildings to merge entries that share a level id.
     */
    private final Map<Integer, IndoorBuilding> buildingsById = ax.b();
    private final Map<Key, IndoorBuilding> buildingsByKey = Collections
            .synchronizedMap(new HashMap<Key, IndoorBuilding>());
    /**
     * Cache of all positions of states known to this manager.
     */
    private final LruCache2<Key, Position> positionCache;
    /**
     * Position a key held before updatePositionCache replaced it; read by getCachedPosition.
     */
    private final LruCache2<Key, Position> previousPositionCache;
    /**
     * Viewport corners; rebuildBuildings leaves out entries at exactly these positions.
     */
    private volatile Position viewportMin;
    private volatile Position viewportMax;

    private IndoorManager(final IndoorStore indoorStore,
            final ZoomTableManager zoomTableManager) {
        // Both caches hold at most 100 keys.
        this.positionCache = new LruCache2<Key, Position>(100);
        this.previousPositionCache = new LruCache2<Key, Position>(100);
        this.indoorStore = indoorStore;
        this.provider = new IndoorStateProviderImpl(zoomTableManager);
    }

    /**
     * Only the first call builds the manager; later calls ignore their arguments and return the
     * existing instance.
     */
    public static IndoorManager initialize(final IndoorStore indoorStore,
            final ZoomTableManager zoomTableManager) {
        if (instance == null) {
            final IndoorManager m = new IndoorManager(indoorStore, zoomTableManager);
            instance = m;
        }
        return instance;
    }

    public static IndoorManager getInstance() {
        return instance;
    }

    public List<IndoorSource> getSources() {
        synchronized (lock) {
            // Read under lock so it never sees the list while setRequestedKeys is clearing and
            // refilling it.
            return ae.a(sources);
        }
    }

    public void addListener(final IndoorManagerListener listener) {
        this.listeners.put(listener, null);
    }

    public void addStateListener(final StateListener listener) {
        this.stateListeners.put(listener, null);
    }

    public void removeListener(final IndoorManagerListener listener) {
        this.listeners.remove(listener);
    }

    public IAccountAccessor getCurrentState() {
        synchronized (lock) {
            return currentState;
        }
    }

    /**
     * Returns the previous position cached for the key.
     */
    public Position getCachedPosition(final Key key) {
        // Locks the positionCache monitor, the same one updatePositionCache holds while writing
        // previous positions.
        synchronized (positionCache) {
            final Position result = previousPositionCache.getAndPromote(key);
            return (result == EMPTY_POSITION) ? null : result;
        }
    }

    /**
     * Requests loading of the state for a position.
     * 
     * @param position Position to load
     */
    public void requestPosition(final Position position) {
        synchronized (lock) {
            // A request for the position already in flight is dropped.
            if (position.equals(pendingPosition)) {
                return;
            }
            // Dropped too when any key is already cached at this position; this scans every cached
            // value.
            if (positionCache.values().contains(position)) {
                return;
            }
            this.pendingPosition = position;
        }
        // The load runs outside the lock; its result, or an already stored state, arrives in
        // onStateResult, which consumes pendingPosition.
        final IAccountAccessor stored = indoorStore.get(position.getKey());
        // A state already in the store is handled at once with status 0, just as a finished load.
        if (stored != null) {
            onStateResult(position.getKey(), 0, stored);
        } else {
            requestLoad(position.getKey(), this);
        }
    }

    /**
     * Sets the keys whose states should be loaded and kept as sources.
     * 
     * @param keys Keys to request
     */
    public void setRequestedKeys(Set<Key> keys) {
        synchronized (lock) {
            if (keys == null) {
                keys = al.g();
            }
            // An unchanged key set keeps the current sources and issues no loads.
            if (keys.equals(requestedKeys)) {
                return;
            }
            // Every key starts out awaited and the sources are emptied; stored states then move
            // straight into the sources, and the rest are loaded and added by onStateResult when
            // they arrive.
            requestedKeys.clear();
            requestedKeys.addAll(keys);
            awaitingKeys.clear();
            awaitingKeys.addAll(keys);
            sources.clear();
            for (Key key : requestedKeys) {
                final IAccountAccessor s = indoorStore.get(key);
                if (s != null) {
                    sources.add(s);
                    awaitingKeys.remove(key);
                } else {
                    requestLoad(key, this);
                }
            }
        }
        // Called after the lock is released; rebuilds buildings and sends onCleared.
        notifyBuildingsChanged();
    }

    public void resetViewport() {
        this.viewportMin = null;
        this.viewportMax = null;
        // Rebuild so entries at the old viewport positions come back.
        rebuildBuildings();
    }

    public void setViewport(final Position p0, final Position p1) {
        this.viewportMin = p0;
        this.viewportMax = p1;
        // Rebuild so entries at the new viewport positions are dropped.
        rebuildBuildings();
    }

    /**
     * Marks the position of the source as empty and notifies listeners.
     * 
     * @param source Source to invalidate
     */
    public void invalidateSource(final IndoorSource source) {
        // A null source is ignored; otherwise its key is marked empty, its old position moves to
        // previousPositionCache and listeners are told.
        if (source != null) {
            updatePositionCache(source.getKey(), EMPTY_POSITION);
            onStateChanged(source);
        }
    }

    public boolean isViewportMatch(final Position position, final Position position2) {
        // Always false after resetViewport, since the stored bounds are then null.
        return (position != null && position2 != null)
                && position.equals(viewportMin)
                && position2.equals(viewportMax);
    }

    public void setRequestedKey(final Key key) {
        // A null key drops any pending request and clears the active state, notifying only if a
        // state was active.
        if (key == null) {
            boolean notify = false;
            synchronized (lock) {
                requestedKey = null;
                if (currentState != null) {
                    currentState = null;
                    notify = true;
                }
            }
            if (notify) {
                notifyIndoorChanged();
            }
        } else {
            synchronized (lock) {
                // Nothing happens if the key is already requested or already active.
                if (key.equals(requestedKey)) {
                    return;
                }
                if (currentState != null) {
                    if (currentState.getKey().equals(key)) {
                        return;
                    }
                }
                requestedKey = key;
            }
            // The store lookup and load run outside the lock; the result comes back through
            // onStateResult.
            final IAccountAccessor stored = indoorStore.get(key);
            if (stored != null) {
                onStateResult(key, 0, stored);
            } else {
                requestLoad(key, this);
            }
        }
    }

    /**
     * Requests a state via the indoor store unless it is already stored.
     * 
     * @param key Key of the state
     * @param callback Callback for the load result
     */
    private void requestLoad(final Key key, final StateCallback callback) {
        // If the store already contains the key, no load is issued.
        if (indoorStore.contains(key)) {
            return;
        }
        indoorStore.load(key, callback);
    }

    public IndoorBuilding getBuilding(final Key key) {
        // Looks the key up without splitting and without writing a new building into the map.
        return findBuilding(key, true /* activeOnly */, false /* split */, false /* insert */);
    }

    /**
     * Level entries and loaded buildings of mapview.ShapeNode; this manager keeps neither.
     */
    public DataEntry getEntry(final ids.Key key) {
        return null;
    }

    public void setEntry(final DataEntry entry) {
    }

    public void onSourceLoaded(final Building building) {
    }

    public static int getLevelCount(final IndoorSource source) {
        return source.getLevelCount();
    }

    public static boolean isEnabled(final IndoorSource source) {
        return source.isEnabled();
    }

    /**
     * Returns the position for the key, requesting a load if the state is not stored.
     * 
     * @param key Key of the state
     * @return Position of the state, or null if unknown
     */
    public Position resolvePosition(final Key key) {
        // A cache hit is returned directly; otherwise a stored state is resolved and cached, and a
        // missing one is requested, giving null now and a resolved position once onStateResult
        // runs.
        Position pos;
        synchronized (positionCache) {
            pos = positionCache.getAndPromote(key);
        }

        if (pos == null) {
            final IAccountAccessor state = indoorStore.get(key);
            if (state != null) {
                pos = resolveState(state);
            } else {
                requestLoad(key, this);
            }
        }
        return (pos == EMPTY_POSITION) ? null : pos;
    }

    /**
     * Resolves and caches the position of a state, notifying listeners when a new
     * position is found.
     * 
     * @param state State to resolve
     * @return position of the provided state
     */
    private Position resolveState(final IAccountAccessor state) {
        // The cache is checked again under its monitor, so only the first caller computes a key's
        // position. A state without a building state is cached as the marker and not computed
        // again. hasResult is true only for a newly cached real position, so listeners hear of
        // each key once, after the monitor is released.
        Position pos;
        boolean hasResult = false;
        synchronized (positionCache) {
            pos = positionCache.getAndPromote(state.getKey());
            if (pos == null) {
                final BuildingState p = state.getBuildingState();
                pos = (p == null) ? EMPTY_POSITION : p.getPosition();
                positionCache.put(state.getKey(), pos);
                hasResult = pos != EMPTY_POSITION;
            }
        }
        if (hasResult) {
            onStateChanged(state);
        }
        return pos;
    }

    /**
     * Assigns the pending position to every key of the building state found there; keys whose
     * cached position changed are loaded with a callback that notifies listeners for the loaded
     * state on status 0.
     */
    private void loadStateKeys(final IAccountAccessor state, final Position position) {
        final BuildingState pb = state.getBuildingState(position);
        if (pb == null) {
            if (Log2.isLoggable(TAG, 3)) {
                String.valueOf(position).length();
                String.valueOf(state.getKey()).length();
            }
            return;
        }
        final List<Key> keys = pb.getKeys();
        for (final Key k : keys) {
            final boolean isNew = updatePositionCache(k, pb.getPosition());
            if (!isNew) {
                continue;
            }
            final IndoorManager manager = this;
            requestLoad(k, new StateCallback() {
                @Override
                public void onStateResult(final Key key, final int status, final IAccountAccessor state) {
                    if (status == 2) {
                        if (Log2.isLoggable(TAG, 3)) {
                            String.valueOf(key).length();
                        }
                        return;
                    }
                    if (status == 0) {
                        notifyStateChanged(manager, state);
                    }
                }
            });
        }
    }

    private static final String TAG = "IndoorState";

    @Override
    public void onStateResult(final Key key, final int status, final IAccountAccessor state) {
        // Status 0 covers successful loads and store hits; status 2 and every other non-zero
        // status end here without changing anything.
        if (status == 2) {
            if (Log2.isLoggable(TAG, 3)) {
                String.valueOf(key).length();
            }
            return;
        }
        if (status != 0) {
            return;
        }
        boolean updated = false;
        boolean sourcesChanged = false;
        Position pendingPos = null;
        // The pending position is claimed and cleared under lock, so only one result for its key
        // consumes it.
        synchronized (lock) {
            if (pendingPosition != null
                    && pendingPosition.getKey().equals(key)) {
                pendingPos = pendingPosition;
                pendingPosition = null;
            }
        }
        if (pendingPos != null) {
            loadStateKeys(state, pendingPos);
        }

        // Caches the state's position, notifying listeners if it is new.
        resolveState(state);

        synchronized (lock) {
            // For the requested key, a state with levels becomes active unless the active state
            // has the same key; a state with no levels clears the active one. Example: active A,
            // requested B, B has no levels, so currentState becomes null and onIndoorActivated is
            // sent. The request ends either way.
            if (key.equals(requestedKey)) {
                if (currentState == null
                        || !state.getKey().equals(currentState.getKey())) {
                    if (state.getLevels().isEmpty()) {
                        if (currentState != null) {
                            currentState = null;
                            updated = true;
                        }
                    } else {
                        currentState = state;
                        updated = true;
                    }
                }
                requestedKey = null;
            }
        }
        if (updated) {
            notifyIndoorChanged();
        }
        synchronized (lock) {
            // Only awaited keys are added, and only once, since the key leaves awaitingKeys here.
            if (awaitingKeys.contains(key)) {
                awaitingKeys.remove(key);
                sources.add(state);
                sourcesChanged = true;
            }
        }
        if (sourcesChanged) {
            notifyBuildingsChanged();
        }
    }

    /**
     * A cached building is returned unless split is set and it covers more than one key; in that
     * case, or on a miss, a new building is made from the store's building state for the key. A
     * missing state starts a load with a null callback and returns null. With insert, the new
     * building is stored for the key, then each key of the old building's sub-building for that
     * key is mapped to that sub-building, written after the entry for the key.
     */
    public IndoorBuilding findBuilding(final Key key, final boolean activeOnly, final boolean split, final boolean insert) {
        IndoorBuilding cmp;
        synchronized (buildingsByKey) {
            cmp = buildingsByKey.get(key);
            IndoorBuilding splitTo = null;
            if (split && cmp != null && cmp.getKeys().size() > 1) {
                splitTo = cmp;
                cmp = null;
            }
            if (cmp == null) {
                final IAccountAccessor state = indoorStore.get(key);
                if (state == null) {
                    requestLoad(key, null);
                    return null;
                }
                final BuildingState pb = state.getBuildingState(key);
                if (pb == null) {
                    return null;
                }
                final IndoorBuilding building = new IndoorBuilding(pb);
                if (insert) {
                    buildingsByKey.put(key, building);
                    if (splitTo != null) {
                        final IndoorBuilding splitToBuilding = splitTo.getSubBuilding(key);
                        final List<Key> keys = splitToBuilding.getKeys();
                        for (final Key k : keys) {
                            buildingsByKey.put(k, splitToBuilding);
                        }
                    }
                }
                return building;
            }
        }
        return cmp;
    }

    public Set<IndoorBuilding> getBuildings() {
        synchronized (buildingsByKey) {
            // Taken under the map's monitor so a rebuild cannot clear it midway.
            return al.a(buildingsByKey.values());
        }
    }

    public IndoorStateProvider getStateProvider() {
        return provider;
    }

    /**
     * Builds an entry for the source at its resolved position, or null if the
     * position is not resolved.
     */
    public BuildingEntry buildStateFor(final IndoorSource source) {
        // Resolving can start a load, so a source may yield null now and an entry on a later call.
        final Position pos = resolvePosition(source.getKey());
        return (pos == null) ? null : source.toEntry(pos);
    }

    /**
     * Collects entries for all sources with a resolved position.
     */
    public Set<BuildingEntry> collectStates() {
        // The sources are read under lock, and the loop then runs without holding it.
        final List<IndoorSource> sources = getSources();
        final Set<BuildingEntry> result = new HashSet<BuildingEntry>();
        for (final IndoorSource source : sources) {
            final BuildingEntry pb = buildStateFor(source);
            if (pb != null) {
                result.add(pb);
            }
        }
        return result;
    }

    private void onStateChanged(final IndoorSource source) {
        // Buildings are rebuilt first so listeners see maps that include the changed source.
        rebuildBuildings();
        synchronized (listeners) {
            for (final IndoorManagerListener l : listeners.keySet()) {
                l.onSourceChanged(source);
            }
        }
        synchronized (stateListeners) {
            for (final StateListener l : stateListeners.keySet()) {
                l.onSourceChanged(source);
            }
        }
    }

    /**
     * Lets the callback made in loadStateKeys reach the private onStateChanged.
     */
    public static void notifyStateChanged(final IndoorManager indoorManager, final IndoorSource state) {
        indoorManager.onStateChanged(state);
    }

    private void notifyIndoorChanged() {
        synchronized (listeners) {
            for (final IndoorManagerListener l : listeners.keySet()) {
                l.onIndoorActivated(this);
            }
        }
        synchronized (stateListeners) {
            for (final StateListener l : stateListeners.keySet()) {
                l.onIndoorChanged();
            }
        }
    }

    /**
     * Runs under the buildingsByKey monitor and recomputes both maps from collectStates, which may
     * start loads. Entries sharing a level id merge into one building: with three entries, two at
     * level id 7, the first of those creates the building, the second is added to it, and both
     * their keys map to it.
     */
    private void rebuildBuildings() {
        synchronized (buildingsByKey) {
            final Set<BuildingEntry> states = collectStates();
            this.buildingsById.clear();
            this.buildingsByKey.clear();
            for (final BuildingEntry pb : states) {
                final Position position = pb.getPosition();
                // Entries at the current viewport positions are left out.
                if (position != null
                        && (position.equals(viewportMin) || position.equals(viewportMax))) {
                    continue;
                }
                IndoorBuilding b = buildingsById.get(pb.getLevelId());
                if (b == null) {
                    b = new IndoorBuilding(pb);
                    buildingsById.put(pb.getLevelId(), b);
                } else {
                    b.addEntry(pb);
                }
                this.buildingsByKey.put(pb.getKey(), b);
            }
        }
    }

    /**
     * Only IndoorManagerListeners get onCleared; StateListeners are not told.
     */
    private void notifyBuildingsChanged() {
        rebuildBuildings();
        synchronized (listeners) {
            for (final IndoorManagerListener l : listeners.keySet()) {
                l.onCleared();
            }
        }
    }

    /**
     * Returns false when the key already holds an equal position. Otherwise it stores the new one
     * and, if there was an old one, moves the old value into previousPositionCache. Other keys of
     * the old position's building that are missing from the new building's keys also have their
     * positions saved as previous and are set to the marker. Example: key K moves from a building
     * with keys K, L, M to one with K, M, so only L is emptied. With the marker as the new value,
     * every other key of the old building is emptied.
     */
    private boolean updatePositionCache(final Key key, final Position value) {
        synchronized (positionCache) {
            final Position existing = positionCache.getAndPromote(key);
            // Also covers the no-entry case, since equals against a null existing value is false.
            if (value.equals(existing)) {
                return false;
            }
            positionCache.put(key, value);
            if (existing != null) {
                synchronized (positionCache) {
                    previousPositionCache.put(key, existing);
                    final BuildingState existingState = indoorStore
                            .getBuildingInfo(existing.getKey());
                    if (existingState != null) {
                        final List<Key> valueKeys;
                        if (value == EMPTY_POSITION) {
                            valueKeys = ae.d();
                        } else {
                            final BuildingState valueState = indoorStore
                                    .getBuildingInfo(value.getKey());
                            if (valueState == null) {
                                // Without building info for the new position no other key is
                                // emptied, but the key still counts as changed.
                                return true;
                            }
                            valueKeys = valueState.getKeys();
                        }
                        for (final Key k : existingState.getKeys()) {
                            if (!k.equals(key) && !valueKeys.contains(k)) {
                                previousPositionCache.put(k,
                                        positionCache.getAndPromote(k));
                                positionCache.put(k, EMPTY_POSITION);
                            }
                        }
                    }
                }
            }
            return true;
        }
    }
}
