// Stand-in for the movie web API (version 3) that the app reads, which can't be reached here: a
// small HTTP server on 127.0.0.1 that answers the requests the app makes from its own data file,
// movies.json, filtering, sorting and relating the movies there. Poster and profile paths named in
// the data are answered with one plain placeholder image, poster.png.
package movieapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieApiServer {

    /** Every request URI served, in order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;
    private static JSONObject data;
    private static byte[] placeholder;

    /** Starts the server on 127.0.0.1 at this port, once per process. */
    public static synchronized void start(int port) throws IOException, JSONException {
        if (server != null) return;
        data = new JSONObject(new String(read("movies.json"), StandardCharsets.UTF_8));
        placeholder = read("poster.png");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", MovieApiServer::handle);
        server.start();
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = MovieApiServer.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String[] path = exchange.getRequestURI().getPath().split("/");
        // The api_key and language parameters are parsed but never read. Any key is accepted and
        // the text always comes back untranslated, whereas the real API rejects a request without
        // a valid key and localizes titles and overviews.
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        try {
            // Only the last path segment names the image, so the size segment such as w500 or w185
            // is ignored. The real image host serves each image at the requested size.
            if (path.length > 3 && path[1].equals("t") && path[2].equals("p")) {
                image(exchange, "/" + path[path.length - 1]);
            } else if (path.length == 5 && path[2].equals("genre")) {
                JSONObject body = new JSONObject().put("genres", data.getJSONArray("genres"));
                send(exchange, 200, body);
            } else if (path.length == 4 && path[2].equals("discover") && path[3].equals("movie")) {
                discover(exchange, query);
            } else if ((path.length == 4 || path.length == 5) && path[2].equals("movie")) {
                movie(exchange, path[3], path.length == 5 ? path[4] : "");
            } else {
                notFound(exchange);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static List<JSONObject> movies() throws JSONException {
        JSONArray array = data.getJSONArray("movies");
        List<JSONObject> movies = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) movies.add(array.getJSONObject(i));
        return movies;
    }

    private static boolean hasGenre(JSONObject movie, int genre) throws JSONException {
        JSONArray ids = movie.getJSONArray("genre_ids");
        for (int i = 0; i < ids.length(); i++) if (ids.getInt(i) == genre) return true;
        return false;
    }

    /** The fields of a movie in a list of results. */
    private static JSONObject summary(JSONObject movie) throws JSONException {
        return new JSONObject()
                .put("id", movie.getInt("id"))
                .put("title", movie.getString("title"))
                .put("original_title", movie.getString("original_title"))
                .put("poster_path", movie.get("poster_path"))
                .put("vote_average", movie.getDouble("vote_average"))
                .put("release_date", movie.getString("release_date"))
                .put("genre_ids", movie.getJSONArray("genre_ids"));
    }

    private static JSONObject results(List<JSONObject> movies) throws JSONException {
        JSONArray results = new JSONArray();
        for (JSONObject movie : movies) results.put(summary(movie));
        // Every match comes back on page 1 with total_pages 1, and any page parameter is ignored.
        // The real API splits results into pages of 20.
        return new JSONObject().put("page", 1).put("results", results)
                .put("total_results", movies.size()).put("total_pages", 1);
    }

    private static void discover(HttpExchange exchange, Map<String, String> query) throws IOException, JSONException {
        String year = query.getOrDefault("primary_release_year", "");
        String genres = query.getOrDefault("with_genres", "");
        String sort = query.getOrDefault("sort_by", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject movie : movies()) {
            if (!year.isEmpty() && !movie.getString("release_date").startsWith(year + "-")) continue;
            if (!genres.isEmpty() && !hasGenre(movie, Integer.parseInt(genres))) continue;
            found.add(movie);
        }
        if (!sort.isEmpty()) {
            int dot = sort.lastIndexOf('.');
            String field = dot < 0 ? sort : sort.substring(0, dot);
            String order = dot < 0 ? "" : sort.substring(dot + 1);
            Comparator<JSONObject> comparator;
            if (field.equals("vote_average")) {
                comparator = Comparator.comparingDouble(movie -> movie.optDouble(field));
            } else if (field.equals("original_title")) {
                comparator = Comparator.comparing(movie -> movie.optString(field));
            } else {
                comparator = null;
            }
            if (comparator == null || !(order.equals("asc") || order.equals("desc"))) {
                send(exchange, 422, new JSONObject().put("success", false)
                        .put("errors", new JSONArray().put("sort_by is not a valid sort: " + sort)));
                return;
            }
            found.sort(order.equals("asc") ? comparator : comparator.reversed());
        }
        send(exchange, 200, results(found));
    }

    private static void movie(HttpExchange exchange, String id, String part) throws IOException, JSONException {
        JSONObject movie = null;
        for (JSONObject candidate : movies()) {
            if (String.valueOf(candidate.getInt("id")).equals(id)) movie = candidate;
        }
        if (movie == null) {
            notFound(exchange);
            return;
        }
        JSONObject body;
        switch (part) {
            case "":
                body = summary(movie).put("overview", movie.getString("overview")).put("runtime", movie.get("runtime"));
                break;
            case "credits":
                body = new JSONObject().put("id", movie.getInt("id")).put("cast", movie.getJSONArray("cast"));
                break;
            case "reviews":
                JSONArray reviews = movie.getJSONArray("reviews");
                body = new JSONObject().put("id", movie.getInt("id")).put("page", 1).put("results", reviews)
                        .put("total_results", reviews.length());
                break;
            case "videos":
                body = new JSONObject().put("id", movie.getInt("id")).put("results", movie.getJSONArray("videos"));
                break;
            case "recommendations":
                body = results(recommendations(movie));
                break;
            default:
                notFound(exchange);
                return;
        }
        send(exchange, 200, body);
    }

    /** The other movies that share a genre with this one, those sharing more first, then by vote. */
    private static List<JSONObject> recommendations(JSONObject movie) throws JSONException {
        Map<JSONObject, Integer> shared = new HashMap<>();
        JSONArray genres = movie.getJSONArray("genre_ids");
        for (JSONObject other : movies()) {
            if (other.getInt("id") == movie.getInt("id")) continue;
            int count = 0;
            for (int i = 0; i < genres.length(); i++) if (hasGenre(other, genres.getInt(i))) count++;
            if (count > 0) shared.put(other, count);
        }
        List<JSONObject> related = new ArrayList<>(shared.keySet());
        related.sort(Comparator.<JSONObject>comparingInt(shared::get)
                .thenComparingDouble(other -> other.optDouble("vote_average")).reversed());
        return related;
    }

    private static void image(HttpExchange exchange, String name) throws IOException, JSONException {
        for (JSONObject movie : movies()) {
            boolean named = name.equals(movie.optString("poster_path"));
            JSONArray cast = movie.getJSONArray("cast");
            for (int i = 0; i < cast.length(); i++) named |= name.equals(cast.getJSONObject(i).optString("profile_path"));
            if (named) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, placeholder.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(placeholder);
                }
                return;
            }
        }
        notFound(exchange);
    }

    private static void notFound(HttpExchange exchange) throws IOException, JSONException {
        send(exchange, 404, new JSONObject().put("success", false).put("status_code", 34)
                .put("status_message", "The resource you requested could not be found."));
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
