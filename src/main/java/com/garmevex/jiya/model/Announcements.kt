/*
 * Models an announcement as one of three sealed variants that share nullable title, description,
 * image and createdAt strings; Post and Update also carry an optional link, and None needs no
 * arguments because every field defaults to null.
 */
package com.garmevex.jiya.model

sealed class Announcements {
    abstract val title: String?
    abstract val description: String?
    abstract val image: String?
    abstract val createdAt: String?

    data class Post(
        override val title: String?,
        override val description: String?,
        override val image: String?,
        override val createdAt: String?,
        val additionalLink: String?
    ) : Announcements()

    data class Update(
        override val title: String?,
        override val description: String?,
        override val image: String?,
        override val createdAt: String?,
        val additionalLink: String?
    ) : Announcements()

    data class None(
        override val title: String? = null,
        override val description: String? = null,
        override val image: String? = null,
        override val createdAt: String? = null
    ) : Announcements()

    companion object {
        // String tags that match the Post and Update variants.
        const val ACTION_TYPE_POST = "POST"
        const val ACTION_TYPE_UPDATE = "UPDATE"
    }
}
