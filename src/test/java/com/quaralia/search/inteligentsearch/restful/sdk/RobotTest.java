/*
 * Tests the Q&A robot calls of the three clients against the local search server, with knowledge
 * items pushed under robot numbers. The first test walks one full cycle through
 * InteligentSearchRestNewSdk: push, update by yewuguid, best-answer semantic match, prompt
 * listing, deletion and listing robots by platform. The other two check that
 * InteligentSearchRestSdk's semantic search spans every robot and that the gateway client works on
 * full endpoint URLs.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.search.inteligentsearch.sdk.domain.Knowledge;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The Q&A robot's knowledge items through the three clients.
 */
public class RobotTest extends SearchServerTestBase {
    private final InteligentSearchRestNewSdk newSdk = new InteligentSearchRestNewSdk();

    @Test
    public void robotJobThroughNewSdk() {
        reply(this.newSdk.pushData(BASE, Arrays.asList(item("g1", "如何办理身份证", "带户口本到派出所", "P"),
                item("g2", "如何办理护照", "到出入境大厅", "P")), "R1"));
        reply(this.newSdk.pushData(BASE, Arrays.asList(item("g3", "社保如何缴纳", "网上缴纳", "P")), "R2"));
        reply(this.newSdk.pushData(BASE, Arrays.asList(item("g4", "如何办理签证", "去使馆", "Q")), "R3"));

        JSONObject updated = reply(this.newSdk.updateDataByYewuGuid(BASE,
                Arrays.asList(item("g2", "如何办理护照", "到出入境管理大厅办理", "P"), item("g9", "x", "y", "P")), "R1"));
        // Only g2 exists under R1, so a count of 1 shows that the unknown yewuguid g9 is not
        // counted.
        assertEquals(1, updated.getJSONObject("custom").getIntValue("count"));

        JSONObject best = reply(this.newSdk.semantic(BASE, "护照怎么办理", "R1")).getJSONObject("custom");
        assertEquals("如何办理护照", best.getString("qname"));
        assertEquals("到出入境管理大厅办理", best.getString("answerinfo"));
        assertEquals("R1", best.getString("cnum"));
        assertEquals(4, best.getIntValue("score"));
        // A question that matches no item gives a successful reply with no custom value at all.
        assertNull(reply(this.newSdk.semantic(BASE, "天气", "R1")).get("custom"));

        // With 5 and 4, both R1 items are listed and each answerinfo is cut to its first 4
        // characters, so 带户口本到派出所 becomes 带户口本.
        JSONObject prompt = reply(this.newSdk.prompt(BASE, "如何办理", "R1", 5, 4)).getJSONObject("custom");
        assertEquals("R1", prompt.getString("cnum"));
        assertEquals(JSON.parse("[{\"qname\":\"如何办理身份证\",\"answerinfo\":\"带户口本\",\"yewuguid\":\"g1\"},"
                + "{\"qname\":\"如何办理护照\",\"answerinfo\":\"到出入境\",\"yewuguid\":\"g2\"}]"),
                prompt.getJSONArray("list"));
        // With 1 and 0, only one item is listed and its answerinfo is not cut.
        JSONArray limited = reply(this.newSdk.prompt(BASE, "如何办理", "R1", 1, 0)).getJSONObject("custom")
                .getJSONArray("list");
        assertEquals(1, limited.size());
        assertEquals("带户口本到派出所", limited.getJSONObject(0).getString("answerinfo"));

        reply(this.newSdk.deleteDataByYewuGuid(BASE, Arrays.asList("g1"), "R1"));
        // Deleting g1 under R1 leaves only g2 in R1's prompt list.
        assertEquals(Arrays.asList("g2"), yewuguids(this.newSdk.prompt(BASE, "如何办理", "R1", 5, 0)));
        // Robots are listed once each for platform P, in push order; R3 is left out because its
        // item's platformguid is Q.
        assertEquals(Arrays.asList("R1", "R2"), reply(this.newSdk.getRobotNumByPlatformguid(BASE, "P")).get("custom"));
    }

    @Test
    public void restSdkSemanticSearchesEveryRobotAndPrompts() {
        reply(this.newSdk.pushData(BASE, Arrays.asList(item("g1", "如何办理身份证", "派出所", "P")), "R1"));
        reply(this.newSdk.pushData(BASE, Arrays.asList(item("g2", "社保如何缴纳", "网上缴纳", "P")), "R2"));
        InteligentSearchRestSdk restSdk = new InteligentSearchRestSdk();
        // No robot number is passed, yet the best match comes from R2 while R1 also holds an item,
        // so this semantic search covers all robots.
        JSONObject best = reply(restSdk.semantic("社保怎样缴纳")).getJSONObject("custom");
        assertEquals("R2", best.getString("cnum"));
        assertEquals("网上缴纳", best.getString("answerinfo"));
        assertEquals(Arrays.asList("g1"), yewuguids(restSdk.prompt("身份证", "R1", 10, 0)));
    }

    @Test
    public void apiGatePushesAndFindsItems() {
        InteligentSearchApiGateSdk gate = new InteligentSearchApiGateSdk();
        // The gateway client takes a token first and the full endpoint URL on every call, instead
        // of a base address.
        String robot = BASE + "/rest/inteligentRobot/";
        reply(gate.pushData("token", robot + "pushData", Arrays.asList(item("g1", "营业时间是几点", "九点到五点", "P")), "R"));
        JSONObject best = reply(gate.semantic("token", robot + "semantic", "几点营业", "R")).getJSONObject("custom");
        assertEquals("九点到五点", best.getString("answerinfo"));
    }

    /**
     * Reads yewuguid from each entry of custom.list in reply order; reply throws an AssertionError
     * if success is false.
     */
    private static List<Object> yewuguids(String reply) {
        List<Object> guids = new ArrayList<>();
        for (Object item : reply(reply).getJSONObject("custom").getJSONArray("list")) {
            guids.add(((JSONObject) item).get("yewuguid"));
        }
        return guids;
    }

    private static Knowledge item(String yewuguid, String qname, String answerinfo, String platformguid) {
        Knowledge knowledge = new Knowledge();
        knowledge.setYewuguid(yewuguid);
        knowledge.setQname(qname);
        knowledge.setAnswerinfo(answerinfo);
        knowledge.setPlatformguid(platformguid);
        return knowledge;
    }
}
