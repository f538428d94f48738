/*
 * Runs two example main methods against the local search server and parses what they print as the
 * service's reply JSON. Each test first indexes rows so that the example's fixed query has exactly
 * one expected hit. Output is captured by swapping System.out, so the tests rely on each example
 * printing only the reply.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import test.TestFullSearch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The example programs against the search service replacement at the properties file's address.
 */
public class ExamplesTest extends SearchServerTestBase {
    @Test
    public void newSdkMainAppliesItsTwoLikeConditions() throws Exception {
        // Rows 2 and 3 each differ from row 1 in one part of categorynum, so a total of 1 with id
        // 1 shows that both like conditions were applied, not just one.
        reply(new InteligentSearchRestNewSdk().addOrUpdateIndex(BASE, "001",
                Arrays.asList(row("1", "842x001"), row("2", "843x001"), row("3", "842x002")), null));
        JSONObject reply = reply(printed(() -> InteligentSearchRestNewSdk.main(new String[0])));
        assertEquals(1, reply.getIntValue("total"));
        assertEquals("1", reply.getJSONArray("custom").getJSONObject(0).getString("id"));
    }

    @Test
    public void testFullSearchReachesTheConfiguredService() throws Exception {
        Map<String, Object> contact = row("1", "F");
        contact.put("title", "联系方式");
        // Both rows are in category F, but only row 1 has the title 联系方式 in place of the default
        // one, so a total of 1 means the example's search matched on that title.
        reply(new InteligentSearchRestSdk().addOrUpdateIndex("F", Arrays.asList(contact, row("2", "F")), null));
        JSONObject reply = reply(printed(() -> TestFullSearch.main(new String[0])));
        assertEquals(1, reply.getIntValue("total"));
    }

    private interface Example {
        void run() throws Exception;
    }

    private static String printed(Example example) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The capture stream is UTF-8 and flushes on each write. The original stream is restored
        // in finally, so a failing example does not leave System.out redirected for later tests.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            example.run();
        }
        finally {
            System.setOut(out);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> row(String id, String categorynum) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("title", "医院");
        row.put("categorynum", categorynum);
        return row;
    }
}
