/*
 * Converts between a comma-separated tag string and a list of tags, dropping empty pieces when
 * splitting and giving an empty string for a null list when joining.
 */
package com.garmevex.jiya.data.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ListConverter
{

    public List<String> splitToList(String tags)
    {
        List<String> list = new ArrayList<>();

        // A null tags argument throws here. Pieces are not trimmed, so "a,,b, c" yields [a, b, "
        // c"].
        String[] tagArr = tags.split(",");

        for (String tag : tagArr)
        {
            if (!tag.isEmpty())
            {
                list.add(tag);
            }
        }

        return list;
    }

    public String joinToString(List<String> tags)
    {
        String str = "";

        if (tags != null)
        {
            str = TextUtils.join(",", tags);
        }

        return str;
    }
}
