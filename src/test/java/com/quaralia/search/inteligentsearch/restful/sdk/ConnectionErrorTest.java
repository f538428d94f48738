/*
 * Checks that a failed call comes back as the fixed connection-error text rather than as an
 * exception, by sending full-text searches where no server answers.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;

/**
 * The two searches that catch a failed call answer the connection-error text where nothing
 * listens; no server is started here.
 */
public class ConnectionErrorTest {
    private static final String ERROR = "服务器连接异常，请检查配置";

    @Test
    public void searchesAnswerConnectionErrorWhereNothingListens() throws Exception {
        InteligentSearchRestSdk restSdk = new InteligentSearchRestSdk();
        assertEquals(ERROR, restSdk.getFullTextData("", "0", "10", "", "", "wd", "", "", "", "", null, "", 0, "",
                null, null, "", "", null, 0, ""));
        assertEquals(ERROR, restSdk.getFullTextDataForBusiness("", "0", "10", "", "", "", "", "", "", "", null, "", 0,
                "", null, null, "", "", null, 0, "", null));

        // Binding to port 0 gets a free port, and closing the socket at once leaves nothing
        // listening on it, so the request to that port is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // InteligentSearchRestNewSdk takes the base address as its first argument, so here it
        // points at the closed port.
        assertEquals(ERROR, new InteligentSearchRestNewSdk().getFullTextDataForBusiness("http://localhost:" + port,
                "", "0", "10", "", "", "", "", "", "", "", null, "", 0, "", null, null, "", "", null, 0, "", null));
    }
}
