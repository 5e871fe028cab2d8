package com.garmevex.jiya.network;

import h.a0;
import h.g0;
import h.i0;

import java.io.IOException;

/**
 * Subclasses decide connectivity. Requests made while online pass through unchanged.
 */
public abstract class OfflineCacheInterceptor implements a0
{
    @Override
    public i0 a(a0.a chain) throws IOException
    {
        g0 request = chain.b();

        if (!isNetworkAvailable())
        {
            onOfflineCacheRequest();

            // max-stale = 60 * 60 * 24 = 86400 seconds. Cached entries up to one day stale are
            // accepted, and only-if-cached rules out the network.
            request = request.h()
                    .b("Cache-Control","public, only-if-cached, max-stale=" + 60 * 60 * 24)
                    .a();

            i0 offlineResponse = chain.f(request);

            // The response is returned either way; onCacheMiss only reports the miss.
            if (offlineResponse.f() == null)
            {
                onCacheMiss();
            }

            return offlineResponse;
        }
        else
        {
            return chain.f(request);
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
