/*
 * Retrofit declarations for the post service, each returning the raw ResponseBody. getProfile and
 * getPostById come in pairs on the same path, one of each pair adding a notification query
 * parameter. Profile lookups send userId and profileId as query parameters, while post lookup
 * sends a JSON body.
 */
package com.garmevex.jiya.network;

import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostService
{
    @retrofit2.http.GET("/getProfile")
    retrofit2.Call<ResponseBody> getProfileWithNotification(@HeaderMap HashMap<String, String> headerMap, @Query("userId") String userId,
                                        @Query("profileId") String profileId, @Query("notification") String notification);

    @retrofit2.http.GET("/getProfile")
    retrofit2.Call<ResponseBody> getProfile(@HeaderMap HashMap<String, String> headerMap, @Query("userId") String userId,
                        @Query("profileId") String profileId);

    /**
     * The notification value goes in the query string, while the body map is sent as JSON.
     */
    @POST("/getPostById")
    retrofit2.Call<ResponseBody> getPostByIdWithNotification(@HeaderMap HashMap<String, String> headerMap, @Query("notification") String notification,
                                         @retrofit2.http.Body HashMap<String, Object> postMap);

    @POST("/getPostById")
    retrofit2.Call<ResponseBody> getPostById(@HeaderMap HashMap<String, String> headerMap, @retrofit2.http.Body HashMap<String, Object> postMap);

    /**
     * Takes no header map, so no auth headers are sent.
     */
    @retrofit2.http.GET("/getQuotesByDate")
    retrofit2.Call<ResponseBody> getQuotesByDate(@Query("date") String date);

    @retrofit2.http.GET("/getWritingTips")
    retrofit2.Call<ResponseBody> getWritingTips();

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("/getTemplates")
    retrofit2.Call<ResponseBody> getTemplates();
}
