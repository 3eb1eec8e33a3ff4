package com.google.android.m4b.maps.indoor;

import com.google.android.m4b.maps.ab.al;
import com.google.android.m4b.maps.geometry.Coordinate;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.TileBounds;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.logging.Log2;
import com.google.android.m4b.maps.model.DataSource;
import com.google.android.m4b.maps.resource.Resource;
import com.google.android.m4b.maps.resource.ResourceCallback;
import com.google.android.m4b.maps.resource.ResourceLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Indoor state provider which lazily loads indoor building data around the
 * queried tiles.
 */
public final class LazyBuildingBoundProvider implements IndoorStateProvider, ResourceCallback {

    /**
     * Name of the building data resource.
     */
    private final String name;
    /**
     * Listeners called when asynchronous load completed.
     */
    private final CopyOnWriteArrayList<Listener> listeners;
    /**
     * Maximum extents used to load building data.
     */
    private final MapPoint3 maxSize;
    /**
     * Minimum extents used to determine whether a new load is warranted.
     */
    private final MapPoint3 minSize;
    /**
     * Indoor building data: loaded building model and current bounding box.
     */
    private volatile BuildingData data;
    /**
     * Whether a load is in progress.
     */
    private volatile boolean loading;
    /**
     * World coordinates of most recently requested query.
     */
    private volatile MapPoint3 requestCenter;

    /**
     * Simple immutable class for holding building data (building model and related
     * bounding box information).
     */
    public static final class BuildingData {
        /**
         * The indoor building model used to answer queries.
         */
        public final IndoorBuildingParser model;
        /**
         * Maximum bounds for which this model can answer queries.
         */
        public final TileBounds maxBounds;
        /**
         * Minimum bounds for which the model is still valid.
         */
        public final TileBounds minBounds;

        /**
         * Construct an empty data instance.
         */
        public BuildingData() {
            model = new IndoorBuildingParser();
            maxBounds = TileBounds.of(
                    new WorldRect(new MapPoint3(), new MapPoint3()));
            minBounds = TileBounds.of(
                    new WorldRect(new MapPoint3(), new MapPoint3()));
        }

        /**
         * Construct a new data instance.
         * 
         * @param model Indoor building model
         * @param maxBounds Maximum bounds for which this model can answer queries
         * @param minBounds Minimum bounds for which the model is still valid
         */
        public BuildingData(
                IndoorBuildingParser model,
                TileBounds maxBounds,
                TileBounds minBounds) {
            this.model = model;
            this.maxBounds = maxBounds;
            this.minBounds = minBounds;
        }
    }

    /**
     * Compute tile bounds for a specified request center and size.
     * The corners are snapped to the enclosing zoom level 15 tiles. If the min tile
     * lies beyond the max tile in x, the max point is shifted by 1 << 30 in x.
     * 
     * @param center World coordinates of requested rectangle center
     * @param size Half-size of requested rectangle
     */
    private static TileBounds computeBounds(MapPoint3 center, MapPoint3 size) {
        MapPoint3 minPoint = TileOrigin.fromPoint(15, center.minus(size)).toMinPoint();
        MapPoint3 maxPoint = TileOrigin.fromPoint(15, center.plus(size)).toMaxPoint();
        // A min x beyond max x would give a negative width; shifting max by 1 << 30 keeps it above
        // min.
        if (minPoint.getXCoord() > maxPoint.getXCoord()) {
            maxPoint = maxPoint.plus(new MapPoint3(1 << 30, 0));
        }
        return TileBounds.of(new WorldRect(minPoint, maxPoint));
    }

    /**
     * Construct new lazy indoor building-bound provider instance.
     */
    private LazyBuildingBoundProvider(String name, MapPoint3 maxSize, MapPoint3 minSize) {
        this.name = name;
        this.maxSize = maxSize;
        // If either component of minSize exceeds maxSize, maxSize is used for both, so minBounds
        // lies within maxBounds.
        this.minSize = (maxSize.getXCoord() < minSize.getXCoord()
                || maxSize.getYCoord() < minSize.getYCoord())
                    ? maxSize : minSize;
        this.listeners = new CopyOnWriteArrayList<>();
        this.requestCenter = new MapPoint3();
        // Starts with empty bounds, so the first query at zoom 15 or above triggers a load and
        // returns no features.
        this.data = new BuildingData();
    }

