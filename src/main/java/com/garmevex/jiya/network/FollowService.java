package com.garmevex.jiya.network;

import h.j0;

import java.util.HashMap;

import k.b0.j_2;
import k.b0.o;

/**
 * Every POST takes the auth header map from FollowRepository plus a body map. getAllTopics sends
 * neither.
 */
public interface FollowService
{
    @o("/followingList")
    k.d_2<j0> getFollowingList(@j_2 HashMap<String, String> headerMap, @k.b0.a HashMap<String,Object> profileMap);

    @o("/followerList")
    k.d_2<j0> getFollowerList(@j_2 HashMap<String, String> headerMap, @k.b0.a HashMap<String,Object> profileMap);

    @k.b0.f_2("/all/topics")
    k.d_2<j0> getAllTopics();

    @o("/unfollowUser")
    k.d_2<j0> unfollowUser(@j_2 HashMap<String, String> headerMap, @k.b0.a HashMap<String,Object> profileMap);

    @o("/followUser")
    k.d_2<j0> followUser(@j_2 HashMap<String, String> headerMap, @k.b0.a HashMap<String,Object> profileMap);
}
