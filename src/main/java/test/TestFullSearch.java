/*
 * Fetches an access token with client credentials, then calls the gateway SDK's full-text search
 * once against a URL built from a configured base address and prints the raw result.
 */
package test;

import com.quaralia.search.inteligentsearch.restful.sdk.InteligentSearchApiGateSdk;
import com.quaralia.search.inteligentsearch.sdk.util.ConfigUtil;
import com.quaralia.sso.client.util.TokenUtil;
import com.quaralia.sso.client.validation.Token;

public class TestFullSearch {
    public static String appKey="YOUR_APP_KEY";
	public static String appSecret="YOUR_APP_SECRET";
	public static String ssoUrl="http://203.0.113.10:8085/sso-web";
	/**
	 * Cached token shared through the class; it is replaced only when getToken fetches a new one.
	 */
	public static Token tokenInfo;
	public static Token getToken(boolean refresh) {
		// Fetches when nothing is cached or refresh is true; otherwise returns the cached token.
		if (tokenInfo == null || refresh) {
			tokenInfo = TokenUtil.getTokenByClientCredentisals(appKey, appSecret, ssoUrl);
		}
		return tokenInfo;
	}
    public static void main(String[] args) {
		// Passing true skips the cache, so every run requests a new token.
		String accesstoken=getToken(true).getAccessToken().toString();
        InteligentSearchApiGateSdk apiservice = new InteligentSearchApiGateSdk();
        // Only the URL argument is computed; the rest are fixed positional values.
        String result = apiservice.getFullTextDataNew(
                accesstoken,
                ConfigUtil.getConfigValue("epointframe.properties", "inteligentSearchRestIpConfig")
                        + "/rest/inteligentSearch/getFullTextDataNew",
                "",
                "0",
                "10",
                "",
                "",
                "联系方式",
                "",
                "",
                "title;content",
                "",
                "",
                null,
                "",
                100,
                "0",
                null,
                null,
                null,
                "title",
                "",
                null,
                85,
                "1",
                false,
                false,
                "title"
        );
        System.out.println(result);
    }
}
