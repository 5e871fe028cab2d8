/*
 * Keeps its own copy of a list of Mentionable items and returns those whose primary suggestible
 * text contains the query token's keywords, ignoring case; updateList replaces the whole list in
 * place.
 */
package com.garmevex.jiya.model

import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.tokenization.QueryToken

abstract class MentionsLoader<T : Mentionable>(data: List<T>) {
    private val mData: MutableList<T> = ArrayList(data)
    open fun getSuggestions(queryToken: QueryToken): List<T> {
        // Empty keywords match every item, since any string contains the empty string.
        val query = queryToken.keywords.lowercase()
        val suggestions: MutableList<T> = ArrayList()
        for (item in mData) {
            val primaryText = item.suggestiblePrimaryText.lowercase()
            if (primaryText.contains(query)) {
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
