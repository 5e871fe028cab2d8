package com.garmevex.jiya.model

import d.c.a.a.d.c_2
import d.c.a.a.f.a

abstract class MentionsLoader<T : c_2>(data: List<T>) {
    /**
     * Copies the given list, so later changes to the caller's list do not affect suggestions.
     */
    private val mData: MutableList<T> = ArrayList(data)
    /**
     * Case-insensitive substring match in list order; an empty query matches every item.
     */
    open fun getSuggestions(queryToken: a): List<T> {
        val query = queryToken.a().lowercase()
        val suggestions: MutableList<T> = ArrayList()
        for (item in mData) {
            val restOfTheString = item.suggestiblePrimaryText.lowercase()
            if (restOfTheString.contains(query)) {
                suggestions.add(item)
            }
        }
        return suggestions
    }

    fun updateList(data: List<T>) {
        mData.clear()
        mData.addAll(data)
    }
}
