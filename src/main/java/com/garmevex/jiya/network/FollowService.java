/*
 * Retrofit declarations for the follow endpoints. Four POSTs send an auth header map and a JSON
 * body map converted by Gson, and one GET sends nothing. Each returns the raw ResponseBody.
 */
package com.garmevex.jiya.network;

import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface FollowService
{
    /**
     * A path that starts with a slash resolves from the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/followingList")
    retrofit2.Call<ResponseBody> getFollowingList(@HeaderMap HashMap<String, String> headerMap, @retrofit2.http.Body HashMap<String,Object> profileMap);

    @POST("/followerList")
    retrofit2.Call<ResponseBody> getFollowerList(@HeaderMap HashMap<String, String> headerMap, @retrofit2.http.Body HashMap<String,Object> profileMap);

    @retrofit2.http.GET("/all/topics")
    retrofit2.Call<ResponseBody> getAllTopics();

    @POST("/unfollowUser")
    retrofit2.Call<ResponseBody> unfollowUser(@HeaderMap HashMap<String, String> headerMap, @retrofit2.http.Body HashMap<String,Object> profileMap);

    @POST("/followUser")
    retrofit2.Call<ResponseBody> followUser(@HeaderMap HashMap<String, String> headerMap, @retrofit2.http.Body HashMap<String,Object> profileMap);
}
