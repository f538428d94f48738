/*
 * Converts between JSON text and Java objects, lists and maps with fastjson, applying one date
 * pattern per call when reading or writing dates. The shorter overloads of jsonToObject,
 * jsonToList, objectToJson and listToJson supply yyyy-MM-dd HH:mm:ss and delegate. Converting an
 * object to a map is a round trip: serialize, reparse, then turn nested JSON objects into
 * HashMaps.
 */
package com.quaralia.search.inteligentsearch.sdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JsonUtil {
    /**
     * The date pattern passed on here is the one the three-argument overload parses dates with.
     */
    public static <T> T jsonToObject(String jsonString, Class<T> pojoClass) {
        return jsonToObject(jsonString, pojoClass, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Dates are parsed with the given dateFormat.
     */
    public static <T> T jsonToObject(String jsonString, Class<T> pojoClass, String dateFormat) {
        // Empty text returns null before any parser is built, so callers get null rather than an
        // exception.
        if (jsonString == null || "".equals(jsonString)) {
            return null;
        }
        DefaultJSONParser parser = new DefaultJSONParser(jsonString);
        // The pattern has to be set before parseObject runs, because the parser reads it while
        // binding date fields.
        parser.setDateFormat(dateFormat);
        return parser.parseObject(pojoClass);
    }

    public static <T> List<T> jsonToList(String jsonString, Class<T> pojoClass) {
        return jsonToList(jsonString, pojoClass, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Dates are parsed with the given dateFormat here too.
     */
    public static <T> List<T> jsonToList(String jsonString, Class<T> pojoClass, String dateFormat) {
        if (jsonString == null || "".equals(jsonString)) {
            return null;
        }
        DefaultJSONParser parser = new DefaultJSONParser(jsonString);
        parser.setDateFormat(dateFormat);
        return parser.parseArray(pojoClass);
    }

    public static String objectToJson(Object javaObj) {
        return objectToJson(javaObj, "yyyy-MM-dd HH:mm:ss");
    }

    public static String objectToJson(Object javaObj, String dateFormat) {
        // A new SerializeConfig per call keeps one call's date pattern from affecting another.
        SerializeConfig configMapping = configMapping(dateFormat);
        // WriteMapNullValue keeps null-valued keys and WriteNullStringAsEmpty writes null Strings
        // as empty, so a bean whose String name is null gives {"name":""}.
        return JSON.toJSONString(javaObj, configMapping, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullStringAsEmpty);
    }

    public static <T> String listToJson(List<T> list) {
        return listToJson(list, "yyyy-MM-dd HH:mm:ss");
    }

    public static String listToJson(Object javaObj, String dateFormat) {
        SerializeConfig configMapping = configMapping(dateFormat);
        // Same serialization as objectToJson; any object is accepted, not only lists.
        return JSON.toJSONString(javaObj, configMapping, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullStringAsEmpty);
    }

    public static Map<String, Object> jsonToMap(String jsonString) {
        // Null or empty input, or the JSON text null, gives an empty map rather than an error.
        if (jsonString == null || "".equals(jsonString)) {
            return new HashMap();
        }
        JSONObject json = JSON.parseObject(jsonString);
        return json == null ? new HashMap() : jsonToMap(json);
    }

    public static Map<String, String> jsonToMapString(String jsonString) {
        if (jsonString == null || "".equals(jsonString)) {
            return new HashMap();
        }
        Map<String, String> result = new HashMap<>();
        Map<String, Object> maps = jsonToMap(jsonString);
        if (!maps.isEmpty()) {
            for (Map.Entry<String, Object> item : maps.entrySet()) {
                // String.valueOf writes a null value as the text null and a nested map in its
                // toString form, so {"a":{"b":1}} maps a to {b=1}.
                result.put(item.getKey(), String.valueOf(item.getValue()));
            }
            return result;
        }
        return result;
    }

    public static Map<String, Object> jsonToMap(Object obj) {
        // Goes through objectToJson's default date pattern, so date values come back as formatted
        // strings rather than Date objects.
        return jsonToMap(objectToJson(obj));
    }

    /**
     * Recurses only into JSONObject values; arrays stay JSONArray, objects inside them included,
     * so {"a":[{"b":1}]} keeps a as a JSONArray.
     */
    private static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> columnValMap = new HashMap<>();
        Set<String> jsonKeys = json.keySet();
        for (String key : jsonKeys) {
            Object JsonValObj = json.get(key);
            if (JsonValObj instanceof JSONObject) {
                columnValMap.put(key, jsonToMap((JSONObject) JsonValObj));
            } else {
                columnValMap.put(key, JsonValObj);
            }
        }
        return columnValMap;
    }

    private static SerializeConfig configMapping(String format) {
        SerializeConfig mapping = new SerializeConfig();
        // A null or empty format registers no date serializers, leaving fastjson's own date
        // handling in place.
        if (format != null && !"".equals(format)) {
            mapping.put(Date.class, new SimpleDateFormatSerializer(format));
            mapping.put(java.sql.Date.class, new SimpleDateFormatSerializer(format));
            mapping.put(Timestamp.class, new SimpleDateFormatSerializer(format));
        }
        return mapping;
    }
}
