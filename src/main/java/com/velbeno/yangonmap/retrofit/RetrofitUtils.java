/*
 * Lazily builds two Retrofit clients and keeps them in static fields: one for the Graph API host
 * and one for the map service. Each sits on its own OkHttp client with a 20 MiB disk cache,
 * RxJava2 call adapters and Gson conversion. The first Context passed to a getter decides where
 * that client's cache lives. Every later call returns the same instance. Each base URL can be
 * overridden through a system property.
 */
package com.velbeno.yangonmap.retrofit;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    /**
     * Both fields stay null until the matching getter first runs, and are reused from then on.
     */
    static Retrofit retrofit, fb_retrofit;

    public static Retrofit getFBInstance(Context c)
    {
        if (fb_retrofit == null)
        {
            // 20 * 1024 * 1024 = 20,971,520 bytes of HTTP cache in its own folder of the app cache
            // directory, apart from the map service's cache.
            int cacheSize = 20 * 1024 * 1024; // 20 MiB
            Cache cache = new Cache(new File(c.getCacheDir(), "fb"), cacheSize);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .build();

            fb_retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(System.getProperty("yangonmap.fb.url", "https://graph.facebook.com"))
                    .client(okHttpClient)
                    .build();
        }
        return fb_retrofit;
    }

    public static Retrofit getInstance(Context c) {

        if (retrofit == null) {

            int cacheSize = 20 * 1024 * 1024; // 20 MiB
            // Unlike the FB client, this cache sits directly in the app cache directory rather
            // than in a subfolder of it.
            Cache cache = new Cache(c.getCacheDir(), cacheSize);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(cache)
                    .build();

            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(System.getProperty("yangonmap.mapservice.url", "https://www.mapservice.example"))
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }
}
