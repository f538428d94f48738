/*
 * Tests categories, index maintenance and full-text search through the three clients against the
 * local search server, which the base class restarts empty before each test. Each test builds its
 * own data and reads results back from the custom array of a reply, so each asserted list also
 * fixes the server's result order. InteligentSearchRestSdk takes its address from configuration,
 * InteligentSearchRestNewSdk takes BASE first, and the gateway client takes a token and the full
 * endpoint URL.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.search.inteligentsearch.sdk.domain.FieldCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.InteligentSearchCategory;
import com.quaralia.search.inteligentsearch.sdk.domain.InteligentSearchColumnConfig;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchTimeFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.searchRangeCodition;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Categories, index data and full-text search through the three clients.
 */
public class SearchServiceTest extends SearchServerTestBase {
    private final InteligentSearchRestSdk restSdk = new InteligentSearchRestSdk();
    private final InteligentSearchRestNewSdk newSdk = new InteligentSearchRestNewSdk();

    @Test
    public void categoriesThroughRestSdk() {
        // P is created under parent "0" and then used as the root: C1 and C2 sit under P, and G
        // under C2, giving three levels.
        reply(this.restSdk.createCategory(category("P", "parent"), "0", null));
        JSONObject added = reply(this.restSdk.createCategory(category("C1", "first"), "P",
                Arrays.asList(config("title"), config("content"))));
        assertEquals("C1", added.getJSONObject("custom").getString("categoryNum"));
        reply(this.restSdk.createCategory(category("C2", "second"), "P", Arrays.asList(config("title"))));
        reply(this.restSdk.createCategory(category("G", "grandchild"), "C2", Arrays.asList(config("infodate"))));

        // The last two arguments page P's direct children. Start 0 with 10 gives C1 and C2, start
        // 1 skips C1, and the grandchild G is never listed.
        assertEquals(Arrays.asList("C1", "C2"), values(this.restSdk.getCategoryList("P", 0, 10), "categoryNum"));
        assertEquals(Arrays.asList("C2"), values(this.restSdk.getCategoryList("P", 1, 10), "categoryNum"));
        // A field list holds each field name once, gathered from the category and every descendant
        // in creation order. P has no fields of its own yet lists C1's title and content plus G's
        // infodate, and C2 lists its title plus G's infodate.
        assertEquals(Arrays.asList("title", "content", "infodate"),
                reply(this.restSdk.getCategoryFieldList("P")).getJSONArray("custom"));
        assertEquals(Arrays.asList("title", "infodate"),
                reply(this.restSdk.getCategoryFieldList("C2")).getJSONArray("custom"));

        InteligentSearchCategory rename = new InteligentSearchCategory();
        rename.setCategoryName("renamed");
        // The rename sets only the name and passes a null config list; the field list read
        // afterwards shows that C1's fields are kept.
        reply(this.restSdk.updateCategory(rename, "C1", null));
        assertEquals(Arrays.asList("renamed", "second"), values(this.restSdk.getCategoryList("P", 0, 10), "categoryName"));
        assertEquals(Arrays.asList("title", "content", "infodate"),
                reply(this.restSdk.getCategoryFieldList("P")).getJSONArray("custom"));

        reply(this.restSdk.deleteCategoryByNum("C1"));
        assertEquals(Arrays.asList("C2"), values(this.restSdk.getCategoryList("P", 0, 10), "categoryNum"));
        // Deleting or updating a number that no longer exists answers success false, so the reply
        // is parsed directly here, since reply would throw.
        assertFalse(JSONObject.parseObject(this.restSdk.deleteCategoryByNum("C1")).getBooleanValue("success"));
        assertFalse(JSONObject.parseObject(this.restSdk.updateCategory(rename, "C1", null)).getBooleanValue("success"));
    }

