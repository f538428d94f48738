package com.quaralia.search.inteligentsearch.sdk.util;

import java.util.Map;

public class HttpClientUtil {
    /**
     * Posts the parameters as one JSON object through HttpAsUtil and returns the reply text.
     */
    public static String postRequestBody(String url, Map<String, Object> params) {
        // The whole map becomes the request body. The cast holds because doHttp returns a String.
        return (String) HttpAsUtil.doHttp(url, null, JsonUtil.objectToJson(params), "post", 2);
    }
}
