package com.quaralia.search.inteligentsearch.restful.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quaralia.search.inteligentsearch.sdk.util.ConfigUtil;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import searchstub.SearchServer;

import java.net.URL;

/**
 * Starts the search service replacement with empty state before each test, at the address that
 * the properties file gives, and stops it after.
 */
public abstract class SearchServerTestBase {
    protected static final String BASE = ConfigUtil.getConfigValue("epointframe.properties",
            "inteligentSearchRestIpConfig");

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Serving on the configured port lets the clients reach the server without being given an
        // address. Each fresh start gives empty state.
        this.server = SearchServer.start(new URL(BASE).getPort());
    }

    @After
    public void stopServer() {
        this.server.stop(0);
    }

    protected static JSONObject reply(String text) {
        JSONObject reply = JSON.parseObject(text);
        // A reply without success counts as false. A reply that isn't JSON fails the parse before
        // this.
        if (!reply.getBooleanValue("success")) {
            throw new AssertionError("call failed: " + text);
        }
        return reply;
    }
}
