/*
 * Contract for reading and writing Post records. The interface fixes only signatures, so ordering,
 * filtering and what the nullable ids match are left to implementations.
 */
package com.garmevex.jiya.data.expression

interface PostDao {

    fun insertPost(post: Post): Long

    fun updatePost(post: Post)

    // Get all posts
    fun getAllPosts(): List<Post>

    fun getPostsByCategory(category: String): List<Post>

    fun deletePosts(ids: List<Int>)

    fun deletePost(id: Int?)

    fun getPostById(id: Int?): Post

    fun getPostTypes(): List<String>

    fun getLanguages(): List<String>

    fun getTags(): List<String>

    fun getDrafts(): List<Post>

    fun getPostCount(): Int
}
