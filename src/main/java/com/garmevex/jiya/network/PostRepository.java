/*
 * Sends post and profile requests through a Retrofit PostService built on the shared NetworkClient
 * OkHttp client, using the base URL from the system property jiya.postServiceUrl or a built-in
 * default. Each method enqueues one request and passes PostCallback the body text, null when
 * reading it fails, or "error" for a non-2xx status or a transport failure, on the main thread.
 * getPostById and getProfile send auth headers from SessionManager and pick a variant that adds a
 * notification query when one is given. They also return the Call so the caller can cancel it. The
 * quotes, templates and writing-tips requests carry no auth headers.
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
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PostRepository
{
    /**
     * Filled lazily by getInstance. The constructor is private, so this is the only instance.
     */
    private static PostRepository instance;
    /**
     * Static, and points at the NetworkClient singleton that other repositories also use.
     */
    private static NetworkClient networkClient;
    private PostService postService;
    private SessionManager sessionManager;

    /**
     * If anything here throws, the trace is printed and postService or sessionManager stays null,
     * so later calls fail with NullPointerException.
     */
    private PostRepository(Context context)
    {
        try
        {
            networkClient = NetworkClient.getInstance(context);
            Retrofit client = new Retrofit.Builder()
                    .client(networkClient.getClient())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Replies reach the callbacks on the main thread, as Retrofit does on Android.
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .baseUrl(System.getProperty("jiya.postServiceUrl", "https://post-service.backend.example:4200/"))
                    .build();
            postService = client.create(PostService.class);
            sessionManager = new SessionManager(context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * These values become HTTP headers and are read from the session on every call.
     */
    private HashMap<String, String> buildAuthParams()
    {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("userid", sessionManager.getUserId());
        headerMap.put("authtoken", sessionManager.getAuthToken());
        return headerMap;
    }


    /**
     * Not synchronized. The context is used only on the first call.
     */
    public static PostRepository getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new PostRepository(context);
        }
        return instance;
    }

    /**
     * With notification null, this sends POST /getPostById with the body keys userId and id. With
     * notification "n", it sends the same body with ?notification=n added.
     */
    public retrofit2.Call<ResponseBody> getPostById(String notification, String userId, String id, PostCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("id", id);
        retrofit2.Call<ResponseBody> call;

        // An empty notification is treated like null, so no empty query parameter is sent.
        if (notification != null && !notification.isEmpty())
        {
            call = postService.getPostByIdWithNotification(buildAuthParams(), notification, body);
        }
        else
        {
            call = postService.getPostById(buildAuthParams(), body);
        }

        call.enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // A non-2xx status logs "getPostById - " plus the status message and delivers
                // "error".
                if (response.isSuccessful())
                {
                    String result = null;
                    try
                    {
                        // An IOException while reading leaves result null, and that null is still
                        // delivered.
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
                    Log.e(PostTypes.appName, "getPostById - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
        // Returned after enqueue so the caller can cancel it. Retrofit reports the cancellation
        // through onFailure, which gives the callback "error".
        return call;
    }

    /**
     * Sends userId and profileId as query parameters of a GET, adding notification when it is
     * non-empty. The Call is returned just as in getPostById.
     */
    public retrofit2.Call<ResponseBody> getProfile(String notification, String userId, String profileId, PostCallback callback)
    {
        retrofit2.Call<ResponseBody> call;
        if (notification != null && !notification.isEmpty())
        {
            call = postService.getProfileWithNotification(buildAuthParams(), userId, profileId, notification);
        }
        else
        {
            call = postService.getProfile(buildAuthParams(), userId, profileId);
        }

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
                    Log.e(PostTypes.appName, "getProfile - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
        return call;
    }


    public void getQuotesByDate(String date, PostCallback callback)
    {
        // The date string is passed through unchanged as the date query parameter. Retrofit omits
        // that parameter when date is null.
        retrofit2.Call<ResponseBody> call = postService.getQuotesByDate(date);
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
                    Log.e(PostTypes.appName, "getQuotesByDate - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                // Logs the failure message at debug level before reporting "error".
                Log.d(PostTypes.appName, "getQuotesByDate - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    public void getTemplates(PostCallback callback)
    {
        // A POST with no body and no auth headers.
        retrofit2.Call<ResponseBody> call = postService.getTemplates();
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
                    Log.e(PostTypes.appName, "getTemplates - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                Log.d(PostTypes.appName, "getTemplates - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    public void getWritingTips(PostCallback callback)
    {
        // A GET with no parameters and no auth headers.
        retrofit2.Call<ResponseBody> call = postService.getWritingTips();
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
                    Log.e(PostTypes.appName, "getWritingTips - " + response.message());
                    callback.onResult("error");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
            {
                Log.d(PostTypes.appName, "getWritingTips - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    /**
     * Clears the one listener slot on the shared NetworkClient, for every repository using it.
     */
    public void clearListener()
    {
        networkClient.clearListener();
    }

    /**
     * Replaces any listener already set on the shared NetworkClient.
     */
    public void setListener(ConnectionListener listener)
    {
        networkClient.setListener(listener);
    }


    /**
     * Receives the body text, null, or "error" through this single method.
     */
    public interface PostCallback
    {
        void onResult(String result);
    }

}
