/*
 * Pairs a user id and username with start and end integer positions.
 */
package com.garmevex.jiya.comments.model

data class TaggedUser(
    val userId: String,
    val username: String,
    val start: Int,
    val end: Int
)