    @Test
    public void indexDataThroughNewSdk() {
        // Rows are keyed by id within a category: the third call replaces row 4's title d with d2
        // instead of adding a row.
        reply(this.newSdk.addOrUpdateIndex(BASE, "D", Arrays.asList(row("1", "a", "x"), row("2", "b", "y"),
                row("3", "c", "x"), row("4", "d", "z")), null));
        reply(this.newSdk.addOrUpdateIndex(BASE, "E", Arrays.asList(row("9", "e", "x")), null));
        reply(this.newSdk.addOrUpdateIndex(BASE, "D", Arrays.asList(row("4", "d2", "z")), null));
        assertEquals(Arrays.asList("a", "b", "c", "d2"), values(newSearch("D", "", null, "0", "10"), "title"));

        // Ids are matched only inside the listed categories; id 9 lives in E, so only row 1 of D
        // is counted.
        JSONObject byIds = reply(this.newSdk.deleteIndexByIds(BASE, Arrays.asList("D"), Arrays.asList("1", "9")));
        assertEquals(1, byIds.getJSONObject("custom").getIntValue("count"));
        assertEquals(Arrays.asList("b", "c", "d2"), values(newSearch("D", "", null, "0", "10"), "title"));

        Map<String, Object> condition = new HashMap<>();
        condition.put("content", "x");
        // The condition matches content equal to x in D only. Row 3 goes, row 1 is already gone,
        // and E's row 9 with content x stays.
        JSONObject byCondition = reply(this.newSdk.deleteByCondition(BASE, "D", condition));
        assertEquals(1, byCondition.getJSONObject("custom").getIntValue("count"));
        assertEquals(Arrays.asList("b", "d2"), values(newSearch("D", "", null, "0", "10"), "title"));
        assertEquals(Arrays.asList("e"), values(newSearch("E", "", null, "0", "10"), "title"));

        FieldCondition copy = new FieldCondition();
        copy.setFromField("content");
        copy.setToField("title");
        // updateFields copies content over title in every row of D, so the titles b and d2 become
        // y and z.
        reply(this.newSdk.updateFields(BASE, "D", Arrays.asList(copy)));
        assertEquals(Arrays.asList("y", "z"), values(newSearch("D", "", null, "0", "10"), "title"));

        // deleteAll clears only the listed categories: it counts D's 2 remaining rows, and E keeps
        // its row.
        JSONObject all = reply(this.newSdk.deleteAll(BASE, Arrays.asList("D")));
        assertEquals(2, all.getJSONObject("custom").getIntValue("count"));
        assertEquals(0, reply(newSearch("D", "", null, "0", "10")).getIntValue("total"));
        assertEquals(1, reply(newSearch("E", "", null, "0", "10")).getIntValue("total"));
    }

