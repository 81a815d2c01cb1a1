/*
 * Answers the app's calls to YouTube, Google suggestions, ip-api.com and OpenSubtitles from the
 * catalogue file alone. Each path reads only a few of the parameters the real service takes.
 * Thumbnails and avatars are drawn on the fly, and nothing depends on the caller's location or
 * account.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the remote servers the app calls, answering on one loopback port from the
 * catalogue file (stubs/media/catalogue.json), each by its own path:
 * <ul>
 * <li>YouTube Data API v3 (www.googleapis.com): /youtube/v3/videos, /youtube/v3/search;</li>
 * <li>YouTube's old mobile pages (m.youtube.com): /results, /watch, /feed/trending, and the
 * thumbnails they and the API name (i.ytimg.com's /vi/ID/default.jpg and channel avatars);</li>
 * <li>Google's suggestions (suggestqueries.google.com): /complete/search;</li>
 * <li>ip-api.com: /json;</li>
 * <li>the OpenSubtitles REST API (rest.opensubtitles.org): /search/..., with its downloads.</li>
 * </ul>
 * The app reaches it when the system property "server.address" holds the URL start() returns.
 * Country for /json: the system property "server.country", else the catalogue's first region.
 */
public class ReplacementServer {

    private static final String DEFAULT_CATALOGUE = "stubs/media/catalogue.json";
    private static final int RESULTS_PAGE_SIZE = 20;

    private final File catalogueFile;
    private Catalogue catalogue;
    private HttpServer server;
    private ExecutorService executor;

    /** Serves the catalogue named by the system property "catalogue", else stubs/media/catalogue.json. */
    public ReplacementServer() {
        this(new File(System.getProperty("catalogue", DEFAULT_CATALOGUE)));
    }

    public ReplacementServer(File catalogueFile) {
        this.catalogueFile = catalogueFile;
    }

    /** Starts on a free loopback port and returns the base URL, e.g. http://127.0.0.1:41234. */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        catalogue = Catalogue.read(catalogueFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Arguments: [port (0 or none: a free one)] [catalogue file]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ReplacementServer replacementServer = args.length > 1
                ? new ReplacementServer(new File(args[1])) : new ReplacementServer();
        String url = replacementServer.start(port);
        System.out.println("Replacement server at " + url);
        System.out.println("Run the app with -Dserver.address=" + url);
    }

