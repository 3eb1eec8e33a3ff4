/*
 * Shared store of rendered marker bitmaps by string key. It is an LruCache capped at 64 entries
 * that drops the least recently used one.
 */
package app.map.cache;

import android.graphics.Bitmap;

import android.util.LruCache;

public class BitmapCache {

    public LruCache<String, Bitmap> cache = new LruCache<>(64);

    public static BitmapCache instance = null;

    public static BitmapCache getInstance(){
        if(instance == null){
            instance = new BitmapCache();
        }

        return instance;
    }

    public void put(String key, Bitmap bitmap){

        // LruCache rejects null keys, so a null key is ignored here. An existing entry is never
        // overwritten, so the first bitmap stored under a key stays until evicted.
        if(key == null) return;

        Bitmap existing = cache.get(key);

        if(existing == null){
            cache.put(key, bitmap);
        }
    }

    public Bitmap get(String key){

        return cache.get(key);
    }
}
