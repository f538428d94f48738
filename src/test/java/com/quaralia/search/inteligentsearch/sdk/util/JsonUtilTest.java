/*
 * Tests JsonUtil's conversions in both directions. Writing checks that beans and lists use a
 * default date pattern and that null strings come out as "". Reading checks that JSON becomes
 * maps, with empty or null input giving an empty map, and that beans and lists are read with a
 * default or a given date pattern, with empty or null input giving null. Dated and format supply
 * the inputs, and the tests share no state.
 */
package com.quaralia.search.inteligentsearch.sdk.util;

import com.quaralia.search.inteligentsearch.sdk.domain.IndexFieldFormat;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JsonUtilTest {
    /**
     * A bean with a date and a string, for the date patterns and the null-string rule.
     */
    public static class Dated {
        private Date day;
        private String name;

        public Date getDay() {
            return this.day;
        }

        public void setDay(Date day) {
            this.day = day;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @Test
    public void writesDatesInDefaultPatternAndNullStringsAsEmpty() throws Exception {
        Dated dated = new Dated();
        // SimpleDateFormat parses in the JVM's default zone, so the assertion also checks that
        // objectToJson writes dates in that zone.
        dated.setDay(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-12 10:11:12"));
        // The unset name is written as "" rather than null or left out. The exact string also
        // fixes the key order as day, name.
        assertEquals("{\"day\":\"2026-12-12 10:11:12\",\"name\":\"\"}", JsonUtil.objectToJson(dated));
        assertEquals("[{\"day\":\"2026-12-12 10:11:12\",\"name\":\"\"}]", JsonUtil.listToJson(Arrays.asList(dated)));
        // Only pluginName is set, so field and pluginBak show the null-to-"" rule on another bean.
        // The key order comes out alphabetical.
        assertEquals("[{\"field\":\"\",\"pluginBak\":\"\",\"pluginName\":\"p\"}]",
                JsonUtil.listToJson(Collections.singletonList(format("p"))));
    }

    @Test
    public void readsMapsWithNestedObjectsAndEmptyInput() {
        assertTrue(JsonUtil.jsonToMap("").isEmpty());
        // The cast is needed to choose the String overload among jsonToMap's overloads.
        assertTrue(JsonUtil.jsonToMap((String) null).isEmpty());
        assertTrue(JsonUtil.jsonToMapString("").isEmpty());
        assertTrue(JsonUtil.jsonToMapString(null).isEmpty());

        Map<String, Object> map = JsonUtil.jsonToMap("{\"a\":1,\"b\":{\"c\":{\"d\":\"x\"}}}");
        // Comparing with the int literal 1 checks that the number comes back as an Integer.
        assertEquals(1, map.get("a"));
        Map<String, Object> inner = (Map<String, Object>) ((Map<String, Object>) map.get("b")).get("c");
        // Even two levels down, a nested object is read as a plain HashMap.
        assertEquals(HashMap.class, inner.getClass());
        assertEquals("x", inner.get("d"));

        // Each value is turned into text, so 1 becomes "1" and JSON null becomes the four-letter
        // "null", not Java null.
        Map<String, String> texts = JsonUtil.jsonToMapString("{\"a\":1,\"b\":null}");
        assertEquals("1", texts.get("a"));
        assertEquals("null", texts.get("b"));
    }

    @Test
    public void readsDatesWithTheGivenPattern() throws Exception {
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-12");
        // With dd/MM/yyyy, "12/12/2026" parses to midnight of that day, which equals the Date
        // built above it.
        assertEquals(day, JsonUtil.jsonToObject("{\"day\":\"12/12/2026\"}", Dated.class, "dd/MM/yyyy").getDay());
        List<Dated> list = JsonUtil.jsonToList("[{\"day\":\"12/12/2026\"}]", Dated.class, "dd/MM/yyyy");
        assertEquals(day, list.get(0).getDay());
        Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-12 10:11:12");
        // Without a pattern, the reader takes the same yyyy-MM-dd HH:mm:ss form that the writer
        // uses.
        assertEquals(time, JsonUtil.jsonToObject("{\"day\":\"2026-12-12 10:11:12\"}", Dated.class).getDay());
        assertNull(JsonUtil.jsonToObject("", Dated.class));
        assertNull(JsonUtil.jsonToList(null, Dated.class));
    }

    private static IndexFieldFormat format(String pluginName) {
        IndexFieldFormat format = new IndexFieldFormat();
        format.setPluginName(pluginName);
        return format;
    }
}
