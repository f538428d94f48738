package searchstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Replacement for the search service, which cannot be had here: a small in-memory HTTP server
 * that answers the SDK's calls at any path ending in /rest/&lt;group&gt;/&lt;name&gt;. It keeps
 * categories, index rows, search words, clicks and the robot's knowledge items in memory, and
 * checks no token.
 */
public class SearchServer implements HttpHandler {
    /** Categories by number: categoryNum, categoryName, parentcnum, columnconfigs. */
    private final Map<String, JSONObject> categories = new LinkedHashMap<>();
    /** Index rows per category number, keyed by each row's id as text. */
    private final Map<String, Map<String, JSONObject>> rows = new LinkedHashMap<>();
    /** Search-word counts per category number. */
    private final Map<String, Map<String, Integer>> words = new LinkedHashMap<>();
    /** Click counts by id. */
    private final Map<String, Integer> clicks = new LinkedHashMap<>();
    /** Knowledge items per robot number, keyed by yewuguid. */
    private final Map<String, Map<String, JSONObject>> knowledge = new LinkedHashMap<>();

    /**
     * Starts a server with empty state on localhost at the given port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new SearchServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("Search service replacement listening on http://localhost:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JSONObject reply = null;
        if ("POST".equals(exchange.getRequestMethod()) && path.length >= 3 && "rest".equals(path[path.length - 3])) {
            JSONObject body = JSON.parseObject(readBody(exchange.getRequestBody()));
            reply = answer(path[path.length - 1], body == null ? new JSONObject() : body);
        }
        byte[] bytes = reply == null ? new byte[0]
                : JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Answers one call by its name, or null for a name it does not know.
     */
    private JSONObject answer(String name, JSONObject body) {
        switch (name) {
            case "addCategory":
                return addCategory(body);
            case "getCategoryList":
                return getCategoryList(body);
            case "getCategoryFieldList":
                return getCategoryFieldList(body);
            case "updateCategory":
                return updateCategory(body);
            case "deleteCategoryByNum":
                return deleteCategoryByNum(body);
            case "addOrUpdateIndex":
                return addOrUpdateIndex(body);
            case "deleteIndexByIds":
                return deleteIndexByIds(body);
            case "deleteAll":
                return deleteAll(body);
            case "deleteByCondition":
                return deleteByCondition(body);
            case "updateFields":
                return updateFields(body);
            case "getFullTextData":
            case "getFullTextDataNew":
            case "getFullTextDataWithTimeOut":
                return search(body);
            case "getHotWords":
                return getHotWords(body);
            case "cleanAllHot":
                return cleanAllHot(body);
            case "heatStatistics":
                return heatStatistics(body);
            case "tagMatch":
                return tagMatch(body);
            case "getRelatedInfo":
                return getRelatedInfo(body);
            case "pushData":
                return pushData(body);
            case "updateDataByYewuGuid":
                return updateDataByYewuGuid(body);
            case "deleteDataByYewuGuid":
                return deleteDataByYewuGuid(body);
            case "semantic":
                return semantic(body);
            case "prompt":
                return prompt(body);
            case "getRobotNumByPlatformguid":
                return getRobotNumByPlatformguid(body);
            default:
                return null;
        }
    }

    private JSONObject addCategory(JSONObject body) {
        JSONObject category = (JSONObject) parsed(body, "category");
        String num = category.getString("categoryNum");
        category.put("parentcnum", body.getString("parentcnum"));
        JSONArray configs = (JSONArray) parsed(body, "columnconfigs");
        category.put("columnconfigs", configs == null ? new JSONArray() : configs);
        this.categories.put(num, category);
        return success(single("categoryNum", num));
    }

    private JSONObject getCategoryList(JSONObject body) {
        String parent = text(body, "categorynum");
        List<JSONObject> children = new ArrayList<>();
        for (JSONObject category : this.categories.values()) {
            if (parent.equals(text(category, "parentcnum"))) {
                children.add(category);
            }
        }
        return success(page(children, intOf(body, "start", 0), intOf(body, "pagesize", 10)));
    }

