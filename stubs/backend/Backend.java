/*
 * Stand-in for the app's two backend services, which can't be had: the post service that
 * PostRepository calls (setting jiya.postServiceUrl) and the login service that FollowRepository
 * calls (setting jiya.loginServiceUrl). Both run on 127.0.0.1 on the JDK's HTTP server and share
 * one in-memory BackendState loaded from the seed file (system property backend.seed, default
 * stubs/backend/seed.json). Both also serve the placeholder images in the seed file's images/
 * folder; a seed path "/images/x.png" is answered as the answering service's own URL.
 *
 * Start: java -cp <classes>:<gson jar> backend.Backend [postPort loginPort]
 * (defaults 4200 and 4201; 0 takes a free port).
 * In-process: Backend.start(0, 0), getPostServiceUrl(), getLoginServiceUrl(), stop().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class Backend
{
    private interface Route
    {
        JsonObject answer(Map<String, String> params, String askerId);
    }

    private final HttpServer postServer, loginServer;
    private final Path imageDir;

    private Backend(BackendState state, Path imageDir, int postPort, int loginPort) throws IOException
    {
        this.imageDir = imageDir;
        Map<String, Route> postRoutes = new HashMap<>();
        postRoutes.put("GET /getProfile", (p, asker) -> state.getProfile(asker, p.get("profileId")));
        postRoutes.put("POST /getPostById", (p, asker) -> state.getPostById(p.get("id")));
        postRoutes.put("GET /getQuotesByDate", (p, asker) -> state.getQuotesByDate(p.get("date")));
        postRoutes.put("GET /getWritingTips", (p, asker) -> state.getWritingTips());
        postRoutes.put("POST /getTemplates", (p, asker) -> state.getTemplates());
        Map<String, Route> loginRoutes = new HashMap<>();
        loginRoutes.put("POST /followerList", (p, asker) -> state.getFollowerList(asker, p.get("profileId")));
        loginRoutes.put("POST /followingList", (p, asker) -> state.getFollowingList(asker, p.get("profileId")));
        loginRoutes.put("POST /followUser", (p, asker) -> state.setFollowing(asker, p.get("followingId"), true));
        loginRoutes.put("POST /unfollowUser", (p, asker) -> state.setFollowing(asker, p.get("followingId"), false));
        loginRoutes.put("GET /all/topics", (p, asker) -> state.getAllTopics());
        postServer = serve(postPort, postRoutes);
        loginServer = serve(loginPort, loginRoutes);
    }

    /**
     * Starts both services with the seed file named by backend.seed (default
     * stubs/backend/seed.json, relative to the working directory). Port 0 takes a free port.
     */
    public static Backend start(int postPort, int loginPort) throws IOException
    {
        return start(postPort, loginPort, Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
    }

    public static Backend start(int postPort, int loginPort, Path seedFile) throws IOException
    {
        Path imageDir = seedFile.toAbsolutePath().getParent().resolve("images");
        return new Backend(new BackendState(seedFile), imageDir, postPort, loginPort);
    }

    /**
     * The value for jiya.postServiceUrl, e.g. "http://127.0.0.1:4200/".
     */
    public String getPostServiceUrl()
    {
        return baseUrl(postServer);
    }

    /**
     * The value for jiya.loginServiceUrl, e.g. "http://127.0.0.1:4201/".
     */
    public String getLoginServiceUrl()
    {
        return baseUrl(loginServer);
    }

    public void stop()
    {
        postServer.stop(0);
        loginServer.stop(0);
    }

    public static void main(String[] args) throws IOException
    {
        int postPort = args.length > 0 ? Integer.parseInt(args[0]) : 4200;
        int loginPort = args.length > 1 ? Integer.parseInt(args[1]) : 4201;
        Backend backend = start(postPort, loginPort);
        System.out.println("-Djiya.postServiceUrl=" + backend.getPostServiceUrl()
                + " -Djiya.loginServiceUrl=" + backend.getLoginServiceUrl());
    }

    private static String baseUrl(HttpServer server)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private HttpServer serve(int port, Map<String, Route> routes) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(server, routes, exchange));
        server.start();
        return server;
    }

    private void handle(HttpServer server, Map<String, Route> routes, HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("/images/"))
        {
            Path image = imageDir.resolve(Paths.get(path).getFileName().toString());
            send(exchange, Files.isRegularFile(image) ? 200 : 404, "image/png",
                    Files.isRegularFile(image) ? Files.readAllBytes(image) : new byte[0]);
            return;
        }
        Route route = routes.get(exchange.getRequestMethod() + " " + path);
        if (route == null)
        {
            JsonObject notFound = new JsonObject();
            notFound.addProperty("message", "Not found");
            send(exchange, 404, "application/json; charset=utf-8", notFound.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = params(exchange);
        String askerId = params.get("userId");
        if (askerId == null || askerId.isEmpty())
        {
            askerId = exchange.getRequestHeaders().getFirst("userid");
        }
        JsonElement reply = localize(route.answer(params, askerId), baseUrl(server));
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The query's parameters and the JSON body's fields, as strings.
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException
    {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null)
        {
            for (String pair : query.split("&"))
            {
                int equals = pair.indexOf('=');
                if (equals > 0)
                {
                    params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        if (body.isJsonObject())
        {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet())
            {
                if (field.getValue().isJsonPrimitive())
                {
                    params.put(field.getKey(), field.getValue().getAsString());
                }
            }
        }
        return params;
    }

    /**
     * A copy of the reply in which every "/images/…" path is this service's own URL.
     */
    private static JsonElement localize(JsonElement element, String baseUrl)
    {
        if (element.isJsonObject())
        {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet())
            {
                copy.add(field.getKey(), localize(field.getValue(), baseUrl));
            }
            return copy;
        }
        if (element.isJsonArray())
        {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray())
            {
                copy.add(localize(item, baseUrl));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/images/"))
        {
            return new JsonPrimitive(baseUrl + element.getAsString().substring(1));
        }
        return element;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }
}
