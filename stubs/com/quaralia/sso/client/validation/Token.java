package com.quaralia.sso.client.validation;

/**
 * Stand-in for the sign-in client's token, which no registry serves: it holds the access token
 * and nothing else.
 */
public class Token {
    private String accessToken;

    public Token(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return this.accessToken;
    }
}