    private JSONObject getCategoryFieldList(JSONObject body) {
        String num = text(body, "categorynum");
        Set<String> fields = new LinkedHashSet<>();
        for (JSONObject category : this.categories.values()) {
            if (num.isEmpty() || inTree(category.getString("categoryNum"), num)) {
                for (Object config : category.getJSONArray("columnconfigs")) {
                    fields.add(((JSONObject) config).getString("fieldName"));
                }
            }
        }
        return success(fields);
    }

    private JSONObject updateCategory(JSONObject body) {
        String num = text(body, "categorynum");
        JSONObject stored = this.categories.get(num);
        if (stored == null) {
            return failure("Category " + num + " does not exist");
        }
        JSONObject category = (JSONObject) parsed(body, "category");
        if (category != null) {
            // The SDK writes the null properties that are to stay as ""; the number stays too.
            for (Map.Entry<String, Object> entry : category.entrySet()) {
                if (!"categoryNum".equals(entry.getKey()) && !text(category, entry.getKey()).isEmpty()) {
                    stored.put(entry.getKey(), entry.getValue());
                }
            }
        }
        JSONArray configs = (JSONArray) parsed(body, "columnconfigs");
        if (configs != null) {
            stored.put("columnconfigs", configs);
        }
        return success(single("categoryNum", num));
    }

    private JSONObject deleteCategoryByNum(JSONObject body) {
        String num = text(body, "categorynum");
        if (this.categories.remove(num) == null) {
            return failure("Category " + num + " does not exist");
        }
        this.rows.remove(num);
        return success(null);
    }

    private JSONObject addOrUpdateIndex(JSONObject body) {
        return storeAll(this.rows, text(body, "categorynum"), (JSONArray) parsed(body, "data"), "id");
    }

    private JSONObject deleteIndexByIds(JSONObject body) {
        JSONArray ids = (JSONArray) parsed(body, "ids");
        int removed = 0;
        for (Map<String, JSONObject> stored : rowsOf(split(body, "categorynums"))) {
            for (Object id : ids) {
                removed += stored.remove(String.valueOf(id)) == null ? 0 : 1;
            }
        }
        return success(single("count", removed));
    }

    private JSONObject deleteAll(JSONObject body) {
        int removed = 0;
        for (Map<String, JSONObject> stored : rowsOf(split(body, "categorynums"))) {
            removed += stored.size();
            stored.clear();
        }
        return success(single("count", removed));
    }

    private JSONObject deleteByCondition(JSONObject body) {
        JSONObject condition = (JSONObject) parsed(body, "condition");
        String num = text(body, "categorynum");
        List<String> nums = num.isEmpty() ? Collections.<String>emptyList() : Collections.singletonList(num);
        int removed = 0;
        for (Map<String, JSONObject> stored : rowsOf(nums)) {
            int before = stored.size();
            stored.values().removeIf(row -> condition == null || condition.entrySet().stream()
                    .allMatch(entry -> text(row, entry.getKey()).equals(String.valueOf(entry.getValue()))));
            removed += before - stored.size();
        }
        return success(single("count", removed));
    }

    private JSONObject updateFields(JSONObject body) {
        JSONArray conditions = (JSONArray) parsed(body, "fieldCondition");
        int changed = 0;
        for (JSONObject row : this.rows.getOrDefault(text(body, "num"), Collections.emptyMap()).values()) {
            boolean rowChanged = false;
            for (Object item : conditions) {
                JSONObject condition = (JSONObject) item;
                String from = condition.getString("fromField");
                String to = condition.getString("toField");
                if (row.containsKey(from) && !text(row, from).equals(text(row, to))) {
                    row.put(to, row.get(from));
                    rowChanged = true;
                }
            }
            changed += rowChanged ? 1 : 0;
        }
        return success(single("count", changed));
    }

