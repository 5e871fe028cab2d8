/*
 * Represents a mentionable user whose equality, hash and suggestion id all depend only on
 * userName. It is written to a Parcel as id, userName, pictureURL and rebuilt in that same order,
 * and the nested PersonLoader gives substring suggestions over a list of these people.
 */
package com.garmevex.jiya.model

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable

class Person(var id: String, var userName: String, var pictureURL: String?) : Mentionable {

    /**
     * Reads the three strings in the order writeToParcel writes them; any null read, including a
     * null pictureURL, becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userName)
        dest.writeString(pictureURL)
    }

    override fun getSuggestiblePrimaryText(): String {
        return userName
    }

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        var result = ""
        when (mode) {
            Mentionable.MentionDisplayMode.FULL ->
                result = userName
            // Returns the first word only when the name has more than one space-separated part,
            // e.g. "Ana Lima" gives "Ana" while "Ana" gives an empty string.
            Mentionable.MentionDisplayMode.PARTIAL -> {
                val split = userName.split(" ").toTypedArray()
                if (split.size > 1) {
                    result =  split[0]
                }
            }
            else -> result = ""
        }
        return result
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {
        return Mentionable.MentionDeleteStyle.FULL_DELETE
    }

    override fun equals(other: Any?): Boolean {
        return userName == (other as? Person)?.userName
    }

    /**
     * Sums character codes, so "ab" and "ba" both give 195; this still agrees with equals because
     * both use only userName.
     */
    override fun hashCode(): Int {
        var hashSum = 0
        for (c in userName.toCharArray()) {
            hashSum += c.code
        }
        return hashSum
    }

    override fun getSuggestibleId(): Int {
        return userName.hashCode()
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
            override fun createFromParcel(parcel: Parcel): Person {
                return Person(parcel)
            }

            override fun newArray(size: Int): Array<Person?> {
                return arrayOfNulls(size)
            }
        }
    }


    class PersonLoader(personList: List<Person>) : MentionsLoader<Person>(personList)

}
