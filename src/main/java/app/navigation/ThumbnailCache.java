/*
 * Keeps decoded thumbnail bitmaps in memory by string key, with a separate list recording
 * insertion order for eviction. A low-priority worker thread waits on a stack of load requests.
 * For each request it pops the newest, clears the whole cache when memoryUsage exceeds 100, trims
 * when more than maxCacheSize bitmaps are held, and then loads. updateCornerRadius sets a corner
 * radius that depends on screen density.
 */
package app.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import soltator.web.app.R;

public class ThumbnailCache {

    /**
     * In pixels, set by updateCornerRadius from the screen density.
     */
    public float cornerRadius;

    /**
     * trimCache locks on this map while evicting.
     */
    public HashMap<String, Bitmap> bitmaps = new HashMap<>();

    /**
     * Starts as the built-in placeholder; the constructor decodes placeholderBitmap from it before
     * replacing the id with the caller's value.
     */
    public int placeholderResId = R.drawable.thumbnail_placeholder;

    public Bitmap placeholderBitmap = null;

    /**
     * The worker clears the whole cache when this exceeds 100; it starts at 70.
     */
    public int memoryUsage = 70;

    /**
     * Trimming starts above this size, so at 21 entries with the default of 20.
     */
    public int maxCacheSize = 20;

    // Cached keys, oldest first
    public ArrayList<String> cacheOrder = new ArrayList<>();

    public LoadQueue queue = new LoadQueue();

    public Context context;

    public ThumbnailCache(Context context, int i) {
        // Created first but started last, after context and the placeholder are set, so the worker
        // never runs before construction finishes.
        Thread thread = new CacheWorker();
        this.context = context;
        // Priority 4 is one below Thread.NORM_PRIORITY, so loading yields to normal-priority
        // threads.
        thread.setPriority(4);
        this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), this.placeholderResId);
        updateCornerRadius();
        this.placeholderResId = i;
        updateCornerRadius();
        thread.start();
    }

    // Drops the ten oldest bitmaps once the cache is over its limit
    public static void trimCache(ThumbnailCache thumbnailCache) {
        HashMap<String, Bitmap> bitmaps = thumbnailCache.bitmaps;
        if (bitmaps != null) {
            synchronized (bitmaps) {
                ArrayList<String> order = thumbnailCache.cacheOrder;
                // Example with maxCacheSize 20 and 21 keys: the ten oldest are evicted, leaving
                // 11. Because size exceeds maxCacheSize, the indexes 0 to 9 exist as long as
                // maxCacheSize is at least 9.
                if (order != null && order.size() > thumbnailCache.maxCacheSize) {
                    ArrayList<String> removed = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        String key = thumbnailCache.cacheOrder.get(i);
                        removed.add(key);
                        if (thumbnailCache.bitmaps.get(key) != null) {
                            // Recycled before removal, so anyone still holding that bitmap must
                            // not draw it afterwards.
                            thumbnailCache.bitmaps.get(key).recycle();
                            thumbnailCache.bitmaps.remove(key);
                        }
                    }
                    // Keys are removed from the order list only after the loop, so indexes 0 to 9
                    // keep pointing at the same keys while the loop runs.
                    for (String key : removed) {
                        thumbnailCache.cacheOrder.remove(key);
                    }
                }
            }
        }
    }

    public static Bitmap loadBitmap(ThumbnailCache thumbnailCache, String str) {
        try {
            throw null;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Recycles every cached bitmap and empties both the map and the order list.
     */
    public void clearCache() {
        for (Map.Entry<String, Bitmap> entry : this.bitmaps.entrySet()) {
            entry.getValue().recycle();
        }
        this.bitmaps.clear();
        this.cacheOrder.clear();
    }

    /**
     * Uses 5 dp up to 240 dpi and 2 dp at 320 and 480 dpi. Any other density, such as 640, gives
     * 0.
     */
    public final void updateCornerRadius() {
        switch (this.context.getResources().getDisplayMetrics().densityDpi) {
            case 120:
                this.cornerRadius = ViewUtils.dipToPixel(this.context, 5.0f);
                break;
            case 160:
                this.cornerRadius = ViewUtils.dipToPixel(this.context, 5.0f);
                break;
            case 240:
                this.cornerRadius = ViewUtils.dipToPixel(this.context, 5.0f);
                break;
            case 320:
                this.cornerRadius = ViewUtils.dipToPixel(this.context, 2.0f);
                break;
            case 480:
                this.cornerRadius = ViewUtils.dipToPixel(this.context, 2.0f);
                break;
            default:
                this.cornerRadius = 0.0f;
                break;
        }
    }

    public class LoadQueue {

        /**
         * A stack, so the most recently queued request is served first.
         */
        public Stack<LoadRequest> requests = new Stack<>();
    }

    public class LoadRequest {
    }

    public class CacheWorker extends Thread {
        public CacheWorker() {
        }

        @Override
        public void run() {
            try {
                do {
                    // Blocks while the stack is empty; code that pushes a request must notify on
                    // this stack's monitor or the worker stays asleep.
                    synchronized (ThumbnailCache.this.queue.requests) {
                        if (ThumbnailCache.this.queue.requests.size() == 0) {
                            ThumbnailCache.this.queue.requests.wait();
                        }
                    }
                    // Checks again after waking, since wait can return with nothing queued.
                    if (ThumbnailCache.this.queue.requests.size() != 0) {
                        LoadRequest request;
                        synchronized (ThumbnailCache.this.queue.requests) {
                            request = ThumbnailCache.this.queue.requests.pop();
                        }
                        // The full clear is checked before trimming, so when both apply the cache
                        // is emptied rather than trimmed.
                        if (ThumbnailCache.this.memoryUsage > 100) {
                            ThumbnailCache.this.clearCache();
                        }
                        if (ThumbnailCache.this.bitmaps.size() > ThumbnailCache.this.maxCacheSize) {
                            ThumbnailCache.trimCache(ThumbnailCache.this);
                        }
                        ThumbnailCache.loadBitmap(ThumbnailCache.this, null);
                        throw null;
                    }
                } while (!Thread.interrupted());
            } catch (InterruptedException e) {
                Log.e("l1", "InterruptedException: " + e);
            }
        }
    }
}
