package com.garmevex.jiya.network;

import h.j0;

import java.util.HashMap;

import k.b0.j_2;
import k.b0.o;
import k.b0.t;

public interface PostService
{
    /**
     * Same path as getProfile, plus a notification value. PostRepository uses this variant only
     * for a non-empty notification.
     */
    @k.b0.f_2("/getProfile")
    k.d_2<j0> getProfileWithNotification(@j_2 HashMap<String, String> headerMap, @t("userId") String userId,
                                        @t("profileId") String profileId, @t("notification") String notification);

    @k.b0.f_2("/getProfile")
    k.d_2<j0> getProfile(@j_2 HashMap<String, String> headerMap, @t("userId") String userId,
                        @t("profileId") String profileId);

    /**
     * Same path as getPostById, plus a notification value sent alongside the body map.
     */
    @o("/getPostById")
    k.d_2<j0> getPostByIdWithNotification(@j_2 HashMap<String, String> headerMap, @t("notification") String notification,
                                         @k.b0.a HashMap<String, Object> postMap);

    @o("/getPostById")
    k.d_2<j0> getPostById(@j_2 HashMap<String, String> headerMap, @k.b0.a HashMap<String, Object> postMap);

    @k.b0.f_2("/getQuotesByDate")
    k.d_2<j0> getQuotesByDate(@t("date") String date);

    @k.b0.f_2("/getWritingTips")
    k.d_2<j0> getWritingTips();

    /**
     * Takes no auth headers and no body.
     */
    @o("/getTemplates")
    k.d_2<j0> getTemplates();
}