    /**
     * The one search behind getFullTextData, getFullTextDataNew and getFullTextDataWithTimeOut.
     */
    private JSONObject search(JSONObject body) {
        String cnum = text(body, "cnum");
        String wd = text(body, "wd");
        List<String> fields = split(body, "fields");
        JSONArray conditions = (JSONArray) parsed(body, "condition");
        JSONArray times = (JSONArray) parsed(body, "time");
        JSONArray ranges = (JSONArray) parsed(body, "searchRange");
        List<JSONObject> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, JSONObject>> entry : this.rows.entrySet()) {
            if (!cnum.isEmpty() && !inTree(entry.getKey(), cnum)) {
                continue;
            }
            for (JSONObject row : entry.getValue().values()) {
                if (contains(row, fields, wd) && all(conditions, c -> meetsCondition(row, c))
                        && all(times, t -> inTime(row, t)) && all(ranges, r -> inRange(row, r))) {
                    found.add(row);
                }
            }
        }
        if (!wd.isEmpty()) {
            this.words.computeIfAbsent(cnum, k -> new LinkedHashMap<>()).merge(wd, 1, Integer::sum);
        }
        int rn = intOf(body, "rn", 10);
        JSONObject reply = success(page(found, intOf(body, "pn", 0), rn));
        reply.put("total", found.size());
        reply.put("pagesize", rn);
        return reply;
    }

    private boolean meetsCondition(JSONObject row, JSONObject condition) {
        String value = text(row, condition.getString("fieldName"));
        Object equal = condition.get("equal");
        if (equal != null) {
            String wanted = String.valueOf(equal);
            if (!condition.getBooleanValue("isLike")) {
                if (!value.equals(wanted)) {
                    return false;
                }
            }
            else if ("1".equals(condition.getString("likeType")) ? !value.startsWith(wanted)
                    : "2".equals(condition.getString("likeType")) ? !value.endsWith(wanted) : !value.contains(wanted)) {
                return false;
            }
        }
        Object notEqual = condition.get("notEqual");
        if (notEqual != null && value.equals(String.valueOf(notEqual))) {
            return false;
        }
        JSONArray equalList = condition.getJSONArray("equalList");
        if (equalList != null && !texts(equalList).contains(value)) {
            return false;
        }
        JSONArray notEqualList = condition.getJSONArray("notEqualList");
        return notEqualList == null || !texts(notEqualList).contains(value);
    }

    private boolean inTime(JSONObject row, JSONObject time) {
        String value = text(row, time.getString("fieldName"));
        String day = value.length() > 10 ? value.substring(0, 10) : value;
        String start = text(time, "startTime");
        String end = text(time, "endTime");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private boolean inRange(JSONObject row, JSONObject range) {
        String value = text(row, range.getString("fieldName"));
        String start = text(range, "start");
        String end = text(range, "end");
        return (start.isEmpty() || compare(value, start) >= 0) && (end.isEmpty() || compare(value, end) <= 0);
    }

    private JSONObject getHotWords(JSONObject body) {
        List<String> nums = split(body, "categorynums");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Integer>> entry : this.words.entrySet()) {
            if (nums.isEmpty() || nums.contains(entry.getKey())) {
                entry.getValue().forEach((word, count) -> counts.merge(word, count, Integer::sum));
            }
        }
        String wd = text(body, "wd");
        counts.keySet().removeIf(word -> !word.contains(wd));
        JSONArray hot = new JSONArray();
        for (Map.Entry<String, Integer> entry : mostFirst(counts)) {
            JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
            item.put("word", entry.getKey());
            item.put("count", entry.getValue());
            hot.add(item);
        }
        return success(nums.isEmpty() ? page(hot, 0, intOf(body, "limit", 10)) : hot);
    }

    private JSONObject cleanAllHot(JSONObject body) {
        List<String> nums = split(body, "categorynums");
        if (nums.isEmpty()) {
            this.words.clear();
        }
        else {
            this.words.keySet().removeAll(nums);
        }
        return success(null);
    }

    private JSONObject heatStatistics(JSONObject body) {
        String id = text(body, "id");
        JSONObject custom = single("id", id);
        custom.put("count", this.clicks.merge(id, 1, Integer::sum));
        return success(custom);
    }

    private JSONObject tagMatch(JSONObject body) {
        String title = text(body, "title");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Integer> perCategory : this.words.values()) {
            perCategory.forEach((word, count) -> counts.merge(word, count, Integer::sum));
        }
        List<String> tags = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : mostFirst(counts)) {
            if (title.contains(entry.getKey())) {
                tags.add(entry.getKey());
            }
        }
        return success(page(tags, 0, intOf(body, "rn", 10)));
    }

    private JSONObject getRelatedInfo(JSONObject body) {
        String wd = text(body, "wd");
        List<String> toFields = split(body, "toFields");
        List<JSONObject> found = new ArrayList<>();
        for (String num : split(body, "toCategorys")) {
            for (JSONObject row : this.rows.getOrDefault(num, Collections.emptyMap()).values()) {
                if (contains(row, toFields, wd)) {
                    found.add(row);
                }
            }
        }
        String sortField = text(body, "sortField");
        if (!sortField.isEmpty()) {
            found.sort((a, b) -> compare(text(b, sortField), text(a, sortField)));
        }
        List<String> reFields = split(body, "re_fields");
        List<JSONObject> related = new ArrayList<>();
        for (JSONObject row : page(found, 0, intOf(body, "limit", 10))) {
            JSONObject cut = row;
            if (!reFields.isEmpty()) {
                cut = new JSONObject(new LinkedHashMap<String, Object>());
                for (String field : reFields) {
                    if (row.containsKey(field)) {
                        cut.put(field, row.get(field));
                    }
                }
            }
            related.add(cut);
        }
        return success(related);
    }

    private JSONObject pushData(JSONObject body) {
        return storeAll(this.knowledge, text(body, "cnum"), (JSONArray) parsed(body, "knowledge"), "yewuguid");
    }

    private JSONObject updateDataByYewuGuid(JSONObject body) {
        JSONArray items = (JSONArray) parsed(body, "knowledge");
        Map<String, JSONObject> stored = this.knowledge.getOrDefault(text(body, "cnum"), Collections.emptyMap());
        int replaced = 0;
        for (Object item : items) {
            String guid = text((JSONObject) item, "yewuguid");
            if (stored.containsKey(guid)) {
                stored.put(guid, (JSONObject) item);
                replaced++;
            }
        }
        return success(single("count", replaced));
    }

    private JSONObject deleteDataByYewuGuid(JSONObject body) {
        JSONArray guids = (JSONArray) parsed(body, "yewuguid");
        Map<String, JSONObject> stored = this.knowledge.getOrDefault(text(body, "cnum"), Collections.emptyMap());
        int removed = 0;
        for (Object guid : guids) {
            removed += stored.remove(String.valueOf(guid)) == null ? 0 : 1;
        }
        return success(single("count", removed));
    }

    private JSONObject semantic(JSONObject body) {
        String cnum = text(body, "cnum");
        Set<Integer> asked = new HashSet<>();
        text(body, "wd").codePoints().forEach(asked::add);
        JSONObject best = null;
        int bestScore = 0;
        for (Map.Entry<String, Map<String, JSONObject>> entry : this.knowledge.entrySet()) {
            if (!cnum.isEmpty() && !cnum.equals(entry.getKey())) {
                continue;
            }
            for (JSONObject item : entry.getValue().values()) {
                Set<Integer> shared = new HashSet<>();
                text(item, "qname").codePoints().filter(asked::contains).forEach(shared::add);
                if (shared.size() > bestScore) {
                    bestScore = shared.size();
                    best = new JSONObject(new LinkedHashMap<String, Object>());
                    best.put("qname", item.getString("qname"));
                    best.put("answerinfo", item.getString("answerinfo"));
                    best.put("cnum", entry.getKey());
                    best.put("score", bestScore);
                }
            }
        }
        return success(best);
    }

    private JSONObject prompt(JSONObject body) {
        String cnum = text(body, "cnum");
        String wd = text(body, "wd");
        int cl = intOf(body, "cl", 0);
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject item : this.knowledge.getOrDefault(cnum, Collections.emptyMap()).values()) {
            if (text(item, "qname").contains(wd)) {
                String answer = text(item, "answerinfo");
                JSONObject match = new JSONObject(new LinkedHashMap<String, Object>());
                match.put("qname", item.getString("qname"));
                match.put("answerinfo", cl > 0 && answer.length() > cl ? answer.substring(0, cl) : answer);
                match.put("yewuguid", item.getString("yewuguid"));
                matches.add(match);
            }
        }
        JSONObject custom = single("list", page(matches, 0, intOf(body, "limit", 10)));
        custom.put("cnum", cnum);
        return success(custom);
    }

    private JSONObject getRobotNumByPlatformguid(JSONObject body) {
        String platformguid = text(body, "platformguid");
        List<String> nums = new ArrayList<>();
        for (Map.Entry<String, Map<String, JSONObject>> entry : this.knowledge.entrySet()) {
            if (entry.getValue().values().stream().anyMatch(item -> platformguid.equals(text(item, "platformguid")))) {
                nums.add(entry.getKey());
            }
        }
        return success(nums);
    }

    /**
     * Whether the category lies in root's tree: it is root, or its parentcnum chain leads there.
     */
    private boolean inTree(String num, String root) {
        String current = num;
        for (int steps = 0; current != null && steps <= this.categories.size(); steps++) {
            if (current.equals(root)) {
                return true;
            }
            JSONObject category = this.categories.get(current);
            current = category == null ? null : category.getString("parentcnum");
        }
        return false;
    }

    /**
     * Stores each item under num by its key's text, replacing an item with that key.
     */
    private static JSONObject storeAll(Map<String, Map<String, JSONObject>> state, String num, JSONArray items,
            String key) {
        Map<String, JSONObject> stored = state.computeIfAbsent(num, k -> new LinkedHashMap<>());
        for (Object item : items) {
            stored.put(text((JSONObject) item, key), (JSONObject) item);
        }
        return success(single("count", items.size()));
    }

    /**
     * The row maps of the listed categories, of all categories when the list is empty.
     */
    private List<Map<String, JSONObject>> rowsOf(List<String> nums) {
        List<Map<String, JSONObject>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, JSONObject>> entry : this.rows.entrySet()) {
            if (nums.isEmpty() || nums.contains(entry.getKey())) {
                found.add(entry.getValue());
            }
        }
        return found;
    }

    /**
     * Whether wd is empty or the text of one of the fields (any field when none is named) holds it.
     */
    private static boolean contains(JSONObject row, List<String> fields, String wd) {
        if (wd.isEmpty()) {
            return true;
        }
        for (String field : fields.isEmpty() ? row.keySet() : fields) {
            if (text(row, field).contains(wd)) {
                return true;
            }
        }
        return false;
    }

    private static boolean all(JSONArray filters, Predicate<JSONObject> test) {
        return filters == null || filters.stream().allMatch(filter -> test.test((JSONObject) filter));
    }

    /**
     * Compares as numbers where both sides are numbers, else as text.
     */
    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        }
        catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static List<Map.Entry<String, Integer>> mostFirst(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        return entries;
    }

    private static <T> List<T> page(List<T> items, int start, int size) {
        int from = Math.min(Math.max(start, 0), items.size());
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + Math.max(size, 0))));
    }

    /**
     * A value that the SDK sends as JSON text is parsed once more; a list sent as it is comes back
     * as it is.
     */
    private static Object parsed(JSONObject body, String key) {
        Object value = body.get(key);
        return value instanceof String ? JSON.parse((String) value) : value;
    }

    /**
     * The parts of a ";"-joined value, without empty ones.
     */
    private static List<String> split(JSONObject body, String key) {
        List<String> parts = new ArrayList<>(Arrays.asList(text(body, key).split(";")));
        parts.removeIf(String::isEmpty);
        return parts;
    }

    private static String text(JSONObject object, String key) {
        Object value = object.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static List<String> texts(JSONArray values) {
        List<String> texts = new ArrayList<>();
        for (Object value : values) {
            texts.add(String.valueOf(value));
        }
        return texts;
    }

    private static int intOf(JSONObject body, String key, int fallback) {
        String value = text(body, key);
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static JSONObject single(String key, Object value) {
        JSONObject object = new JSONObject(new LinkedHashMap<String, Object>());
        object.put(key, value);
        return object;
    }

    private static JSONObject success(Object custom) {
        JSONObject reply = single("success", true);
        reply.put("msg", "Success");
        reply.put("custom", custom);
        return reply;
    }

    private static JSONObject failure(String msg) {
        JSONObject reply = single("success", false);
        reply.put("msg", msg);
        reply.put("custom", null);
        return reply;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
