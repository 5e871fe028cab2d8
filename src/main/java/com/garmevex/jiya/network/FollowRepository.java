/*
 * Sends follow-related requests through a Retrofit FollowService built on the shared NetworkClient
 * OkHttp client, so that client's cache, offline interceptor and timeouts apply. Each call method
 * builds a body map, adds userid and authtoken headers read from SessionManager at that moment
 * (getAllTopics sends none), and enqueues the request. FollowCallback then gets the body text,
 * null when reading it fails, or "error" for a non-2xx status or a transport failure. Callbacks
 * run on the main thread. setListener and clearListener act on the single ConnectionListener slot
 * of the NetworkClient, which every holder of that client shares.
 */
package com.garmevex.jiya.network;

import android.content.Context;
import android.util.Log;

import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.listener.ConnectionListener;
import com.garmevex.jiya.util.SessionManager;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;
import retrofit2.Retrofit;

public class FollowRepository
{
    /**
     * Filled lazily by getInstance. The constructor is public, so instances made with new can
     * exist beside this one.
     */
    private static FollowRepository instance;
    /**
     * Static and reassigned by every construction, each time to the NetworkClient singleton.
     */
    private static NetworkClient networkClient;
    private FollowService followService;
    private SessionManager sessionManager;

    /**
     * If anything here throws, the trace is printed and followService or sessionManager stays
     * null, so later calls fail with NullPointerException.
     */
    public FollowRepository(Context context)
    {
        try
        {
            networkClient = NetworkClient.getInstance(context);
            Retrofit client = new Retrofit.Builder()
                    .client(networkClient.getClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    // Replies reach the callbacks on the main thread, as Retrofit does on Android.
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .baseUrl(System.getProperty("jiya.loginServiceUrl", "https://login-service.backend.example:4201/"))
                    .build();
            followService = client.create(FollowService.class);
            sessionManager = new SessionManager(context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private HashMap<String, String> buildAuthParams()
    {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("userid", sessionManager.getUserId());
        headerMap.put("authtoken", sessionManager.getAuthToken());
        return headerMap;
    }


    /**
     * Not synchronized. The context is used only on the first call and is ignored afterwards.
     */
    public static FollowRepository getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new FollowRepository(context);
        }
        return instance;
    }

    /**
     * The callback gets the body text, null if reading the body
     * throws IOException, or the literal "error". A body that reads "error" looks like a failure.
     */
    public void followUser(String userId, String followingId, FollowCallback callback)
    {
        // Gson sends this map as a JSON object with the keys userId and followingId.
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("followingId", followingId);
        retrofit2.Call<ResponseBody> call = followService.followUser(buildAuthParams(),
                body);
        call.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // isSuccessful means a status from 200 to 299. A 404, for example, goes to the
                // else branch, logs "followUser - " plus the status message, and delivers "error".
                if (response.isSuccessful())
                {
                    String result = null;
                    try
                    {
                        // string() reads the whole body into memory and closes it. An IOException
                        // leaves result null, and that null is still delivered.
                        result = response.body().string();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "followUser - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                // Covers connection failures, timeouts and cancellation. Nothing is logged here,
                // unlike getAllTopics.
                callback.onResult("error");
            }
        });
    }

    public void getAllTopics(FollowCallback callback)
    {
        // A plain GET with no auth headers and no body.
        retrofit2.Call<ResponseBody> call = followService.getAllTopics();
        call.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    String result = null;
                    try
                    {
                        result = response.body().string();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getAllTopics - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                // Logs the throwable's message at debug level before reporting "error".
                Log.d(PostTypes.appName, "getAllTopics - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    /**
     * Posts userId and profileId to the follower-list endpoint with auth headers. Results follow
     * the same rules as followUser.
     */
    public void getFollowers(String userId, String profileId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("profileId", profileId);
        retrofit2.Call<ResponseBody> call = followService.getFollowerList(buildAuthParams(),
                body);
        call.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    String result = null;
                    try
                    {
                        result = response.body().string();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getFollowers - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }

    /**
     * The same request shape as getFollowers, sent to the following-list endpoint instead.
     */
    public void getFollowingList(String userId, String profileId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("profileId", profileId);
        retrofit2.Call<ResponseBody> call = followService.getFollowingList(buildAuthParams(),
                body);
        call.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    String result = null;
                    try
                    {
                        result = response.body().string();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getFollowingList - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }

    /**
     * Clears the listener on the shared NetworkClient, which also removes a listener set through
     * any other repository.
     */
    public void clearListener()
    {
        networkClient.clearListener();
    }

    /**
     * Replaces whatever listener the shared NetworkClient held, since only one can be set at a
     * time.
     */
    public void setListener(ConnectionListener listener)
    {
        networkClient.setListener(listener);
    }

    /**
     * Mirrors followUser, with the same callback values.
     */
    public void unfollowUser(String userId, String followingId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("followingId", followingId);
        retrofit2.Call<ResponseBody> call = followService.unfollowUser(buildAuthParams(),
                body);
        call.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
            {
                if (response.isSuccessful())
                {
                    String result = null;
                    try
                    {
                        result = response.body().string();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "unfollowUser - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }


    /**
     * Receives the body text, null, or "error". There is no separate failure callback, so callers
     * must compare against "error".
     */
    public interface FollowCallback
    {
        void onResult(String result);
    }

}
