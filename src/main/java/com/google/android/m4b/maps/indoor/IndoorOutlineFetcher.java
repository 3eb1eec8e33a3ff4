package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.ab.ae;
import com.google.android.m4b.maps.cache.LruCache2;
import com.google.android.m4b.maps.callback.TileCallback;
import com.google.android.m4b.maps.geometry.FeatureTile;
import com.google.android.m4b.maps.geometry.MapFeature;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.geometry.TileEntry;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.geometry.TileResult;
import com.google.android.m4b.maps.loader.TileLoader;
import com.google.android.m4b.maps.loader.TileLoaderFactory;
import com.google.android.m4b.maps.logging.Log2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Fetcher for indoor building outline data. 
 */
public final class IndoorOutlineFetcher implements TileCallback {
    /**
     * Shared result cached for tiles that finished without outline data, so later lookups hit the
     * cache instead of fetching again.
     */
    public static final CompositeFilter EMPTY_OUTLINE_SET =
            new CompositeFilter(ae.d());

    private static final String TAG = "IndoorOutlineFetcher";

    /**
     * Fetcher to request indoor tiles.
     */
    private final TileLoader fetcher;
    /**
     * LRU cache of indoor tile building outlines.
     */
    private final LruCache2<TileOrigin, CompositeFilter> cache;
    /**
     * Set of tiles for which a fetch is pending.
     */
    private final Set<TileOrigin> pendingRequests = new HashSet<TileOrigin>();
    /**
     * Outline change listeners.
     */
    private final Set<OutlineListener> listeners = new CopyOnWriteArraySet<OutlineListener>();
    /**
     * Tile loader callback.
     */
    private final TileLoader.Callback callback;
    /**
     * Indoor outline cache miss count.
     */
    private int missCount;

    /**
     * Listener interface for indoor outline changes.
     */
    public interface OutlineListener {
        /**
         * Called when an outline load is completed.
         */
        void onOutlinesChanged();
    }

    /**
     * Construct new indoor outline fetcher instance.
     */
    public IndoorOutlineFetcher() {
        final TileConstants type = TileConstants.INDOOR;
        if (TileLoaderFactory.isAvailable(type)) {
            fetcher = TileLoaderFactory.create(type);
            cache = new LruCache2<TileOrigin, CompositeFilter>(100);
            final IndoorOutlineFetcher thiz = this;
            callback = new TileLoader.Callback() {
                @Override
                public void onReset() {
                    thiz.clear();
                }

                @Override
                public void onTileLoaded(TileResult result) {
                    // Results reported through the loader's own callback take the status 0 path,
                    // i.e. they are treated as successful loads.
                    if (result != null) {
                        thiz.onTileResult(result.getOrigin(), 0, result);
                    }
                }
            };
            fetcher.addCallback(callback);
        } else {
            // Without an indoor loader these stay null, and getOutlines, clear or requestFetch
            // would throw NullPointerException.
            fetcher = null;
            cache = null;
            callback = null;

            Log2.isLoggable(TAG, 3);
        }
    }

    /**
     * Initiate indoor tile load for a specified origin.
     * 
     * @param origin Tile outline origin.
     */
    private synchronized void requestFetch(final TileOrigin origin) {
        // An origin stays pending until onTileResult reports a finishing status, so repeated
        // misses issue only one load.
        if (pendingRequests.contains(origin)) {
            return;
        }
        pendingRequests.add(origin);
        fetcher.load(origin, this);
    }

    /**
     * Get cached tile outlines.
     * 
     * @param origin Tile origin
     * @return Indoor outline polygons for specified origin (or null if not cached).
     */
    public synchronized CompositeFilter getOutlines(TileOrigin origin) {
        // A hit also promotes the origin in the cache. A miss returns null and starts at most one
        // fetch; callers learn of the result through OutlineListener.
        CompositeFilter outlines = cache.getAndPromote(origin);
        if (outlines != null) {
            return outlines;
        }
        requestFetch(origin);
        ++missCount;
        return null;
    }

    /**
     * Clear cached tile outlines.
     */
    public synchronized void clear() {
        cache.clear();
        // Pending requests are dropped too, so origins still in flight can be requested again
        // after a reset.
        pendingRequests.clear();
    }

    /**
     * Remove indoor outline change listener.
     * 
     * @param listener Change listener to remove
     */
    public void removeListener(OutlineListener listener) {
        listeners.remove(listener);
    }

    /**
     * Extract indoor outlines from a feature tile.
     * 
     * @param tile Source feature tile
     * @return Composite filter containing outlines
     */
    private static CompositeFilter extractOutlines(FeatureTile tile) {
        CompositeFilter.Builder builder = new CompositeFilter.Builder();
        Iterator<MapFeature> features = tile.getFeatures();
        while (features.hasNext()) {
            MapFeature f = features.next();
            // Only TileEntry features flagged as outlines contribute; a tile without any yields a
            // filter with no triangles.
            if (f instanceof TileEntry) {
                TileEntry te = (TileEntry) f;
                if (te.isOutline()) {
                    builder.add(te);
                }
            }
        }
        return builder.build();
    }

    @Override
    public void onTileResult(TileOrigin key, int status, TileResult result) {
        if (Log2.isLoggable(TAG, 3)) {
            String.valueOf(key).length();
        }
        CompositeFilter outlines = null;
        boolean isFinished = false;
        boolean updateCache = false;
        // Status 0 and 4 cache the extracted outlines, or the empty set if the result is not a
        // feature tile. Status 2 caches the empty set. Status 1 ends the request without caching,
        // so the next miss fetches again. Any other status leaves the origin pending.
        switch (status) {
            case 0:
            case 4:
                updateCache = true;
                isFinished = true;
                outlines = (result instanceof FeatureTile)
                        ? extractOutlines((FeatureTile) result)
                        : EMPTY_OUTLINE_SET;
                break;
            case 1:
                isFinished = true;
                break;
            case 2:
                updateCache = true;
                isFinished = true;
                outlines = EMPTY_OUTLINE_SET;
                break;
            default:
                break;
        }
        if (updateCache) {
            // Only the cache write holds the lock; listener calls below run outside it.
            synchronized (this) {
                cache.put(key, outlines);
            }
        }
        if (isFinished) {
            // Listeners run before the origin leaves the pending set, so a getOutlines call from a
            // listener gets the cached value or returns null without starting a second fetch.
            notifyListeners(key, outlines);
            synchronized (this) {
                pendingRequests.remove(key);
            }
        }
    }

    /**
     * Add an indoor outline change listener.
     * 
     * @param listener Change listener to add
     */
    public void addListener(OutlineListener listener) {
        listeners.add(listener);
    }

    /**
     * Notify listeners that an outline load is complete.
     * 
     * @param origin Outline tile origin
     * @param outlines Outline polygons found at tile origin
     */
    private void notifyListeners(TileOrigin origin, CompositeFilter outlines) {
        for (OutlineListener l : listeners) {
            l.onOutlinesChanged();
        }
    }
}
