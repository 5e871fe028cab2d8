package com.garmevex.jiya.data.expression

/**
 * Every operation takes or returns a nullable UserProfile, so callers must handle null.
 */
interface PostSelectionStore {
    fun getSelectedPost(): UserProfile?
    fun setSelectedPost(post: UserProfile?)
    fun savePost(post: UserProfile?)
}