    @Test
    public void searchMatchesWordsInFieldsAndLikeConditions() {
        // S1 is a child of S, so searches on S also cover S1's row 4, while row 5 in category T
        // stays out.
        reply(this.restSdk.createCategory(category("S", "search"), "0", null));
        reply(this.restSdk.createCategory(category("S1", "child"), "S", null));
        reply(this.restSdk.addOrUpdateIndex("S", Arrays.asList(row("1", "人民医院", "a"), row("2", "学校", "医院旁"),
                row("3", "医院", "b")), null));
        reply(this.restSdk.addOrUpdateIndex("S1", Arrays.asList(row("4", "中医院", "c")), null));
        reply(this.restSdk.addOrUpdateIndex("T", Arrays.asList(row("5", "医院", "d")), null));
        Map<String, Object> other = row("6", "x", "y");
        other.put("note", "医院");
        reply(this.restSdk.addOrUpdateIndex("S", Arrays.asList(other), null));

        // With title;content, the word may be in either field, giving rows 1 to 4 with S's rows
        // before S1's. With title alone, row 2 drops out because its word is only in content.
        assertEquals(Arrays.asList("1", "2", "3", "4"), values(restSearch("S", "医院", "title;content", null), "id"));
        assertEquals(Arrays.asList("1", "3", "4"), values(restSearch("S", "医院", "title", null), "id"));
        // An empty field list searches every field, so row 6 matches through note; it comes after
        // S's earlier rows and before S1's row 4.
        assertEquals(Arrays.asList("1", "2", "3", "6", "4"), values(restSearch("S", "医院", "", null), "id"));

        // Like conditions narrow the word search: likeType 1 on title 医院 keeps only row 3.
        assertEquals(Arrays.asList("3"), values(restSearch("S", "医院", "title;content", like("title", "医院", "1")), "id"));
        // likeType 2 with the same title value keeps rows 1, 3 and 4 and drops row 2, whose title
        // is 学校.
        assertEquals(Arrays.asList("1", "3", "4"),
                values(restSearch("S", "医院", "title;content", like("title", "医院", "2")), "id"));
        // likeType 3 on content with 院 keeps only row 2, the one whose content 医院旁 holds that
        // character.
        assertEquals(Arrays.asList("2"), values(restSearch("S", "医院", "title;content", like("content", "院", "3")), "id"));

        SearchCondition exact = new SearchCondition();
        exact.setFieldName("title");
        exact.setEqual("医院");
        // With no word and no fields, an equal condition alone selects the row titled exactly 医院;
        // 人民医院 and 中医院 are excluded.
        assertEquals(Arrays.asList("3"), values(restSearch("S", "", "", Arrays.asList(exact)), "id"));
        SearchCondition lists = new SearchCondition();
        lists.setFieldName("title");
        lists.setNotEqual("学校");
        lists.setEqualList(Arrays.<Object>asList("学校", "医院", "中医院"));
        lists.setNotEqualList(Arrays.<Object>asList("中医院"));
        // The conditions combine: equalList admits 学校, 医院 and 中医院, notEqual removes 学校, and
        // notEqualList removes 中医院, leaving row 3.
        assertEquals(Arrays.asList("3"), values(restSearch("S", "", "", Arrays.asList(lists)), "id"));
    }

    @Test
    public void businessSearchAppliesOpenEndedRange() {
        List<Map<String, Object>> rows = new ArrayList<>();
        // The count values are strings, including the non-numeric abc. Both bounds are inclusive
        // and compare 9, 10 and 100 as numbers, since 100 passes start 11. abc passes both lower
        // bounds but fails the upper one.
        for (String count : new String[] {"9", "10", "100", "abc"}) {
            Map<String, Object> row = row(count, "t", "c");
            row.put("count", count);
            rows.add(row);
        }
        reply(this.restSdk.addOrUpdateIndex("B", rows, null));
        assertEquals(Arrays.asList("10", "100", "abc"), values(businessSearch(range("10", "")), "count"));
        assertEquals(Arrays.asList("9", "10"), values(businessSearch(range("", "10")), "count"));
        assertEquals(Arrays.asList("100", "abc"), values(businessSearch(range("11", "")), "count"));
    }

    @Test
    public void newSearchFiltersByTimeAndPages() {
        List<Map<String, Object>> rows = new ArrayList<>();
        String[] days = {"2026-01-01 08:00:00", "2026-03-15 10:00:00", "2026-06-30", "2026-07-01 00:00:00",
            "2026-12-31 23:59:59"};
        for (int i = 0; i < days.length; i++) {
            Map<String, Object> row = row(String.valueOf(i), "t" + i, "c");
            row.put("infodate", days[i]);
            rows.add(row);
        }
        reply(this.newSdk.addOrUpdateIndex(BASE, "N", rows, null));
        SearchTimeFormat time = new SearchTimeFormat();
        time.setFieldName("infodate");
        time.setStartTime("2026-03-15");
        time.setEndTime("2026-07-01");

        // A window of two rows starting at pn 0 gives t1 and t2, and pn 2 gives t3. total stays 3
        // and pagesize echoes rn.
        JSONObject first = reply(newSearch("N", "", Arrays.asList(time), "0", "2"));
        assertEquals(3, first.getIntValue("total"));
        assertEquals(2, first.getIntValue("pagesize"));
        assertEquals(Arrays.asList("t1", "t2"), values(first.toJSONString(), "title"));
        assertEquals(Arrays.asList("t3"), values(newSearch("N", "", Arrays.asList(time), "2", "2"), "title"));
        // An empty end time leaves the window open at the top, so row 4 joins for a total of 4;
        // empty pn and rn still return a total.
        time.setEndTime("");
        assertEquals(4, reply(newSearch("N", "", Arrays.asList(time), "", "")).getIntValue("total"));
    }

