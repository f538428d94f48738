/*
 * Tests search-word counts, click counts, tag matching and related-row lookup against the local
 * search server. Hot words come only from searches: the search helper runs getFullTextData a set
 * number of times, so each word's count in each category is known. The tests then read the counts
 * back with filters, limits and clearing, and check tag match and related info against the same
 * server state.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Search words, click heat, tag match and related info through the three clients.
 */
public class SearchWordsTest extends SearchServerTestBase {
    private final InteligentSearchRestSdk restSdk = new InteligentSearchRestSdk();
    private final InteligentSearchRestNewSdk newSdk = new InteligentSearchRestNewSdk();

    @Test
    public void hotWordsCountSearchesPerCategory() {
        // Counts set up here: H1 has 医院 three times and 学校 once, H2 has 医疗 twice, and the four
        // empty searches in H2 add no word.
        search("H1", "医院", 3);
        search("H1", "学校", 1);
        search("H2", "医疗", 2);
        search("H2", "", 4);

        // With no filters, words from all categories are ranked by count, highest first.
        assertEquals(JSON.parse("[{\"word\":\"医院\",\"count\":3},{\"word\":\"医疗\",\"count\":2},{\"word\":\"学校\",\"count\":1}]"),
                custom(this.restSdk.getHotWords("", 10, "")));
        // The first argument keeps 医院 and 医疗, which contain 医, and drops 学校.
        assertEquals(Arrays.asList("医院", "医疗"), words(this.restSdk.getHotWords("医", 10, "")));
        // The second argument caps the list, so 1 leaves only the top word.
        assertEquals(Arrays.asList("医院"), words(this.restSdk.getHotWords("", 1, "")));
        // When categories are named, a cap of 1 still returns both of H1's words, and H1;H2
        // returns all three, ranked by count.
        assertEquals(Arrays.asList("医院", "学校"), words(this.restSdk.getHotWords("", 1, "H1")));
        assertEquals(Arrays.asList("医院", "医疗", "学校"), words(this.restSdk.getHotWords("", 1, "H1;H2")));

        // cleanAllHot with a number clears only that category's words; an empty argument clears
        // every category.
        reply(this.restSdk.cleanAllHot("H1"));
        assertEquals(Arrays.asList("医疗"), words(this.restSdk.getHotWords("", 10, "")));
        reply(this.restSdk.cleanAllHot(""));
        assertEquals(new JSONArray(), custom(this.restSdk.getHotWords("", 10, "")));
    }

    @Test
    public void heatTagsAndRelatedInfoThroughNewSdk() {
        // Clicks are counted per id. The third call is a1's second click and answers count 2, so
        // each call is counted before the reply, and b2's click is counted separately.
        reply(this.newSdk.heatStatistics(BASE, "a1"));
        reply(this.newSdk.heatStatistics(BASE, "b2"));
        JSONObject clicks = (JSONObject) custom(this.newSdk.heatStatistics(BASE, "a1"));
        assertEquals("a1", clicks.getString("id"));
        assertEquals(2, clicks.getIntValue("count"));

        search("T1", "学校", 1);
        search("T2", "医院", 2);
        search("T1", "公园", 3);
        // Only searched words found in the text are returned, most-searched first. The cap of 1
        // keeps 医院 (searched twice) over 学校 (once), and 公园 is absent because the text lacks it.
        assertEquals(Arrays.asList("医院"), custom(this.newSdk.tagMatch(BASE, "医院和学校", "1")));
        assertEquals(Arrays.asList("医院", "学校"), custom(this.newSdk.tagMatch(BASE, "医院和学校", "5")));

        reply(this.newSdk.addOrUpdateIndex(BASE, "R1",
                Arrays.asList(row("1", "人民医院", "5"), row("2", "学校", "9")), null));
        reply(this.newSdk.addOrUpdateIndex(BASE, "R2",
                Arrays.asList(row("3", "医院新闻", "12"), row("4", "中医院", "7")), null));
        reply(this.newSdk.addOrUpdateIndex(BASE, "R3", Arrays.asList(row("5", "医院", "99")), null));
        // The candidates are rows 1, 3 and 4 from R1 and R2; R3's row 5 is outside the listed
        // categories. Sorting by hits with a limit of 2 gives 3 (12) then 4 (7), so 12 ranks above
        // 7 as a number. The fields are cut to id and title.
        assertEquals(JSON.parse("[{\"id\":\"3\",\"title\":\"医院新闻\"},{\"id\":\"4\",\"title\":\"中医院\"}]"),
                custom(this.newSdk.getRelatedInfo(BASE, "", "医院", "F", "title", "R1;R2", "title", "0", 2, "hits",
                        "id;title")));
        // With no sort or field list, rows come in category and insertion order and keep every
        // field, so hits is still present.
        JSONArray unsorted = (JSONArray) custom(this.newSdk.getRelatedInfo(BASE, "", "医院", "", "", "R1;R2", "title",
                "0", 10, "", ""));
        assertEquals(Arrays.asList("1", "3", "4"), ids(unsorted));
        assertEquals("5", unsorted.getJSONObject(0).getString("hits"));
    }

    @Test
    public void apiGateCountsSearchWordsAndRelatesRows() {
        InteligentSearchApiGateSdk gate = new InteligentSearchApiGateSdk();
        String rest = BASE + "/rest/inteligentSearch/";
        // Two gateway searches for the word in category A count it twice, even though nothing has
        // been indexed yet.
        for (int i = 0; i < 2; i++) {
            gate.getFullTextDataNew("token", rest + "getFullTextDataNew", "", "0", "10", "", "", "联系方式", "", "",
                    "", "", "A", null, "", 0, "", null, null, null, "", "", null, 0, "", false, false, "");
        }
        assertEquals(JSON.parse("[{\"word\":\"联系方式\",\"count\":2}]"),
                custom(gate.getHotWords("token", rest + "getHotWords", "", 10, "A")));

        reply(gate.addOrUpdateIndex("token", rest + "addOrUpdateIndex", "A",
                Arrays.asList(row("1", "联系方式", "1"), row("2", "地址", "2")), null));
        // The gateway lookup for 联系 finds row 1's title 联系方式 and returns only the title field.
        JSONArray related = (JSONArray) custom(gate.getRelatedInfo("token", rest + "getRelatedInfo", "", "联系", "",
                "", "A", "", "0", 10, "", "title"));
        assertEquals(JSON.parse("[{\"title\":\"联系方式\"}]"), related);
    }

    /**
     * Runs the same full-text search times times, so the word's count rises by one per call; reply
     * checks that each call succeeds.
     */
    private void search(String cnum, String wd, int times) {
        for (int i = 0; i < times; i++) {
            reply(this.restSdk.getFullTextData("", "0", "10", "", "", wd, "", "", "", cnum, null,
                    "", 0, "", null, null, "", "", null, 0, ""));
        }
    }

    private static Object custom(String reply) {
        return reply(reply).get("custom");
    }

    private static List<String> words(String reply) {
        List<String> words = new ArrayList<>();
        for (Object item : (JSONArray) custom(reply)) {
            words.add(((JSONObject) item).getString("word"));
        }
        return words;
    }

    private static List<String> ids(JSONArray rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(((JSONObject) row).getString("id"));
        }
        return ids;
    }

    private static Map<String, Object> row(String id, String title, String hits) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("title", title);
        row.put("hits", hits);
        return row;
    }
}
