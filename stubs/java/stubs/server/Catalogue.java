package stubs.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stands in for the data behind the online services the app calls (YouTube's videos, channels
 * and suggestions, and OpenSubtitles' subtitles): one catalogue file (stubs/media/catalogue.json)
 * read by ReplacementServer, with the searches the server answers from it.
 */
final class Catalogue {

    static final class Video {
        String id;
        String title;
        String channel;
        String channelId;
        String description;
        /** ISO-8601, e.g. PT4M13S. */
        String duration;
        long views;
        long likes;
        long comments;
        /** ISO-8601 instant, e.g. 2021-06-12T14:00:01Z. */
        String published;
        /** ISO 3166 country code of the region where the video is popular. */
        String region;
        /** Background colour of the generated thumbnail, e.g. #3366cc. */
        String thumbnail;
        Boolean embeddable;
    }

    static final class Subtitle {
        String name;
        String file;
        /** ISO 639-2 code, e.g. eng. */
        String language;
        String content;
    }

    List<Video> videos = new ArrayList<>();
    List<Subtitle> subtitles = new ArrayList<>();

    /** Words that say nothing about a video, left out when matching words. */
    private static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "a", "an", "the", "and", "or", "of", "to", "in", "on", "at", "for", "with", "is", "are",
            "it", "by", "from", "de", "la", "le", "les", "des", "du", "et", "en", "pour", "un", "une",
            "ve", "ile", "bir", "icin"));

    static Catalogue read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            Catalogue catalogue = new Gson().fromJson(reader, Catalogue.class);
            if (catalogue.videos == null) {
                catalogue.videos = new ArrayList<>();
            }
            if (catalogue.subtitles == null) {
                catalogue.subtitles = new ArrayList<>();
            }
            return catalogue;
        }
    }

    Video video(String id) {
        for (Video video : videos) {
            if (video.id.equals(id)) {
                return video;
            }
        }
        return null;
    }

    Video videoOfChannel(String channelId) {
        for (Video video : videos) {
            if (video.channelId.equals(channelId)) {
                return video;
            }
        }
        return null;
    }

    /** The first region named in the catalogue, or null for an empty catalogue. */
    String firstRegion() {
        return videos.isEmpty() ? null : videos.get(0).region;
    }

    /** The videos of a region, most viewed first. */
    List<Video> mostPopular(String region) {
        List<Video> result = new ArrayList<>();
        for (Video video : videos) {
            if (video.region.equalsIgnoreCase(region)) {
                result.add(video);
            }
        }
        result.sort(BY_VIEWS);
        return result;
    }

    /**
     * Videos holding any word of the query: a word in the title or channel counts twice, one only
     * in the description once; best score first, then most viewed.
     */
    List<Video> search(String query) {
        Set<String> queryWords = words(query);
        List<Video> result = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Video video : videos) {
            Set<String> titleWords = words(video.title + " " + video.channel);
            Set<String> descriptionWords = words(video.description);
            int score = 0;
            for (String word : queryWords) {
                if (titleWords.contains(word)) {
                    score += 2;
                } else if (descriptionWords.contains(word)) {
                    score += 1;
                }
            }
            if (score > 0) {
                result.add(video);
                scores.add(score);
            }
        }
        return sortByScore(result, scores);
    }

    /** Other videos sharing title words with the given one, or its channel; closest first. */
    List<Video> related(Video of) {
        Set<String> ofWords = words(of.title);
        List<Video> result = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Video video : videos) {
            if (video == of) {
                continue;
            }
            Set<String> shared = words(video.title);
            shared.retainAll(ofWords);
            int score = shared.size() + (video.channelId.equals(of.channelId) ? 1 : 0);
            if (score > 0) {
                result.add(video);
                scores.add(score);
            }
        }
        return sortByScore(result, scores);
    }

    /**
     * Completions of a typed prefix from the titles, lower case: whole titles starting with it
     * first, then the rest of titles from a word starting with it; most viewed first in each.
     */
    List<String> suggest(String prefix, int limit) {
        String typed = prefix.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        Set<String> whole = new LinkedHashSet<>();
        Set<String> inner = new LinkedHashSet<>();
        if (typed.isEmpty()) {
            return new ArrayList<>();
        }
        List<Video> byViews = new ArrayList<>(videos);
        byViews.sort(BY_VIEWS);
        for (Video video : byViews) {
            String title = video.title.toLowerCase(Locale.ROOT);
            if (title.startsWith(typed)) {
                whole.add(title);
                continue;
            }
            for (int i = 1; i < title.length(); i++) {
                if (!Character.isLetterOrDigit(title.charAt(i - 1)) && title.startsWith(typed, i)) {
                    inner.add(title.substring(i));
                    break;
                }
            }
        }
        List<String> result = new ArrayList<>(whole);
        for (String suggestion : inner) {
            if (!result.contains(suggestion)) {
                result.add(suggestion);
            }
        }
        return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    /**
     * Subtitles whose name or file name shares words with the query, in one of the languages
     * (comma separated ISO 639-2 codes, or "all"); most shared words first.
     */
    List<Subtitle> subtitles(String query, String languages) {
        Set<String> queryWords = words(query);
        Set<String> wanted = new HashSet<>(Arrays.asList(languages.toLowerCase(Locale.ROOT).split(",")));
        List<Subtitle> result = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Subtitle subtitle : subtitles) {
            if (!wanted.contains("all") && !wanted.contains(subtitle.language)) {
                continue;
            }
            Set<String> shared = words(subtitle.name + " " + subtitle.file);
            shared.retainAll(queryWords);
            if (!shared.isEmpty()) {
                result.add(subtitle);
                scores.add(shared.size());
            }
        }
        return sortByScore(result, scores);
    }

    /** The lower-case words of a text, without stop words. */
    static Set<String> words(String text) {
        Set<String> words = new LinkedHashSet<>();
        if (text == null) {
            return words;
        }
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty() && !STOP_WORDS.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    private static final Comparator<Video> BY_VIEWS = (a, b) -> Long.compare(b.views, a.views);

    private static <T> List<T> sortByScore(List<T> items, List<Integer> scores) {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            order.add(i);
        }
        order.sort((a, b) -> {
            int byScore = Integer.compare(scores.get(b), scores.get(a));
            if (byScore != 0) {
                return byScore;
            }
            T x = items.get(a);
            T y = items.get(b);
            if (x instanceof Video) {
                return BY_VIEWS.compare((Video) x, (Video) y);
            }
            return Integer.compare(a, b);
        });
        List<T> sorted = new ArrayList<>();
        for (int i : order) {
            sorted.add(items.get(i));
        }
        return sorted;
    }
}
