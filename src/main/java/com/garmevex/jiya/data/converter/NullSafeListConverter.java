/*
 * Splits a comma-separated tag string into its non-empty pieces and joins a list back with commas.
 * Null or empty input gives an empty list, and a null list joins to an empty string.
 */
package com.garmevex.jiya.data.converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NullSafeListConverter
{

    public List<String> splitToList(String tags)
    {
        List<String> list = new ArrayList<>();

        if (tags != null && !tags.isEmpty())
        {
            String[] tagArr = tags.split(",");

            for (String tag : tagArr)
            {
                if (!tag.isEmpty())
                {
                    list.add(tag);
                }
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