    @Override
    public boolean hasSource(DataSource source) {
        return data.model.hasSource(source);
    }

    @Override
    public Collection<IndoorFeature> getFeatures(TileOrigin origin) {
        // Below zoom 15 no features are served and no load is triggered.
        if (origin.getZoom() < 15) {
            return al.g();
        }
        final WorldRect rect = origin.getBounds();
        // The volatile field is read once so the bounds and model below come from the same
        // instance.
        final BuildingData data = this.data;
        // A new load starts only when the tile leaves minBounds, the smaller box, so small pans
        // inside the loaded area do not reload; features are still served while the tile is inside
        // maxBounds.
        if (!loading && !data.minBounds.contains((Coordinate) rect)) {
            final MapPoint3 center = rect.getCenter();
            final boolean alreadyLoading;
            // The flag is tested and set under the lock so only one thread starts a loader thread.
            synchronized (this) {
                alreadyLoading = loading;
                loading = true;
            }
            if (!alreadyLoading) {
                requestCenter = center;
                Log2.isLoggable("LazyBuildingBoundProvider", 3);
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        fetchBuildingData(LazyBuildingBoundProvider.this);
                    }
                })).start();
            }
        }
        // While a load runs, the old data keeps answering queries.
        return data.maxBounds.contains((Coordinate) rect) ? data.model.getFeatures(origin) : EMPTY_FEATURES;
    }

    @Override
    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onResourceLoaded(Resource resource) {
        if (resource == null) {
            return;
        }
        synchronized (resource) {
            // A resource arriving when no load is in progress is ignored.
            if (!loading) {
                return;
            }
            // An unready resource leaves loading set, so no new load starts until a ready one
            // arrives.
            if (!resource.isReady()) {
                return;
            }
            if (Log2.isLoggable("LazyBuildingBoundProvider", 3)) {
                String.valueOf(requestCenter).length();
            }
            final byte[] bytes = resource.getBytes();
            if (bytes != null && bytes.length > 0) {
                try {
                    // Both bounds are centered on the most recent request center.
                    final TileBounds maxBounds = computeBounds(requestCenter, maxSize);
                    final TileBounds minBounds = computeBounds(requestCenter, minSize);
                    if (Log2.isLoggable("LazyBuildingBoundProvider", 3)) {
                        maxBounds.getMin().getLatitude();
                        maxBounds.getMin().getLongitude();
                        maxBounds.getMax().getLatitude();
                        maxBounds.getMax().getLongitude();
                    }
                    if (Log2.isLoggable("LazyBuildingBoundProvider", 3)) {
                        minBounds.getMin().getLatitude();
                        minBounds.getMin().getLongitude();
                        minBounds.getMax().getLatitude();
                        minBounds.getMax().getLongitude();
                    }
                    final ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                    final IndoorBuildingParser model = IndoorBuildingParser.parse(
                            new InputStreamReader(stream, "UTF-8"), maxBounds);
                    // Replaced as a whole, so readers see either old or new data. On empty bytes
                    // or a parse error the previous data stays, but loading still ends and
                    // listeners are notified.
                    data = new BuildingData(model, maxBounds, minBounds);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            loading = false;
            for (Listener l : listeners) {
                l.onDataLoaded();
            }
        }
    }

    /**
     * Construct a new indoor state provider instance using default sizes.
     * 
     * @param name Name of the building data resource
     */
    public LazyBuildingBoundProvider(String name) {
        // Loads a half-size of 5,000,000 around the center and reloads once a tile leaves the
        // 4,000,000 half-size box.
        this(name, new MapPoint3(5000000, 5000000), new MapPoint3(4000000, 4000000));
    }

    /**
     * Loads the building data resource and hands it to the provider.
     * 
     * @param instance Provider which receives the loaded resource
     */
    public static void fetchBuildingData(LazyBuildingBoundProvider instance) {
        final ResourceLoader loader = ResourceLoader.getInstance();
        if (loader != null) {
            // The provider is also passed as callback, so a ready resource may arrive either way;
            // only one arriving while loading is set is used.
            final Resource pendingResource = loader.load(instance.name, instance, false);
            instance.onResourceLoaded(pendingResource);
        } else {
            instance.loading = false;
        }
    }
}
