package com.quaralia.sso.client.util;

import com.quaralia.sso.client.validation.Token;

import java.util.UUID;

/**
 * Stand-in for the sign-in client, which no registry serves: it contacts nobody and hands out a
 * new random token on each call. The search service replacement does not check tokens.
 */
public class TokenUtil {
    public static Token getTokenByClientCredentisals(String appKey, String appSecret, String ssoUrl) {
        return new Token(UUID.randomUUID().toString());
    }
}
