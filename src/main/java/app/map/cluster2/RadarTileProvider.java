/*
 * Serves 256x256 radar map tiles by fetching each 4x4 group of tiles as one 1024x1024 image and
 * caching the pieces as files. getTile first checks the in-memory set cachedKeys and reads the
 * tile's file on a hit. On a miss it maps the tile to its block. The first caller for that block
 * downloads the image, cuts it with splitBitmap, writes it with saveToDisk, then marks the block
 * done. Other callers for the block wait on the same RadarTileBlock and read their tile from its
 * map. blocksByKey, cachedKeys and each block are shared across calling threads and guarded by
 * synchronizing on those objects.
 */
package app.map.cluster2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Tile;
import com.google.android.m4b.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RadarTileProvider implements TileProvider {
    public final Context context;
    /**
     * Blocks being fetched, keyed by the tileKey of the block's top-left tile; an entry lives only
     * from the first request until its download ends.
     */
    public final HashMap<String, RadarTileBlock> blocksByKey = new HashMap<>();
    /**
     * Keys of tiles whose PNG was written to the cache directory; getTile trusts this set, not the
     * directory, when deciding whether to read a file.
     */
    public final Set<String> cachedKeys = new HashSet<>();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the provider must be
     * built on a thread that has one.
     */
    public final Handler handler;
    public final static int ZERO_FLAG = 0x000;


    public RadarTileProvider(Context context) {
        this.context = context.getApplicationContext();

        handler = new Handler();
        // Files left from earlier runs are deleted rather than trusted, so cachedKeys and the
        // directory start out in agreement.
        clearCache();

    }

    public final Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            clearCache();
        }
    };

    public final void clearCache() {
        String path = context.getFilesDir() + "/WuMapTiles/";
        File directory = new File(path);
        // listFiles returns null when the directory does not exist yet, and then nothing is
        // deleted.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        synchronized (cachedKeys) {
            cachedKeys.clear();
        }
    }

    /**
     * Name-based UUID of the text x_y_zoom, so tile (3,5,7) always maps to the UUID of "3_5_7";
     * the same key names the cache file and indexes both maps.
     */
    public final String tileKey(int tileX, int tileY, int zoom) {
        return UUID.nameUUIDFromBytes((tileX + "_" + tileY + "_" + zoom).getBytes()).toString();
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        String tileKey = tileKey(x, y, zoom);
        byte[] bytes = null;
        boolean cached;
        synchronized (cachedKeys) {
            cached = cachedKeys.contains(tileKey);
        }
        // Any read failure leaves bytes null, and the code falls through to fetching the block
        // again.
        if (cached) {
            FileInputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                File f = new File(context.getFilesDir() + "/WuMapTiles/" + "WuMapTile" + tileKey);
                is = new FileInputStream(f);
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int read;
                while ((read = is.read(b, 0, 8192)) != -1) {
                    bos.write(b, 0, read);
                }
                bos.flush();
                bytes = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                    }
                }
            }
            if (bytes != null) {
                return new Tile(256, 256, bytes);
            }
        }

        // Tiles are fetched in blocks of 4x4 from one 1024x1024 radar image
        boolean fetch = false;
        // Round down to the block's top-left tile: x=13 gives 13-1=12, so tiles 12 to 15 share one
        // block.
        int tileX = x - x % 4;
        int tileY = y - y % 4;
        String blockKey = tileKey(tileX, tileY, zoom);
        RadarTileBlock block;
        // Checking and inserting under one lock makes exactly one thread the fetcher for a block;
        // later callers get the same object and wait.
        synchronized (blocksByKey) {
            if (!blocksByKey.containsKey(blockKey)) {
                block = new RadarTileBlock(tileX, tileY, zoom);
                blocksByKey.put(blockKey, block);
                fetch = true;
            } else {
                block = blocksByKey.get(blockKey);
            }
        }

        if (fetch) {
            // At zoom 3 a tile is 360/8=45 degrees wide, so the block with tileX=4 spans longitude
            // 0 to 180.
            double lngWidth = 360.0 / (1 << block.zoom);
            double lngWest = -180 + block.tileX * lngWidth;
            double latNorth = block.tileLatitude(block.tileY, block.zoom);
            // The southern edge is the top of the row just below the block's fourth row.
            double latSouth = block.tileLatitude(block.tileY + 4, block.zoom);
            LatLngBounds bounds = new LatLngBounds(new LatLng(latSouth, lngWest), new LatLng(latNorth, lngWest + lngWidth * 4));
            // This text follows minlat= in the URL below, so it starts with the bare south
            // latitude.
            String bbox = (bounds.southwest.latitude) + "&minlon=" + (bounds.southwest.longitude) + "&maxlat=" + (bounds.northeast.latitude) + "&maxlon=" + (bounds.northeast.longitude);
            // The radar host comes from the "radar_url" setting.
            String radarUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("radar_url", "http://api.wunderground.com/")
                    + "api/YOUR_WUNDERGROUND_API_KEY/radar/image.png?minlat=" + bbox + "&width=1024&height=1024&reproj.automerc=1&smooth=1&noclutter=1&rainsnow=1";
            URL url = null;
            try {
                url = new URL(radarUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            String radarurl = String.valueOf(url);
            InputStream stream = null;
            try {
                stream = new URL(radarurl).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // If decodeStream returns null or the image is too small, splitBitmap throws, and
                // the catch leaves the block without tiles, so callers get null.
                block.splitBitmap(bitmap);
                block.saveToDisk();
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Done is set and notified even after a failed download, so waiting threads are not
            // left blocked.
            synchronized (block) {
                block.done = true;
                block.notifyAll();
            }
            // After removal, a later miss on this block starts a fresh fetch.
            synchronized (blocksByKey) {
                blocksByKey.remove(blockKey);
            }
        } else {
            // Wait until the thread fetching this block has finished
            synchronized (block) {
                try {
                    // The loop guards against spurious wakeups; an interrupt ends the wait, and
                    // the tile map is read as it stands.
                    while (!block.done) {
                        block.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The fetcher and the waiting threads both read from the block's map, not from disk.
        bytes = block.tiles.get(tileKey);
        if (bytes != null) {
            return new Tile(256, 256, bytes);
        } else {
            return null;
        }
    }

    /**
     * One 4x4 group of tiles named by its top-left tile; tiles and done are written by the fetcher
     * and read by waiters after they see done under the block's lock.
     */
    public class RadarTileBlock {
        public int tileX, tileY, zoom;
        public final HashMap<String, byte[]> tiles = new HashMap<>();
        public boolean done;

        public RadarTileBlock(int tileX, int tileY, int zoom){
            this.tileX = tileX;
            this.tileY = tileY;
            this.zoom = zoom;
        }

        /**
         * Offset (x*256, y*256) becomes tile (tileX+x, tileY+y); for example x=1, y=2 covers
         * pixels 256 to 511 across and 512 to 767 down.
         */
        public final void splitBitmap(Bitmap bitmap) {
            for (int x = 0; x < 4; ++x) {
                for (int y = 0; y < 4; ++y) {
                    int tileX = this.tileX + x;
                    int tileY = this.tileY + y;
                    Bitmap portion = Bitmap.createBitmap(bitmap, x * 256, y * 256, 256, 256);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    portion.compress(Bitmap.CompressFormat.PNG, 80, stream);
                    byte[] bytes = stream.toByteArray();
                    String key = tileKey(tileX, tileY, this.zoom+ RadarTileProvider.ZERO_FLAG);
                    tiles.put(key, bytes);
                }
            }
        }

        /**
         * A key is added to cachedKeys only after its write and flush succeed, so getTile never
         * looks up a file whose write threw.
         */
        public final void saveToDisk() {
            for (Map.Entry<String, byte[]> tile : tiles.entrySet()) {
                FileOutputStream os = null;
                try {
                    File dir = new File(context.getFilesDir() + "/WuMapTiles/");
                    dir.mkdirs();
                    File f = new File(context.getFilesDir() + "/WuMapTiles/" + "WuMapTile" + tile.getKey());
                    os = new FileOutputStream(f);
                    os.write(tile.getValue());
                    os.flush();
                    synchronized (cachedKeys) {
                        cachedKeys.add(tile.getKey());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }



        /**
         * Inverse Web Mercator gives the latitude of the top edge of tile row y as atan(sinh(n));
         * row 0 gives n=π, about 85.05 degrees, and row 2^(zoom-1) gives n=0, the equator.
         */
        public final double tileLatitude(int y, int zoom) {
            double n = Math.PI - (2.0 * Math.PI * y) / Math.pow(2.0, zoom);
            return (180.0 / Math.PI * Math.atan(0.5 * (Math.exp(n) - Math.exp(-n))));
        }
    }

}
