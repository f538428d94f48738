package com.quaralia.search.inteligentsearch.sdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ConfigUtil {
    /**
     * Reads the properties file from the classpath as UTF-8 and returns the key's value, or null
     * where the file or the key is missing.
     */
    public static String getConfigValue(String fileName, String key) {
        // A class-loader lookup always starts at the classpath root, so fileName takes no leading
        // slash.
        InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream(fileName);
        if (in == null) {
            return null;
        }
        Properties properties = new Properties();
        // Properties.load(InputStream) reads ISO-8859-1 and would garble non-Latin values, so a
        // UTF-8 reader is used. Closing the reader also closes in.
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties.getProperty(key);
    }
}
