/*
 * Value type pairing a categoryFrequency string with an integer drawable.
 */
package com.garmevex.jiya.data.expression

data class MyWritingCategory(
    val categoryFrequency: String,
    val drawable: Int
)
