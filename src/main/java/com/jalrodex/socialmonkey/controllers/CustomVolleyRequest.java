/*
 * Lazily created singleton that owns a started Volley RequestQueue and an ImageLoader. The queue
 * caches responses on disk in a "volley" folder under the app's cache directory. The loader keeps
 * decoded bitmaps in memory, keyed by URL. It is always built from the application context, so
 * activities share one queue without the singleton holding an Activity.
 */
package com.jalrodex.socialmonkey.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * The application's one request queue and image loader, with an in-memory bitmap cache.
 */
public class CustomVolleyRequest {
    private static CustomVolleyRequest customVolleyRequest;
    private Context context;
    private ImageLoader imageLoader;

    private CustomVolleyRequest(Context context) {
        this.context = context;
        // Built from its parts: Volley.newRequestQueue would also load Apache HTTP classes.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
        // Without an overridden sizeOf, LruCache counts entries rather than bytes: up to 20
        // bitmaps are kept, and adding the 21st evicts the least recently used one.
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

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

    public static synchronized CustomVolleyRequest getInstance(Context context) {
        // After the first call, a new instance is built only if the application context object
        // differs from the stored one. The comparison is by identity.
        if (customVolleyRequest == null || customVolleyRequest.context != context.getApplicationContext()) {
            customVolleyRequest = new CustomVolleyRequest(context.getApplicationContext());
        }
        return customVolleyRequest;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
