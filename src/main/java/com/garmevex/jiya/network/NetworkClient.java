/*
 * Holds one OkHttpClient for the whole process, created on the first getInstance call and shared
 * by the repositories. The client has long timeouts, a logging interceptor set to log nothing, and
 * a disk cache. It also has an OfflineCacheInterceptor that checks connectivity with NetworkUtils
 * and reports offline and cache-miss events to a single ConnectionListener slot, which setListener
 * and clearListener set and clear.
 */
package com.garmevex.jiya.network;

import android.content.Context;

import com.garmevex.jiya.listener.ConnectionListener;
import com.garmevex.jiya.util.NetworkUtils;

import okhttp3.OkHttpClient;
import okhttp3.Cache;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NetworkClient
{
    private static NetworkClient instance;
    private OkHttpClient httpClient;
    private ConnectionListener connectionListener;

    /**
     * The interceptor keeps the context given here for the life of the process. If building
     * throws, httpClient stays null and getClient returns null.
     */
    private NetworkClient(Context context)
    {
        try
        {
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

            // Always null in a fresh object, so the builder always runs.
            if (httpClient == null)
            {
                // A connect attempt gives up after 60 seconds, while reads and writes may each
                // take up to 60 minutes.
                httpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.MINUTES)
                        .writeTimeout(60, TimeUnit.MINUTES)
                        .addInterceptor(loggingInterceptor)
                        .cache(createCache(context))
                        .addInterceptor(new OfflineCacheInterceptor()
                        {
                            @Override
                            public boolean isNetworkAvailable()
                            {
                                return NetworkUtils.isNetworkAvailable(context);
                            }

                            @Override
                            public void onCacheMiss()
                            {
                                // An offline cache miss reaches the listener as
                                // onResponseReceived. With no listener set, the event is dropped.
                                if (connectionListener != null)
                                {
                                    connectionListener.onResponseReceived();
                                }
                            }

                            @Override
                            public void onOfflineCacheRequest()
                            {
                                if (connectionListener != null)
                                {
                                    connectionListener.onOfflineRequest();
                                }
                            }
                        })
                        .build();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private Cache createCache(Context context)
    {
        // Stored in a folder named cache inside the app's cache directory. 15 * 1024 * 1024 is
        // 15,728,640 bytes.
        File httpCacheDirectory = new File(context.getCacheDir(), "cache");
        // 15MB
        return new Cache(httpCacheDirectory, 15 * 1024 * 1024L);
    }

    /**
     * Not synchronized. Once the instance exists, later contexts are ignored.
     */
    public static NetworkClient getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new NetworkClient(context);
        }
        return instance;
    }

    public OkHttpClient getClient()
    {
        return httpClient;
    }

    public void clearListener()
    {
        this.connectionListener = null;
    }

    public void setListener(ConnectionListener listener)
    {
        this.connectionListener = listener;
    }
}
