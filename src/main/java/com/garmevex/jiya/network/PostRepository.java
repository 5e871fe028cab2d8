package com.garmevex.jiya.network;

import android.content.Context;
import android.util.Log;

import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.listener.ConnectionListener;
import com.garmevex.jiya.util.SessionManager;

import h.j0;

import java.io.IOException;
import java.util.HashMap;

import k.t;
import k.u;
import k.z.a.h_2;

/**
 * The private constructor forces use of getInstance. The NetworkClient is shared with
 * FollowRepository, so listener changes affect both.
 */
public class PostRepository
{
    private static PostRepository instance;
    private static NetworkClient networkClient;
    private PostService postService;
    private SessionManager sessionManager;

    /**
     * Any exception during setup is only printed, which leaves postService and sessionManager null
     * for later calls.
     */
    private PostRepository(Context context)
    {
        try
        {
            networkClient = NetworkClient.getInstance(context);
            u client = new u.b_2()
                    .g(networkClient.getClient())
                    .b(k.a0.a.a.f())
                    .a(h_2.d())
                    .c("https://post-service.backend.example:4200/")
                    .e();
            postService = client.b(PostService.class);
            sessionManager = new SessionManager(context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The "userid" and "authtoken" headers are read from the session on each request.
     */
    private HashMap<String, String> buildAuthParams()
    {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("userid", sessionManager.getUserId());
        headerMap.put("authtoken", sessionManager.getAuthToken());
        return headerMap;
    }


    /**
     * Built once; contexts passed on later calls are ignored.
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
     * A null or empty notification selects the plain endpoint; otherwise notification is sent as
     * well. Body keys are "userId" and "id". The callback gets the body text, null if reading it
     * throws IOException, or "error". The call is also returned to the caller.
     */
    public k.d_2<j0> getPostById(String notification, String userId, String id, PostCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("id", id);
        k.d_2<j0> call;

        if (notification != null && !notification.isEmpty())
        {
            call = postService.getPostByIdWithNotification(buildAuthParams(), notification, body);
        }
        else
        {
            call = postService.getPostById(buildAuthParams(), body);
        }

        call.e0(new k.f_2<j0>()
        {
            @Override
            public void a(k.d_2<j0> call, t<j0> response)
            {
                if (response.d())
                {
                    String result = null;
                    try
                    {
                        result = response.a().e0();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getPostById - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
        return call;
    }

    /**
     * Uses the same notification rule as getPostById. userId and profileId go as separate named
     * parameters rather than in a body map. The callback values are the same.
     */
    public k.d_2<j0> getProfile(String notification, String userId, String profileId, PostCallback callback)
    {
        k.d_2<j0> call;
        if (notification != null && !notification.isEmpty())
        {
            call = postService.getProfileWithNotification(buildAuthParams(), userId, profileId, notification);
        }
        else
        {
            call = postService.getProfile(buildAuthParams(), userId, profileId);
        }

        call.e0(new k.f_2<j0>()
        {
            @Override
            public void a(k.d_2<j0> call, t<j0> response)
            {
                if (response.d())
                {
                    String result = null;
                    try
                    {
                        result = response.a().e0();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getProfile - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
        return call;
    }


    /**
     * Sends no auth headers. date is passed through unchanged, so its format is up to the caller.
     * Failures are logged at debug level.
     */
    public void getQuotesByDate(String date, PostCallback callback)
    {
        k.d_2<j0> call = postService.getQuotesByDate(date);
        call.e0(new k.f_2<j0>()
        {
            @Override
            public void a(k.d_2<j0> call, t<j0> response)
            {
                if (response.d())
                {
                    String result = null;
                    try
                    {
                        result = response.a().e0();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getQuotesByDate - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                Log.d(PostTypes.appName, "getQuotesByDate - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    /**
     * Takes no auth headers and no arguments. The callback values are the same, and failures are
     * logged at debug level.
     */
    public void getTemplates(PostCallback callback)
    {
        k.d_2<j0> call = postService.getTemplates();
        call.e0(new k.f_2<j0>()
        {
            @Override
            public void a(k.d_2<j0> call, t<j0> response)
            {
                if (response.d())
                {
                    String result = null;
                    try
                    {
                        result = response.a().e0();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getTemplates - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                Log.d(PostTypes.appName, "getTemplates - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    /**
     * Same as getTemplates, for writing tips.
     */
    public void getWritingTips(PostCallback callback)
    {
        k.d_2<j0> call = postService.getWritingTips();
        call.e0(new k.f_2<j0>()
        {
            @Override
            public void a(k.d_2<j0> call, t<j0> response)
            {
                if (response.d())
                {
                    String result = null;
                    try
                    {
                        result = response.a().e0();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
                else
                {
                    Log.e(PostTypes.appName, "getWritingTips - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                Log.d(PostTypes.appName, "getWritingTips - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    /**
     * Clears the listener on the shared NetworkClient, which FollowRepository uses as well.
     */
    public void clearListener()
    {
        networkClient.clearListener();
    }

    /**
     * Overwrites whatever listener FollowRepository set, since there is only one NetworkClient.
     */
    public void setListener(ConnectionListener listener)
    {
        networkClient.setListener(listener);
    }


    /**
     * onResult receives the body text, null, or "error". A body equal to "error" cannot be told
     * apart from a failure.
     */
    public interface PostCallback
    {
        void onResult(String result);
    }

}