    @Test
    public void apiGateIndexesAndSearchesOnFullUrl() {
        InteligentSearchApiGateSdk gate = new InteligentSearchApiGateSdk();
        String rest = BASE + "/rest/inteligentSearch/";
        reply(gate.addOrUpdateIndex("token", rest + "addOrUpdateIndex", "G",
                Arrays.asList(row("1", "联系方式", "a"), row("2", "地址", "b")), null));
        String found = gate.getFullTextDataNew("token", rest + "getFullTextDataNew", "", "0", "10", "", "", "联系方式",
                "", "", "title;content", "", "G", null, "", 100, "0", null, null, null, "title", "", null, 0, "",
                false, false, "");
        assertEquals(Arrays.asList("1"), values(found, "id"));
    }

    /**
     * Fixes paging at 0 and 10 and passes the word, the field list, the category and the
     * conditions by position, so the positions must follow getFullTextData's parameter list.
     */
    private String restSearch(String cnum, String wd, String fields, List<SearchCondition> condition) {
        return this.restSdk.getFullTextData("", "0", "10", "", "", wd, "", "", fields, cnum, null, "", 0, "",
                condition, null, "", "", null, 0, "");
    }

    private String businessSearch(searchRangeCodition range) {
        return this.restSdk.getFullTextDataForBusiness("", "0", "10", "", "", "", "", "", "", "B", null, "", 100, "",
                null, null, "", null, null, 0, "", Arrays.asList(range));
    }

    private String newSearch(String cnum, String wd, List<SearchTimeFormat> times, String pn, String rn) {
        return this.newSdk.getFullTextDataNew(BASE, "", pn, rn, "", "", wd, "", "", "", "", cnum, null, "", 0, "",
                null, times, null, "", "", null, 0, "", false, false, "");
    }

    /**
     * Reads key from each object of a reply's custom array in order; reply fails the test if
     * success is false.
     */
    private static List<Object> values(String reply, String key) {
        List<Object> values = new ArrayList<>();
        for (Object item : reply(reply).getJSONArray("custom")) {
            values.add(((JSONObject) item).get(key));
        }
        return values;
    }

    private static InteligentSearchCategory category(String num, String name) {
        InteligentSearchCategory category = new InteligentSearchCategory();
        category.setCategoryNum(num);
        category.setCategoryName(name);
        return category;
    }

    private static InteligentSearchColumnConfig config(String fieldName) {
        InteligentSearchColumnConfig config = new InteligentSearchColumnConfig();
        config.setFieldName(fieldName);
        // Every config made here is a String-typed field with isIndex true, and isEqu keeps its
        // default of false.
        config.setIndexType("String");
        config.setIsIndex(true);
        return config;
    }

    private static Map<String, Object> row(String id, String title, String content) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("title", title);
        row.put("content", content);
        return row;
    }

    private static List<SearchCondition> like(String field, String value, String likeType) {
        SearchCondition condition = new SearchCondition();
        condition.setFieldName(field);
        condition.setEqual(value);
        condition.setIsLike(true);
        condition.setLikeType(likeType);
        return Collections.singletonList(condition);
    }

    private static searchRangeCodition range(String start, String end) {
        searchRangeCodition range = new searchRangeCodition();
        range.setFieldName("count");
        range.setStart(start);
        range.setEnd(end);
        return range;
    }
}
