/*
 * Holds one announcement parsed by Gson. Every field is nullable and defaults to null, and
 * createdAt maps from "created_at".
 */
package com.garmevex.jiya.model

import com.google.gson.annotations.SerializedName

data class Announcement(
    val title: String? = null,
    val description: String? = null,
    val image: String? = null,
    val actionType: String? = null,
    val additionalLink: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
)
