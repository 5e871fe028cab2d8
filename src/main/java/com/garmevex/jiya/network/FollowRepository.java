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

/**
 * One shared instance comes from getInstance. Its NetworkClient is the same singleton that
 * PostRepository uses, so connection listeners are shared.
 */
public class FollowRepository
{
    private static FollowRepository instance;
    private static NetworkClient networkClient;
    private FollowService followService;
    private SessionManager sessionManager;

    /**
     * Any exception during setup is only printed, which leaves followService and sessionManager
     * null for later calls.
     */
    public FollowRepository(Context context)
    {
        try
        {
            networkClient = NetworkClient.getInstance(context);
            u client = new u.b_2()
                    .g(networkClient.getClient())
                    .b(k.a0.a.a.f())
                    .c("https://login-service.backend.example:4201/")
                    .e();
            followService = client.b(FollowService.class);
            sessionManager = new SessionManager(context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Read from the session on every request, so the "userid" and "authtoken" headers reflect the
     * session at call time.
     */
    private HashMap<String, String> buildAuthParams()
    {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("userid", sessionManager.getUserId());
        headerMap.put("authtoken", sessionManager.getAuthToken());
        return headerMap;
    }


    /**
     * Created on the first call only; contexts passed later are ignored.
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
     * postId is sent as "followingId". The callback gets the body text, null if reading the body
     * throws IOException, or the literal "error". A body that reads "error" looks like a failure.
     */
    public void followUser(String userId, String postId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("followingId", postId);
        k.d_2<j0> call = followService.followUser(buildAuthParams(),
                body);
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
                    Log.e(PostTypes.appName, "followUser - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }

    /**
     * Sends no auth headers. The callback values match followUser, and transport failures are also
     * logged at debug level.
     */
    public void getAllTopics(FollowCallback callback)
    {
        k.d_2<j0> call = followService.getAllTopics();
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
                    Log.e(PostTypes.appName, "getAllTopics - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                Log.d(PostTypes.appName, "getAllTopics - " + t.getLocalizedMessage());
                callback.onResult("error");
            }
        });
    }

    /**
     * The body carries both userId and profileId. Result handling matches followUser.
     */
    public void getFollowers(String userId, String profileId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("profileId", profileId);
        k.d_2<j0> call = followService.getFollowerList(buildAuthParams(),
                body);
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
                    Log.e(PostTypes.appName, "getFollowers - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }

    /**
     * Same body and result handling as getFollowers, sent to the following-list endpoint.
     */
    public void getFollowingList(String userId, String profileId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("profileId", profileId);
        k.d_2<j0> call = followService.getFollowingList(buildAuthParams(),
                body);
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
                    Log.e(PostTypes.appName, "getFollowingList - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }

    /**
     * Clears the listener on the shared NetworkClient, so this also affects PostRepository.
     */
    public void clearListener()
    {
        networkClient.clearListener();
    }

    /**
     * Replaces any listener set through PostRepository too, since both use one NetworkClient.
     */
    public void setListener(ConnectionListener listener)
    {
        networkClient.setListener(listener);
    }

    /**
     * Mirrors followUser: postId is sent as "followingId", with the same callback values.
     */
    public void unfollowUser(String userId, String postId, FollowCallback callback)
    {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("followingId", postId);
        k.d_2<j0> call = followService.unfollowUser(buildAuthParams(),
                body);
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
                    Log.e(PostTypes.appName, "unfollowUser - " + response.e());
                    callback.onResult("error");
                }
            }

            @Override
            public void c(k.d_2<j0> call, Throwable t)
            {
                callback.onResult("error");
            }
        });
    }


    /**
     * onResult gets the body string, null, or "error", as described on followUser.
     */
    public interface FollowCallback
    {
        void onResult(String result);
    }

}