    // ---------------------------------------------------------------- dispatch

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (RuntimeException e) {
            reply = text(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    private Reply answer(HttpExchange exchange) {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        if (path.equals("/youtube/v3/videos")) {
            return videos(query, base);
        } else if (path.equals("/youtube/v3/search")) {
            return search(query, base);
        } else if (path.equals("/results")) {
            return resultsPage(query, base);
        } else if (path.equals("/watch")) {
            return watchPage(query, base);
        } else if (path.equals("/feed/trending")) {
            return trendingPage(query, base);
        } else if (path.equals("/complete/search")) {
            return suggestions(query);
        } else if (path.equals("/json")) {
            return country(exchange);
        } else if (path.startsWith("/vi/")) {
            return thumbnail(path);
        } else if (path.startsWith("/avatar/")) {
            return avatar(path);
        } else if (path.startsWith("/search/")) {
            return subtitleSearch(path, base);
        } else if (path.startsWith("/download/")) {
            return subtitleDownload(path);
        }
        return text(404, "Not found: " + path);
    }

    // ---------------------------------------------------------------- YouTube Data API v3

    /** chart=mostPopular&regionCode=CC[&pageToken][&maxResults], or id=a,b,c: the videos resource. */
    private Reply videos(Map<String, String> query, String base) {
        // The real API rejects a request that has no part parameter. Here a missing part only
        // leaves each item with its kind and id.
        List<String> parts = parts(query);
        JsonObject response = new JsonObject();
        response.addProperty("kind", "youtube#videoListResponse");
        JsonArray items = new JsonArray();
        String ids = query.get("id");
        if (ids != null) {
            int found = 0;
            for (String id : ids.split(",")) {
                Catalogue.Video video = catalogue.video(id.trim());
                if (video != null) {
                    items.add(videoItem(video, parts, base));
                    found++;
                }
            }
            response.add("pageInfo", pageInfo(found, found));
        } else if ("mostPopular".equals(query.get("chart"))) {
            String region = query.get("regionCode");
            List<Catalogue.Video> popular = catalogue.mostPopular(region == null || region.isEmpty() ? "US" : region);
            int max = maxResults(query);
            Integer offset = offset(query.get("pageToken"));
            if (offset == null) {
                return error(400, "invalidPageToken", "The request specifies an invalid page token.");
            }
            for (int i = offset; i < Math.min(popular.size(), offset + max); i++) {
                items.add(videoItem(popular.get(i), parts, base));
            }
            if (offset + max < popular.size()) {
                response.addProperty("nextPageToken", token(offset + max));
            }
            if (offset > 0) {
                response.addProperty("prevPageToken", token(Math.max(0, offset - max)));
            }
            response.add("pageInfo", pageInfo(popular.size(), max));
        } else {
            return error(400, "missingRequiredParameter", "No filter selected. Expected one of: id, chart.");
        }
        response.add("items", items);
        return json(response);
    }

    /** q=words or relatedToVideoId=ID, with pageToken and maxResults: the search resource. */
    private Reply search(Map<String, String> query, String base) {
        // Only q or relatedToVideoId, pageToken, maxResults, part and regionCode are read. Filters
        // and orderings the real search resource applies, such as type or order, are ignored.
        // Results are ranked by the catalogue's word score, so they can differ from YouTube's
        // order for the same words.
        List<Catalogue.Video> found;
        String related = query.get("relatedToVideoId");
        if (related != null) {
            Catalogue.Video video = catalogue.video(related);
            found = video == null ? new ArrayList<>() : catalogue.related(video);
        } else {
            found = catalogue.search(query.getOrDefault("q", ""));
        }
        int max = maxResults(query);
        Integer offset = offset(query.get("pageToken"));
        if (offset == null) {
            return error(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        JsonObject response = new JsonObject();
        response.addProperty("kind", "youtube#searchListResponse");
        if (offset + max < found.size()) {
            response.addProperty("nextPageToken", token(offset + max));
        }
        if (offset > 0) {
            response.addProperty("prevPageToken", token(Math.max(0, offset - max)));
        }
        String region = query.get("regionCode");
        // The region echoed back is the request's own regionCode, else the server's country
        // setting. It is never worked out from the caller's address as the real service can.
        response.addProperty("regionCode", region != null ? region : countryCode());
        response.add("pageInfo", pageInfo(found.size(), max));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + max); i++) {
            Catalogue.Video video = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", video.id);
            item.add("id", id);
            // A missing part counts as snippet here, whereas the real API requires part on every
            // call.
            if (query.getOrDefault("part", "snippet").contains("snippet")) {
                item.add("snippet", snippet(video, base));
            }
            items.add(item);
        }
        response.add("items", items);
        return json(response);
    }

    private JsonObject videoItem(Catalogue.Video video, List<String> parts, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#video");
        item.addProperty("id", video.id);
        if (parts.contains("snippet")) {
            item.add("snippet", snippet(video, base));
        }
        if (parts.contains("contentDetails")) {
            JsonObject details = new JsonObject();
            details.addProperty("duration", video.duration);
            item.add("contentDetails", details);
        }
        if (parts.contains("statistics")) {
            JsonObject statistics = new JsonObject();
            statistics.addProperty("viewCount", String.valueOf(video.views));
            statistics.addProperty("likeCount", String.valueOf(video.likes));
            statistics.addProperty("commentCount", String.valueOf(video.comments));
            item.add("statistics", statistics);
        }
        if (parts.contains("status")) {
            JsonObject status = new JsonObject();
            // privacyStatus is always public here, whatever the video. The real API reports each
            // video's actual status, which can also be private or unlisted.
            status.addProperty("privacyStatus", "public");
            status.addProperty("embeddable", video.embeddable == null || video.embeddable);
            item.add("status", status);
        }
        return item;
    }

    private JsonObject snippet(Catalogue.Video video, String base) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", video.published);
        snippet.addProperty("channelId", video.channelId);
        snippet.addProperty("title", video.title);
        snippet.addProperty("description", video.description);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", thumbnailJson(base, video, "default", 120, 90));
        thumbnails.add("medium", thumbnailJson(base, video, "mqdefault", 320, 180));
        thumbnails.add("high", thumbnailJson(base, video, "hqdefault", 480, 360));
        snippet.add("thumbnails", thumbnails);
        snippet.addProperty("channelTitle", video.channel);
        return snippet;
    }

    private static JsonObject thumbnailJson(String base, Catalogue.Video video, String name, int width, int height) {
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", thumbnailUrl(base, video, name));
        thumbnail.addProperty("width", width);
        thumbnail.addProperty("height", height);
        return thumbnail;
    }

    private static String thumbnailUrl(String base, Catalogue.Video video, String name) {
        return base + "/vi/" + video.id + "/" + name + ".jpg";
    }

    private static List<String> parts(Map<String, String> query) {
        List<String> parts = new ArrayList<>();
        for (String part : query.getOrDefault("part", "").split(",")) {
            parts.add(part.trim());
        }
        return parts;
    }

    private static JsonObject pageInfo(int total, int perPage) {
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", total);
        pageInfo.addProperty("resultsPerPage", perPage);
        return pageInfo;
    }

    /** maxResults as the API takes it: 5 when absent, at most 50. */
    private static int maxResults(Map<String, String> query) {
        try {
            return Math.max(1, Math.min(50, Integer.parseInt(query.get("maxResults"))));
        } catch (NumberFormatException e) {
            return 5;
        }
    }

    /** A page token names the offset of its first item; empty or absent is the first page. */
    private static String token(int offset) {
        // Page tokens here are "CA" followed by the decimal offset of the page's first item, e.g.
        // token(20) gives CA20 and offset("CA20") gives 20. The real API's tokens are opaque, and
        // a client cannot build or read them this way.
        return "CA" + offset;
    }

    private static Integer offset(String token) {
        if (token == null || token.isEmpty()) {
            return 0;
        }
        try {
            return token.startsWith("CA") ? Integer.parseInt(token.substring(2)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Reply error(int code, String reason, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        errors.add(detail);
        error.add("errors", errors);
        JsonObject response = new JsonObject();
        response.add("error", error);
        Reply reply = json(response);
        return new Reply(code, reply.type, reply.body);
    }

    // ---------------------------------------------------------------- m.youtube.com pages

    /** search_query=words[&page=N][&sp=filter]: 20 lockups a page, and the numbered pager. */
    private Reply resultsPage(Map<String, String> query, String base) {
        // The sp filter parameter is never applied to the results here; it is only carried into
        // the pager links. YouTube narrows results by it, e.g. by upload date or type.
        String words = query.getOrDefault("search_query", "");
        List<Catalogue.Video> found = catalogue.search(words);
        int page;
        try {
            page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int pages = Math.max(1, (found.size() + RESULTS_PAGE_SIZE - 1) / RESULTS_PAGE_SIZE);
        StringBuilder html = pageStart(words + " - YouTube");
        html.append("<div id=\"results\"><ol class=\"section-list\"><li><ol class=\"item-section\">\n");
        if (found.isEmpty()) {
            html.append("<li><div class=\"search-message\">No results for <b>").append(esc(words))
                    .append("</b></div></li>\n");
        }
        int from = (page - 1) * RESULTS_PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + RESULTS_PAGE_SIZE); i++) {
            Catalogue.Video video = found.get(i);
            html.append("<li>");
            appendLockup(html, base, video, ago(video.published), views(video.views),
                    "<div class=\"yt-lockup-description\">" + esc(video.description) + "</div>");
            html.append("</li>\n");
        }
        html.append("</ol></li></ol></div>\n");
        if (pages > 1) {
            String link = "/results?search_query=" + encode(words)
                    + (query.containsKey("sp") ? "&sp=" + encode(query.get("sp")) : "") + "&page=";
            html.append("<div class=\"search-pager\">");
            if (page > 1) {
                html.append("<a href=\"").append(esc(link + (page - 1))).append("\">&laquo; Previous</a>");
            }
            for (int p = 1; p <= pages; p++) {
                if (p == page) {
                    html.append("<button class=\"yt-uix-button-toggled\"><span>").append(p).append("</span></button>");
                } else {
                    html.append("<a href=\"").append(esc(link + p)).append("\">").append(p).append("</a>");
                }
            }
            if (page < pages) {
                html.append("<a href=\"").append(esc(link + (page + 1))).append("\">Next &raquo;</a>");
            }
            html.append("</div>\n");
        }
        return html(html);
    }

    /** v=ID: the watch page header, description and related videos. */
    private Reply watchPage(Map<String, String> query, String base) {
        Catalogue.Video video = catalogue.video(query.getOrDefault("v", ""));
        if (video == null) {
            return text(404, "This video is unavailable.");
        }
        StringBuilder html = pageStart(video.title + " - YouTube");
        html.append("<div id=\"watch7-content\" class=\"watch-main-col\">")
                .append("<div id=\"watch-header\"><h1 class=\"watch-title-container\"><span id=\"eow-title\" class=\"watch-title\" title=\"")
                .append(esc(video.title)).append("\">").append(esc(video.title)).append("</span></h1>")
                .append("<div id=\"watch7-user-header\"><a href=\"/channel/").append(esc(video.channelId))
                .append("\" class=\"yt-user-photo\"><span class=\"video-thumb yt-thumb yt-thumb-48\"><span class=\"yt-thumb-square\"><span class=\"yt-thumb-clip\"><img src=\"")
                .append(esc(base + "/avatar/" + video.channelId + ".jpg")).append("\" data-thumb=\"")
                .append(esc(base + "/avatar/" + video.channelId + ".jpg")).append("\" width=\"48\" height=\"48\"></span></span></span></a>")
                .append("<div class=\"yt-user-info\"><a href=\"/channel/").append(esc(video.channelId)).append("\">")
                .append(esc(video.channel)).append("</a></div></div>")
                .append("<div id=\"watch8-sentiment-actions\"><div class=\"watch-view-count\">").append(esc(views(video.views)))
                .append("</div></div></div>")
                .append("<div id=\"watch-description\"><div id=\"watch-uploader-info\"><strong class=\"watch-time-text\">Published on ")
                .append(esc(date(video.published))).append("</strong></div>")
                .append("<div id=\"watch-description-text\"><p id=\"eow-description\">")
                .append(esc(video.description).replace("\n", "<br>")).append("</p></div></div>")
                .append("</div>\n");
        html.append("<div id=\"watch7-sidebar\"><div id=\"watch7-sidebar-contents\"><ul id=\"watch-related\" class=\"video-list\">\n");
        List<Catalogue.Video> related = catalogue.related(video);
        for (int i = 0; i < Math.min(RESULTS_PAGE_SIZE, related.size()); i++) {
            Catalogue.Video other = related.get(i);
            html.append("<li class=\"video-list-item related-list-item\"><div class=\"content-wrapper\"><a href=\"/watch?v=")
                    .append(esc(other.id)).append("\" class=\"content-link\" title=\"").append(esc(other.title)).append("\">")
                    .append("<span class=\"title\">").append(esc(other.title)).append("</span>")
                    .append("<span class=\"stat attribution\"><span>").append(esc(other.channel)).append("</span></span>")
                    .append("<span class=\"stat view-count\">").append(esc(views(other.views))).append("</span></a></div>")
                    .append("<div class=\"thumb-wrapper\"><a href=\"/watch?v=").append(esc(other.id))
                    .append("\" class=\"thumb-link\"><span class=\"yt-uix-simple-thumb-wrap\"><img src=\"")
                    .append(esc(thumbnailUrl(base, other, "default"))).append("\" data-thumb=\"")
                    .append(esc(thumbnailUrl(base, other, "default"))).append("\" width=\"168\" height=\"94\"></span></a>")
                    .append(durationSpan(other)).append("</div></li>\n");
        }
        html.append("</ul></div></div>\n");
        return html(html);
    }

    /** gl=CC: the most popular videos of the region as the trending shelf. */
    private Reply trendingPage(Map<String, String> query, String base) {
        String region = query.get("gl");
        List<Catalogue.Video> popular = catalogue.mostPopular(region == null || region.isEmpty() ? countryCode() : region);
        StringBuilder html = pageStart("Trending - YouTube");
        html.append("<div id=\"browse-items-primary\"><ol class=\"section-list\"><li><ol class=\"item-section\"><li>")
                .append("<div class=\"expanded-shelf\"><ul class=\"expanded-shelf-content-list\">\n");
        for (Catalogue.Video video : popular) {
            html.append("<li class=\"expanded-shelf-content-item-wrapper\"><div class=\"expanded-shelf-content-item\">");
            appendLockup(html, base, video, views(video.views), ago(video.published), "");
            html.append("</div></li>\n");
        }
        html.append("</ul></div></li></ol></li></ol></div>\n");
        return html(html);
    }

    /**
     * One video as the old pages' "lockup": the thumbnail with its duration, the title link, the
     * uploader and two meta items, then extra HTML inside the lockup's content.
     */
    private static void appendLockup(StringBuilder html, String base, Catalogue.Video video, String firstMeta, String secondMeta, String extra) {
        html.append("<div class=\"yt-lockup yt-lockup-tile yt-lockup-video\" data-context-item-id=\"").append(esc(video.id)).append("\">")
                .append("<div class=\"yt-lockup-thumbnail\"><a href=\"/watch?v=").append(esc(video.id))
                .append("\"><span class=\"yt-thumb-simple\"><img src=\"").append(esc(thumbnailUrl(base, video, "mqdefault")))
                .append("\" data-thumb=\"").append(esc(thumbnailUrl(base, video, "mqdefault")))
                .append("\" width=\"196\" height=\"110\">").append(durationSpan(video)).append("</span></a></div>")
                .append("<div class=\"yt-lockup-content\"><h3 class=\"yt-lockup-title\"><a href=\"/watch?v=")
                .append(esc(video.id)).append("\" title=\"").append(esc(video.title)).append("\">")
                .append(esc(video.title)).append("</a></h3>")
                .append("<div class=\"yt-lockup-byline\"><a href=\"/channel/").append(esc(video.channelId))
                .append("\">").append(esc(video.channel)).append("</a></div>")
                .append("<div class=\"yt-lockup-meta\"><ul class=\"yt-lockup-meta-info\"><li>")
                .append(esc(firstMeta)).append("</li><li>").append(esc(secondMeta))
                .append("</li></ul></div>").append(extra).append("</div></div>");
    }

    private static String durationSpan(Catalogue.Video video) {
        return "<span class=\"video-time\">" + esc(clock(video.duration)) + "</span>";
    }

    private static StringBuilder pageStart(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body>\n");
    }

    private static Reply html(StringBuilder html) {
        html.append("</body></html>\n");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- suggestions

    /** client=firefox: ["q",["s1",...]]; client=youtube&jsonp=JP: JP(["q",[["s1",0],...],{}]). */
    private Reply suggestions(Map<String, String> query) {
        String typed = query.getOrDefault("q", "");
        List<String> found = catalogue.suggest(typed, 10);
        JsonArray response = new JsonArray();
        response.add(typed);
        JsonArray list = new JsonArray();
        String jsonp = query.get("jsonp");
        if ("youtube".equals(query.get("client")) || jsonp != null) {
            for (String suggestion : found) {
                JsonArray entry = new JsonArray();
                entry.add(suggestion);
                entry.add(0);
                list.add(entry);
            }
            response.add(list);
            response.add(new JsonObject());
            String body = ascii(new Gson().toJson(response));
            if (jsonp != null) {
                body = jsonp + "(" + body + ")";
            }
            return new Reply(200, "text/javascript; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
        for (String suggestion : found) {
            list.add(suggestion);
        }
        response.add(list);
        return json(response);
    }

    // ---------------------------------------------------------------- ip-api.com

    private Reply country(HttpExchange exchange) {
        // Only status, country, countryCode and query are returned. The country comes from
        // server.country or the catalogue's first region, not from the caller's address.
        // ip-api.com's reply also carries fields such as region, city, lat, lon and timezone,
        // which readers of this reply won't find.
        String code = countryCode();
        JsonObject response = new JsonObject();
        response.addProperty("status", "success");
        response.addProperty("country", new Locale("", code).getDisplayCountry(Locale.US));
        response.addProperty("countryCode", code);
        response.addProperty("query", exchange.getRemoteAddress().getAddress().getHostAddress());
        return json(response);
    }

    private String countryCode() {
        String code = System.getProperty("server.country");
        if (code == null || code.isEmpty()) {
            code = catalogue.firstRegion();
        }
        return code == null ? "US" : code.toUpperCase(Locale.ROOT);
    }

    // ---------------------------------------------------------------- images

    /** /vi/ID/default.jpg (120x90), mqdefault.jpg (320x180), hqdefault.jpg (480x360), sddefault.jpg (640x480). */
    private Reply thumbnail(String path) {
        String[] parts = path.split("/");
        if (parts.length != 4) {
            return text(404, "Not found: " + path);
        }
        Catalogue.Video video = catalogue.video(parts[2]);
        if (video == null) {
            return text(404, "Not found: " + path);
        }
        // Every image is a gradient in the catalogue's colour, not a frame of the video, so only
        // its size matches the real thumbnail. maxresdefault.jpg, which i.ytimg.com serves for
        // many videos, gets a 404 here.
        switch (parts[3]) {
            case "default.jpg":
                return jpeg(120, 90, colour(video.thumbnail));
            case "mqdefault.jpg":
                return jpeg(320, 180, colour(video.thumbnail));
            case "hqdefault.jpg":
                return jpeg(480, 360, colour(video.thumbnail));
            case "sddefault.jpg":
                return jpeg(640, 480, colour(video.thumbnail));
            default:
                return text(404, "Not found: " + path);
        }
    }

    /** /avatar/CHANNEL_ID.jpg: 88x88, coloured from the channel id. */
    private Reply avatar(String path) {
        String channelId = path.substring("/avatar/".length()).replace(".jpg", "");
        if (catalogue.videoOfChannel(channelId) == null) {
            return text(404, "Not found: " + path);
        }
        return jpeg(88, 88, channelId.hashCode() & 0xffffff);
    }

    private static int colour(String hex) {
        try {
            return Integer.parseInt(hex.replace("#", ""), 16) & 0xffffff;
        } catch (RuntimeException e) {
            return 0x808080;
        }
    }

    /** A vertical gradient from the colour to its half, so each image shows its colour. */
    private static Reply jpeg(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int r = rgb >> 16 & 0xff;
        int g = rgb >> 8 & 0xff;
        int b = rgb & 0xff;
        for (int y = 0; y < height; y++) {
            double f = 1.0 - 0.5 * y / height;
            int row = ((int) (r * f) << 16) | ((int) (g * f) << 8) | (int) (b * f);
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/jpeg", out.toByteArray());
    }

    // ---------------------------------------------------------------- OpenSubtitles REST

    /** /search/query-NAME/sublanguageid-eng: a JSON array of the matching subtitle files. */
    private Reply subtitleSearch(String path, String base) {
        String name = null;
        String languages = "all";
        for (String segment : path.substring("/search/".length()).split("/")) {
            int dash = segment.indexOf('-');
            if (dash < 0) {
                continue;
            }
            String key = segment.substring(0, dash);
            String value = decode(segment.substring(dash + 1));
            if (key.equals("query")) {
                name = value;
            } else if (key.equals("sublanguageid")) {
                languages = value;
            }
        }
        JsonArray response = new JsonArray();
        if (name != null) {
            for (Catalogue.Subtitle subtitle : catalogue.subtitles(name, languages)) {
                // IDSubtitleFile is just the subtitle's 1-based position in the catalogue list,
                // e.g. the third entry gets "3". The download path uses the same number, so
                // reordering the catalogue changes both.
                int id = catalogue.subtitles.indexOf(subtitle) + 1;
                JsonObject item = new JsonObject();
                item.addProperty("IDSubtitleFile", String.valueOf(id));
                item.addProperty("SubFileName", subtitle.file);
                item.addProperty("SubLanguageID", subtitle.language);
                item.addProperty("SubFormat", subtitle.file.substring(subtitle.file.lastIndexOf('.') + 1));
                item.addProperty("SubSize", String.valueOf(subtitle.content.getBytes(StandardCharsets.UTF_8).length));
                item.addProperty("SubEncoding", "UTF-8");
                item.addProperty("MovieName", subtitle.name);
                item.addProperty("MovieReleaseName", subtitle.file.substring(0, subtitle.file.lastIndexOf('.')));
                // The real SubDownloadLink yields the file gzip-compressed. This one leads to
                // subtitleDownload, which sends the plain UTF-8 text, so a reader that gunzips the
                // body would fail on it.
                item.addProperty("SubDownloadLink", base + "/download/" + id + "/" + encode(subtitle.file).replace("+", "%20"));
                response.add(item);
            }
        }
        return json(response);
    }

    /** /download/N/FILE: the content of the N-th subtitle of the catalogue. */
    private Reply subtitleDownload(String path) {
        String[] parts = path.split("/");
        try {
            Catalogue.Subtitle subtitle = catalogue.subtitles.get(Integer.parseInt(parts[2]) - 1);
            return new Reply(200, "text/plain; charset=utf-8", subtitle.content.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return text(404, "Not found: " + path);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.putIfAbsent(key, value);
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8",
                ascii(new Gson().toJson(json)).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes characters outside ASCII as \\uXXXX, so readers taking the body as Latin-1 get them right. */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder(json.length());
        for (char c : json.toCharArray()) {
            if (c < 0x80) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** PT1H2M14S gives 1:02:14, PT4M3S 4:03, PT59S 0:59. */
    static String clock(String isoDuration) {
        long seconds = Duration.parse(isoDuration).getSeconds();
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    static String views(long views) {
        return NumberFormat.getIntegerInstance(Locale.US).format(views) + (views == 1 ? " view" : " views");
    }

    /** "3 years ago", "5 days ago", ... from the published instant to now. */
    static String ago(String published) {
        long seconds = Math.max(0, Duration.between(Instant.parse(published), Instant.now()).getSeconds());
        long[] sizes = {365L * 86400, 30L * 86400, 7L * 86400, 86400, 3600, 60, 1};
        String[] names = {"year", "month", "week", "day", "hour", "minute", "second"};
        for (int i = 0; i < sizes.length; i++) {
            long n = seconds / sizes[i];
            if (n > 0 || i == sizes.length - 1) {
                return n + " " + names[i] + (n == 1 ? "" : "s") + " ago";
            }
        }
        return "";
    }

    /** "Jun 12, 2021". */
    static String date(String published) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(Date.from(Instant.parse(published)));
    }
}
