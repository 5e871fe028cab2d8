/*
 * Stand-in state of the app's two backend services (see Backend): users, their posts, follow
 * relations, topics, template image URLs, writing tips and dated daily quotes, loaded from the seed
 * file and kept in memory. Every reply is computed from this state and the request, in the shapes
 * that PostRepository's and FollowRepository's callers parse.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BackendState
{
    /**
     * isFollowing values of the app's StatusCodes: the asker oneself, following, not following.
     */
    static final int HIDDEN = 0, FOLLOWING = 1, NOT_FOLLOWING = 2;

    private final JsonArray topics, templates, writingTips;
    private final JsonObject dailyQuotes;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    /** Follower id to the ids it follows. */
    private final Map<String, Set<String>> follows = new LinkedHashMap<>();

    BackendState(Path seedFile) throws IOException
    {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8))
        {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        topics = seed.getAsJsonArray("topics");
        templates = seed.getAsJsonArray("templates");
        writingTips = seed.getAsJsonArray("writingTips");
        dailyQuotes = seed.getAsJsonObject("dailyQuotes");
        for (JsonElement element : seed.getAsJsonArray("users"))
        {
            JsonObject user = element.getAsJsonObject();
            String id = user.get("_id").getAsString();
            users.put(id, user);
            Set<String> followed = new LinkedHashSet<>();
            for (JsonElement followedId : user.getAsJsonArray("follows"))
            {
                followed.add(followedId.getAsString());
            }
            follows.put(id, followed);
        }
        for (JsonElement element : seed.getAsJsonArray("posts"))
        {
            JsonObject post = element.getAsJsonObject();
            posts.put(post.get("_id").getAsString(), post);
        }
    }

    /**
     * {"success":true,"data":{user}} with the counts, the asker's follow state, the post ids and
     * the topics filled in; {"success":true,"data":{"success":false}} for an unknown profile.
     */
    synchronized JsonObject getProfile(String askerId, String profileId)
    {
        JsonObject user = profileId == null ? null : users.get(profileId);
        JsonObject data = new JsonObject();
        if (user == null)
        {
            data.addProperty("success", false);
            return reply(true, data);
        }
        for (Map.Entry<String, JsonElement> field : user.entrySet())
        {
            if (!field.getKey().equals("follows") && !field.getKey().equals("topics"))
            {
                data.add(field.getKey(), field.getValue());
            }
        }
        data.addProperty("followers", followersOf(profileId).size());
        data.addProperty("following", follows.get(profileId).size());
        data.addProperty("isFollowing", followState(askerId, profileId));
        JsonArray postIds = new JsonArray();
        for (JsonObject post : posts.values())
        {
            if (post.get("userId").getAsString().equals(profileId))
            {
                postIds.add(post.get("_id"));
            }
        }
        data.add("posts", postIds);
        data.addProperty("user_post_count", String.valueOf(postIds.size()));
        JsonArray favTopics = new JsonArray();
        for (JsonElement topicId : user.getAsJsonArray("topics"))
        {
            for (JsonElement topic : topics)
            {
                if (topic.getAsJsonObject().get("_id").equals(topicId))
                {
                    favTopics.add(topic);
                }
            }
        }
        data.add("topics", favTopics);
        return reply(true, data);
    }

    /**
     * {"success":true,"data":{post}} with its writer's name and email, or {"success":false}.
     */
    synchronized JsonObject getPostById(String postId)
    {
        JsonObject post = postId == null ? null : posts.get(postId);
        if (post == null)
        {
            return reply(false, null);
        }
        JsonObject data = post.deepCopy();
        JsonObject writer = users.get(post.get("userId").getAsString());
        if (writer != null)
        {
            data.add("userName", writer.get("username"));
            data.add("userEmail", writer.get("email"));
        }
        return reply(true, data);
    }

    /**
     * {"message":[…]}: the quotes seeded for that MM/dd date, empty for a date without any.
     */
    JsonObject getQuotesByDate(String date)
    {
        JsonElement quotes = date == null ? null : dailyQuotes.get(date);
        JsonObject result = new JsonObject();
        result.add("message", quotes == null ? new JsonArray() : quotes);
        return result;
    }

    JsonObject getWritingTips()
    {
        JsonObject result = new JsonObject();
        result.add("message", writingTips);
        return result;
    }

    JsonObject getTemplates()
    {
        JsonObject result = new JsonObject();
        result.add("data", templates);
        return result;
    }

    JsonObject getAllTopics()
    {
        JsonObject result = new JsonObject();
        result.add("topics", topics);
        return result;
    }

    /**
     * Rows of the users who follow profileId, each with the asker's follow state towards it.
     */
    synchronized JsonObject getFollowerList(String askerId, String profileId)
    {
        if (profileId == null || !users.containsKey(profileId))
        {
            return reply(false, null);
        }
        return reply(true, rows(askerId, followersOf(profileId)));
    }

    synchronized JsonObject getFollowingList(String askerId, String profileId)
    {
        if (profileId == null || !users.containsKey(profileId))
        {
            return reply(false, null);
        }
        return reply(true, rows(askerId, follows.get(profileId)));
    }

    /**
     * Makes askerId follow or unfollow followingId; {"success":false} when either is unknown or
     * they are the same user.
     */
    synchronized JsonObject setFollowing(String askerId, String followingId, boolean follow)
    {
        if (askerId == null || followingId == null || askerId.equals(followingId)
                || !users.containsKey(askerId) || !users.containsKey(followingId))
        {
            return reply(false, null);
        }
        if (follow)
        {
            follows.get(askerId).add(followingId);
        }
        else
        {
            follows.get(askerId).remove(followingId);
        }
        return reply(true, null);
    }

    private int followState(String askerId, String userId)
    {
        if (userId.equals(askerId))
        {
            return HIDDEN;
        }
        Set<String> followed = askerId == null ? null : follows.get(askerId);
        return followed != null && followed.contains(userId) ? FOLLOWING : NOT_FOLLOWING;
    }

    private List<String> followersOf(String userId)
    {
        List<String> followers = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : follows.entrySet())
        {
            if (entry.getValue().contains(userId))
            {
                followers.add(entry.getKey());
            }
        }
        return followers;
    }

    private JsonArray rows(String askerId, Iterable<String> userIds)
    {
        JsonArray rows = new JsonArray();
        for (String userId : userIds)
        {
            JsonObject user = users.get(userId);
            JsonObject row = new JsonObject();
            row.addProperty("_id", userId);
            row.add("username", user.get("username"));
            row.add("profilePic", user.get("profilePic"));
            row.add("rating", user.get("rating"));
            row.addProperty("isFollowing", followState(askerId, userId));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject reply(boolean success, JsonElement data)
    {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        if (data != null)
        {
            result.add("data", data);
        }
        return result;
    }
}
