package com.garmevex.jiya.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Subclasses decide connectivity. Requests made while online pass through unchanged.
 */
public abstract class OfflineCacheInterceptor implements Interceptor
{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException
    {
        Request request = chain.request();

        if (!isNetworkAvailable())
        {
            onOfflineCacheRequest();

            // max-stale = 60 * 60 * 24 = 86400 seconds. Cached entries up to one day stale are
            // accepted, and only-if-cached rules out the network.
            request = request.newBuilder()
                    .header("Cache-Control","public, only-if-cached, max-stale=" + 60 * 60 * 24)
                    .build();

            Response offlineResponse = chain.proceed(request);

            // The response is returned either way; onCacheMiss only reports the miss.
            if (offlineResponse.cacheResponse() == null)
            {
                onCacheMiss();
            }

            return offlineResponse;
        }
        else
        {
            return chain.proceed(request);
        }
    }

    /**
     * Tells whether the network can currently be reached.
     *
     * @return boolean
     */
    public abstract boolean isNetworkAvailable();

    /**
     * Called when the cache-only request came back without the expected cached response.
     */
    public abstract void onCacheMiss();

    /**
     * Called before a request is retried as cache-only because the network is unavailable.
     */
    public abstract void onOfflineCacheRequest();
}
