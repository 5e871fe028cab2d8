/*
 * Contract to read a UserProfile and to insert or update one.
 */
package com.garmevex.jiya.data.expression

interface PostSelectionStore {
    fun getProfile(): UserProfile?
    fun update(profile: UserProfile?)
    fun insert(profile: UserProfile?)
}
