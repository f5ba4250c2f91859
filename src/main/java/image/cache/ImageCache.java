/*
 * Provides one shared Volley RequestQueue and ImageLoader. The queue stores responses in a disk
 * cache of 10 MiB under the app cache directory, uses HurlStack for the network and is started in
 * the constructor. The ImageLoader keeps decoded bitmaps in a small in-memory LRU cache keyed by
 * URL. getInstance creates the one instance lazily from the application context, and add forwards
 * requests to the started queue.
 */
package image.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class ImageCache {
    @SuppressLint("StaticFieldLeak")
    public static ImageCache instance;

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public RequestQueue requestQueue;
    public final ImageLoader imageLoader;

    public ImageCache(Context context) {
        // Each construction overwrites the static context.
        appContext = context;
        // requestQueue is an instance field and is still null here, so every construction builds
        // and starts its own queue, and getInstance limits this to one.
        if (requestQueue == null) {
            // 10 * 1024 * 1024 = 10485760 bytes of disk cache.
            DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 10 * 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
            requestQueue.start();
        }

        requestQueue = this.requestQueue;

        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {

            // With the default sizeOf, LruCache counts entries, so at most 20 bitmaps stay in
            // memory whatever their size.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }


    /**
     * The app's one queue, made on first use from the application context; the link resolvers'
     * requests reach it as requests.RequestHub.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }
}
