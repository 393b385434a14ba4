// Stand-in for the app's REST server (not available here): the in-memory data of stubs/stubserver/StubServer,
// seeded from stubs/stubserver/seed.json, shaped as the app's models read it (data/network/model).
package stubserver;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class StubStore {

    /** A failed request: HTTP status and the message of its errors body. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final String baseUrl;
    private final int pageSize;
    final String maintenanceMessage;
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> stories = new LinkedHashMap<>();
    private final Map<String, List<String>> seriesStories = new LinkedHashMap<>();

    /** Per identity (the Basic auth user id): blocked user ids in blocking order, history newest first. */
    private final Map<String, List<String>> blocked = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> histories = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, String> tokens = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    StubStore(Map<String, Object> seed, String baseUrl) {
        this.baseUrl = baseUrl;
        this.pageSize = ((Number) seed.get("page_size")).intValue();
        this.maintenanceMessage = (String) seed.get("maintenance_message");
        for (Map<String, Object> u : (List<Map<String, Object>>) seed.get("users")) users.put((String) u.get("id"), u);
        for (Map<String, Object> t : (List<Map<String, Object>>) seed.get("tags")) tags.put((String) t.get("id"), t);
        for (Map<String, Object> s : (List<Map<String, Object>>) seed.get("stories")) stories.put((String) s.get("id"), s);
        for (Map<String, Object> se : (List<Map<String, Object>>) seed.get("series")) {
            seriesStories.put((String) se.get("id"), (List<String>) se.get("story_ids"));
        }
    }

    /** Registers an unknown id:pass pair on first sight; a known id must come with its password. */
    synchronized void authenticate(String identity, String password) {
        String known = passwords.putIfAbsent(identity, password);
        if (known != null && !known.equals(password)) throw new Failure(401, "wrong credentials for " + identity);
    }

    // ---- reading lists

    synchronized List<Object> tagList() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : tags.values()) out.add(tag(t));
        return out;
    }

    synchronized Map<String, Object> listByTag(String identity, String tagId, String cursor) {
        if (tagId == null || tagId.isEmpty()) throw new Failure(400, "tag_id is required");
        if (!tags.containsKey(tagId)) throw new Failure(404, "tag not found: " + tagId);
        return pickupPage(identity, s -> tagIds(s).contains(tagId), NEWEST, cursor, false);
    }

    synchronized Map<String, Object> listByUsers(String identity, String cursor) {
        return pickupPage(identity, s -> !Boolean.TRUE.equals(s.get("is_official")), NEWEST, cursor, false);
    }

    synchronized Map<String, Object> listRecommended(String identity, String cursor) {
        return pickupPage(identity, s -> Boolean.TRUE.equals(s.get("is_official")), NEWEST, cursor, true);
    }

    synchronized Map<String, Object> ranking(String identity, String cursor) {
        return pickupPage(identity, s -> true, MOST_LIKED, cursor, false);
    }

    synchronized Map<String, Object> blockedUsers(String identity, String cursor) {
        List<Object> all = new ArrayList<>();
        for (String id : blockedOf(identity)) all.add(user(users.get(id)));
        return page(all, cursor);
    }

    synchronized Map<String, Object> historyList(String identity, String cursor) {
        return page(new ArrayList<>(historyOf(identity)), cursor);
    }

    // ---- by id

    synchronized Map<String, Object> story(String identity, String id) {
        Map<String, Object> out = storyJson(identity, existingStory(id));
        out.put("script_body", existingStory(id).get("script_body"));
        return out;
    }

    /** Other visible stories sharing a tag with the story, most liked first. */
    synchronized List<Object> related(String identity, String id) {
        List<String> storyTags = tagIds(existingStory(id));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : visible(identity, s -> !id.equals(s.get("id"))
                && !Collections.disjoint(storyTags, tagIds(s)), MOST_LIKED)) {
            out.add(storyJson(identity, s));
        }
        return out;
    }

    // ---- changes

    synchronized void putHistory(String identity, Object storyId, Object index) {
        if (!(storyId instanceof String) || !(index instanceof Number)) throw new Failure(400, "story_id and index are required");
        Map<String, Object> s = existingStory((String) storyId);
        List<Map<String, Object>> list = historyOf(identity);
        Map<String, Object> old = historyFor(identity, (String) storyId);
        String now = LocalDateTime.now(ZoneId.of("Asia/Tokyo")).format(TIME);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", "h-" + storyId);
        h.put("story", partialStory(s));
        h.put("index", ((Number) index).intValue());
        h.put("is_finished", ((Number) index).intValue() >= ((Number) s.get("length")).intValue() - 1);
        h.put("created_at", old != null ? old.get("created_at") : now);
        h.put("updated_at", now);
        list.remove(old);
        list.add(0, h);
    }

    synchronized void block(String identity, String userId, boolean block) {
        if (!users.containsKey(userId)) throw new Failure(404, "user not found: " + userId);
        List<String> list = blockedOf(identity);
        list.remove(userId);
        if (block) list.add(userId);
    }

    synchronized int report(String identity, String storyId, Map<String, Object> body) {
        existingStory(storyId);
        Map<String, Object> r = new LinkedHashMap<>(body);
        r.put("story_id", storyId);
        r.put("reporter", identity);
        reports.add(r);
        return reports.size();
    }

    synchronized void insertToken(String identity, Object token) {
        if (!(token instanceof String) || ((String) token).isEmpty()) throw new Failure(400, "firebase_instance_id is required");
        tokens.put(identity, (String) token);
    }

    // ---- shapes

    private static final Comparator<Map<String, Object>> NEWEST =
            Comparator.comparing((Map<String, Object> s) -> (String) s.get("published_at")).reversed();
    private static final Comparator<Map<String, Object>> MOST_LIKED =
            Comparator.comparing((Map<String, Object> s) -> ((Number) s.get("like_count")).intValue()).reversed();

    private Map<String, Object> pickupPage(String identity, Predicate<Map<String, Object>> filter,
                                           Comparator<Map<String, Object>> order, String cursor, boolean pickup) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> s : visible(identity, filter, order)) all.add(storyJson(identity, s));
        Map<String, Object> page = page(all, cursor);
        List<Object> pickupItems = new ArrayList<>();
        if (pickup && startOf(cursor) == 0) {
            for (Map<String, Object> s : visible(identity, p -> Boolean.TRUE.equals(p.get("pickup")), order)) {
                pickupItems.add(storyJson(identity, s));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pickup_items", pickupItems);
        out.putAll(page);
        return out;
    }

    /** A cursor page: the items, then the cursor of the next page ("" on the last page). */
    private Map<String, Object> page(List<Object> all, String cursor) {
        int start = startOf(cursor);
        if (start > all.size()) throw new Failure(400, "invalid cursor: " + cursor);
        int end = Math.min(all.size(), start + pageSize);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", new ArrayList<>(all.subList(start, end)));
        out.put("cursor", end < all.size() ? String.valueOf(end) : "");
        return out;
    }

    private static int startOf(String cursor) {
        if (cursor == null || cursor.isEmpty()) return 0;
        try {
            int start = Integer.parseInt(cursor);
            if (start >= 0) return start;
        } catch (NumberFormatException ignored) {
        }
        throw new Failure(400, "invalid cursor: " + cursor);
    }

    /** Stories passing the filter, without those of users the identity has blocked. */
    private List<Map<String, Object>> visible(String identity, Predicate<Map<String, Object>> filter,
                                              Comparator<Map<String, Object>> order) {
        List<String> hidden = blockedOf(identity);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : stories.values()) {
            if (filter.test(s) && !hidden.contains(s.get("user_id"))) out.add(s);
        }
        out.sort(order);
        return out;
    }

    private Map<String, Object> storyJson(String identity, Map<String, Object> s) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", s.get("id"));
        out.put("user", user(users.get(s.get("user_id"))));
        out.put("tag_ids", tagIds(s));
        List<Object> storyTags = new ArrayList<>();
        for (String t : tagIds(s)) storyTags.add(tag(tags.get(t)));
        out.put("tag", storyTags);
        out.put("history", historyFor(identity, (String) s.get("id")));
        String seriesId = seriesOf((String) s.get("id"));
        if (seriesId != null) {
            List<String> ids = seriesStories.get(seriesId);
            int position = ids.indexOf(s.get("id"));
            Map<String, Object> series = new LinkedHashMap<>();
            series.put("next_story", position + 1 < ids.size() ? partialStory(stories.get(ids.get(position + 1))) : null);
            series.put("previous_story", position > 0 ? partialStory(stories.get(ids.get(position - 1))) : null);
            series.put("current_position", position + 1);
            series.put("length", ids.size());
            out.put("series_id", seriesId);
            out.put("series_index", position + 1);
            out.put("series", series);
        }
        out.put("title", s.get("title"));
        out.put("description", s.get("description"));
        out.put("thumbnail_url", url(s.get("thumbnail")));
        out.put("script_format_version", s.get("script_format_version"));
        out.put("length", ((Number) s.get("length")).intValue());
        out.put("status", s.get("status"));
        out.put("is_official", s.get("is_official"));
        out.put("like_count", ((Number) s.get("like_count")).intValue());
        out.put("opening", s.get("opening"));
        return out;
    }

    private Map<String, Object> partialStory(Map<String, Object> s) {
        String seriesId = seriesOf((String) s.get("id"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", s.get("id"));
        out.put("user_id", s.get("user_id"));
        out.put("user", user(users.get(s.get("user_id"))));
        out.put("tag_ids", tagIds(s));
        out.put("series_id", seriesId != null ? seriesId : "");
        out.put("series_index", seriesId != null ? seriesStories.get(seriesId).indexOf(s.get("id")) + 1 : 0);
        out.put("title", s.get("title"));
        out.put("description", s.get("description") != null ? s.get("description") : "");
        out.put("thumbnail_url", url(s.get("thumbnail")));
        out.put("script_format_version", s.get("script_format_version"));
        out.put("length", ((Number) s.get("length")).intValue());
        out.put("status", s.get("status"));
        out.put("is_official", s.get("is_official"));
        out.put("like_count", ((Number) s.get("like_count")).intValue());
        out.put("opening", s.get("opening"));
        out.put("created_at", s.get("created_at"));
        out.put("updated_at", s.get("updated_at"));
        out.put("published_at", s.get("published_at"));
        return out;
    }

    private Map<String, Object> user(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", u.get("id"));
        out.put("name", u.get("name"));
        out.put("profile", u.get("profile"));
        out.put("thumbnail_url", url(u.get("thumbnail")));
        return out;
    }

    /** Seed tags have the model's keys; null values are left out when written. */
    private static Map<String, Object> tag(Map<String, Object> t) {
        return t;
    }

    // ---- lookups

    private Map<String, Object> existingStory(String id) {
        Map<String, Object> s = id == null ? null : stories.get(id);
        if (s == null) throw new Failure(404, "story not found: " + id);
        return s;
    }

    @SuppressWarnings("unchecked")
    private static List<String> tagIds(Map<String, Object> s) {
        return s.get("tag_ids") != null ? (List<String>) s.get("tag_ids") : Collections.<String>emptyList();
    }

    private String seriesOf(String storyId) {
        for (Map.Entry<String, List<String>> e : seriesStories.entrySet()) {
            if (e.getValue().contains(storyId)) return e.getKey();
        }
        return null;
    }

    private Map<String, Object> historyFor(String identity, String storyId) {
        for (Map<String, Object> h : historyOf(identity)) {
            if (storyId.equals(((Map<?, ?>) h.get("story")).get("id"))) return h;
        }
        return null;
    }

    private List<Map<String, Object>> historyOf(String identity) {
        return histories.computeIfAbsent(identity, k -> new ArrayList<>());
    }

    private List<String> blockedOf(String identity) {
        return blocked.computeIfAbsent(identity, k -> new ArrayList<>());
    }

    private String url(Object path) {
        return path == null ? null : baseUrl + ((String) path).substring(1);
    }
}
