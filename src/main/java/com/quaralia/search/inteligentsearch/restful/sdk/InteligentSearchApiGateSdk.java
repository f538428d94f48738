/*
 * Wraps a remote search service's operations (full-text search, index upserts and deletes, hot
 * words, prompts, knowledge pushes and lookups) as plain method calls that return the service's
 * raw reply text. Each public method copies its arguments into a map under fixed key names, turns
 * nested lists and maps into JSON with JsonUtil, adds a Bearer Authorization header, and posts the
 * JSON body to the caller's URL through HttpAsUtil.doHttp. A null or empty reply is replaced by a
 * fixed Chinese message about a server connection problem. No state is shared between calls, so
 * they need no set order, and the caller supplies the full endpoint URL every time.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.quaralia.search.inteligentsearch.sdk.domain.FieldCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.IndexFieldFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.Knowledge;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchTimeFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchUnionCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.searchRangeCodition;
import com.quaralia.search.inteligentsearch.sdk.util.HttpAsUtil;
import com.quaralia.search.inteligentsearch.sdk.util.JsonUtil;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers must tell a failed call apart from a real reply by comparing the returned text with the
 * fixed fallback message, because no method throws for an empty reply.
 */
public class InteligentSearchApiGateSdk
{

    /**
     * The class holds no fields, so every call depends only on its own arguments, and one instance
     * can serve any number of requests to any URL.
     */
    public InteligentSearchApiGateSdk() {
        
    }
    
    /**
     * Sends a full-text search and returns the service's reply unchanged. Structured arguments
     * (sort, condition, times, unionCondition, searchRange) are turned into JSON text before they
     * go into the map, so they travel as string values inside the outer JSON body. Scalar
     * arguments are stored as given, including nulls.
     */
    public String getFullTextDataNew(String accesstoken,String url,String token, String pn, String rn, String sdt, String edt, String wd,
            String inc_wd, String exc_wd, String fields, String re_fields, String cnum, Map<String, Object> sort, String ssort, int cl, String terminal,
            List<SearchCondition> condition, List<SearchTimeFormat> times, List<searchRangeCodition> searchRange,
            String highLightFields, String statistics, List<SearchUnionCondition> unionCondition, int accuracy, String noParticiple, boolean noWd,
            boolean isUseClickSort, String cutIngore) {
        
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        requestMap.put("token", token);
        requestMap.put("pn", pn);
        requestMap.put("rn", rn);
        requestMap.put("sdt", sdt);
        requestMap.put("edt", edt);
        requestMap.put("wd", wd);
        requestMap.put("inc_wd", inc_wd);
        requestMap.put("exc_wd", exc_wd);
        requestMap.put("fields", fields);
        requestMap.put("re_fields", re_fields);
        requestMap.put("cnum", cnum);
        // The sort map is converted on its own here, so the service gets it as one JSON string
        // rather than as a nested object.
        requestMap.put("sort", JsonUtil.objectToJson(sort));
        requestMap.put("ssort", ssort);
        // cl and accuracy are ints, so they go in as numbers, unlike pn and rn, which are passed
        // through as strings.
        requestMap.put("cl", cl);
        requestMap.put("terminal", terminal);
        requestMap.put("condition", JsonUtil.listToJson(condition));
        requestMap.put("time", JsonUtil.listToJson(times));
        requestMap.put("highlights", highLightFields);
        requestMap.put("statistics", statistics);
        requestMap.put("unionCondition", JsonUtil.listToJson(unionCondition));
        requestMap.put("accuracy", accuracy);
        requestMap.put("noParticiple", noParticiple);
        // The isBusiness flag is sent only when noWd is true, and then always as the string "1".
        // When noWd is false the key is left out entirely rather than sent as "0".
        if(noWd){
            requestMap.put("isBusiness", "1");
        }
        // Like isBusiness, isUseClickSort is added only when set, so a false value means the key
        // is absent from the body.
        if(isUseClickSort){
            requestMap.put("isUseClickSort", "1");
        }
        // searchRange and statistics are sent only by this search method. The time-out variant
        // below sends neither.
        requestMap.put("searchRange", JsonUtil.listToJson(searchRange));
        requestMap.put("cutIngore", cutIngore);

        Map<String, String> headerMap = new HashMap<>();
        // The access token is prefixed with "Bearer " as given. A null token therefore produces
        // the header value "Bearer null".
        headerMap.put("Authorization","Bearer "+accesstoken);
        // The last argument to doHttp is passed the same way in every method of this class. The
        // reply is cast to String, so a non-string return would fail here with ClassCastException.
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);

        // Both a null reply and a zero-length reply take this branch. A reply of only whitespace
        // has length above zero and is returned as is.
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * Sends one id to the given URL and returns the reply. It follows the same request, header and
     * fallback steps as the other methods.
     */
    public String heatStatistics(String accesstoken,String url,String id) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        requestMap.put("id", id);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * The fieldCondition list is converted to JSON text on its own, then embedded as a string next
     * to num.
     */
    public String updateFields(String accesstoken,String url,String num, List<FieldCondition> fieldCondition) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        requestMap.put("num", num);
        requestMap.put("fieldCondition", JsonUtil.listToJson(fieldCondition));

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * Sends a title and the rn count as given and returns the service's reply text.
     */
    public String tagMatch(String accesstoken,String url,String title, String rn) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        requestMap.put("title", title);
        requestMap.put("rn", rn);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
        
    /**
     * Builds the same search body as getFullTextDataNew, minus re_fields, statistics, searchRange
     * and the two optional flags, and adds searchTimeOut as an int. A caller moving between the
     * two methods must check which keys the target endpoint expects.
     */
    public String getFullTextDataWithTimeOut(String accesstoken,String url,String token, String pn, String rn, String sdt, String edt, String wd,
            String inc_wd, String exc_wd, String fields, String cnum, Map<String, Object> sort, String ssort, int cl, String terminal,
            List<SearchCondition> condition, List<SearchTimeFormat> times, String highLightFields, List<SearchUnionCondition> unionCondition,
            int accuracy, String noParticiple, int searchTimeOut, String cutIngore) {
        
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        requestMap.put("token", token);
        requestMap.put("pn", pn);
        requestMap.put("rn", rn);
        requestMap.put("sdt", sdt);
        requestMap.put("edt", edt);
        requestMap.put("wd", wd);
        requestMap.put("inc_wd", inc_wd);
        requestMap.put("exc_wd", exc_wd);
        requestMap.put("fields", fields);
        requestMap.put("cnum", cnum);
        requestMap.put("sort", JsonUtil.objectToJson(sort));
        requestMap.put("ssort", ssort);
        requestMap.put("cl", cl);
        requestMap.put("terminal", terminal);
        requestMap.put("condition", JsonUtil.listToJson(condition));
        requestMap.put("time", JsonUtil.listToJson(times));
        requestMap.put("highlights", highLightFields);
        requestMap.put("unionCondition", JsonUtil.listToJson(unionCondition));
        requestMap.put("accuracy", accuracy);
        requestMap.put("noParticiple", noParticiple);
        // searchTimeOut goes into the body as a number. Its unit and meaning are left to the
        // service.
        requestMap.put("searchTimeOut", searchTimeOut);
        requestMap.put("cutIngore", cutIngore);
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * Upserts documents for one category. Both the data rows and their field formats are sent as
     * JSON text. The category key here is lowercase "categorynum", unlike the camel-case parameter
     * name.
     */
    public String addOrUpdateIndex(String accesstoken,String url,String categoryNum, List<Map<String, Object>> list, List<IndexFieldFormat> format) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        requestMap.put("data", JsonUtil.listToJson(list));
        requestMap.put("format", JsonUtil.listToJson(format));

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    

    /**
     * Deletes documents by id across several categories. The ids go as a JSON list text, and the
     * category numbers are joined into one semicolon-separated string.
     */
    public String deleteIndexByIds(String accesstoken,String url,List<String> categoryNums, List<String> ids) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("ids", JsonUtil.listToJson(ids));
        
        StringBuffer sb = new StringBuffer();
        // A null or empty list skips the loop and sends an empty string for categorynums, not
        // null.
        if(categoryNums != null && !categoryNums.isEmpty()){
            for(int i=0;i<categoryNums.size();i++){
                String num = categoryNums.get(i);
                // The separator is added after every element except the last. For ["a","b","c"]
                // this gives "a;b;c", and a single element "a" gives just "a". A null element is
                // appended as the text "null", because string concatenation turns null into that
                // word.
                if(i==(categoryNums.size()-1)){
                    sb.append(num);
                }else{
                    sb.append(num+";");
                }
            }
        }

        requestMap.put("categorynums", sb.toString());

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * Sends only the joined category list, built the same way as in deleteIndexByIds. An empty or
     * null list still sends a request, with categorynums set to "".
     */
    public String deleteAll(String accesstoken,String url,List<String> categoryNums) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        
        StringBuffer sb = new StringBuffer();
        if(categoryNums != null && !categoryNums.isEmpty()){
            for(int i=0;i<categoryNums.size();i++){
                String num = categoryNums.get(i);
                if(i==(categoryNums.size()-1)){
                    sb.append(num);
                }else{
                    sb.append(num+";");
                }
            }
        }

        requestMap.put("categorynums", sb.toString());

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * The condition map is converted to JSON text and sent next to the single category number
     * under "categorynum".
     */
    public String deleteByCondition(String accesstoken,String url,String categoryNum, Map<String, Object> condition) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        requestMap.put("condition", JsonUtil.objectToJson(condition));

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    
    /**
     * Unlike the delete methods, this one takes categoryNums as a string the caller has already
     * formatted, and passes it through without joining.
     */
    public String getHotWords(String accesstoken,String url,String wd, int limit, String categoryNums) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        requestMap.put("limit", limit);
        requestMap.put("categorynums", categoryNums);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * Sends the caller's category string as is, with no other fields.
     */
    public String cleanAllHot(String accesstoken,String url,String categoryNums) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynums", categoryNums);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    
    /**
     * The robot number goes under the key "cnum", the same key the search methods use for their
     * cnum argument.
     */
    public String semantic(String accesstoken,String url,String wd, String robotNum) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        requestMap.put("cnum", robotNum);
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    
    /**
     * limit and cl are ints and go into the body as numbers next to the query word and robot
     * number.
     */
    public String prompt(String accesstoken,String url,String wd, String robotNum, int limit, int cl) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        requestMap.put("cnum", robotNum);
        requestMap.put("limit", limit);
        requestMap.put("cl", cl);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * The knowledge list is placed in the map as is, not turned into JSON text first. Its form in
     * the body therefore depends on how the outer objectToJson call serialises Knowledge objects.
     */
    public String pushData(String accesstoken,String url,List<Knowledge> knowledge, String robotNum) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Here the list becomes a nested JSON value in the body, while the search methods send
        // their lists as JSON strings.
        requestMap.put("knowledge", knowledge);
        requestMap.put("cnum", robotNum);
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * The yewuguid list is also placed directly, so it becomes a nested JSON array in the body
     * rather than a string.
     */
    public String deleteDataByYewuGuid(String accesstoken,String url,List<String> yewuguid, String robotNum) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("yewuguid", yewuguid);
        requestMap.put("cnum", robotNum);
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * Builds the same body as pushData, with the knowledge list under "knowledge" and the robot
     * number under "cnum". Only the target URL tells the service to update rather than add.
     */
    public String updateDataByYewuGuid(String accesstoken,String url,List<Knowledge> knowledge, String robotNum) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("knowledge", knowledge);
        requestMap.put("cnum", robotNum);
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }
    
    /**
     * accuracy is a String here, but an int in the search methods, so the same key can reach
     * different endpoints as a string or a number. limit is still sent as an int.
     */
    public String getRelatedInfo(String accesstoken,String url,String token,String wd, String fromCategorys, String fromFields, String toCategorys, String toFields,
            String accuracy, int limit, String sortField, String re_fields) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("token", token);
        requestMap.put("wd", wd);
        requestMap.put("fromCategorys", fromCategorys);
        requestMap.put("fromFields", fromFields);
        requestMap.put("toCategorys", toCategorys);
        requestMap.put("toFields", toFields);
        requestMap.put("accuracy", accuracy);
        requestMap.put("limit", limit);
        requestMap.put("sortField", sortField);
        requestMap.put("re_fields", re_fields);
        
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * Sends a single platformguid field and returns the reply text. Any parsing of the result is
     * left to the caller.
     */
    public String getRobotNumByPlatformguid(String accesstoken,String url,String platformguid) {
        String result = "";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("platformguid", platformguid);
        
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization","Bearer "+accesstoken);
        result = (String) HttpAsUtil.doHttp(url, headerMap, JsonUtil.objectToJson(requestMap), "post",2);
        
        if(isNullOrEmpty(result)){
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    

    /**
     * Recursive emptiness test. The HTTP methods only ever pass it a String or null, so only the
     * CharSequence and null branches matter for them. Null falls through every instanceof check
     * and reaches the final null test.
     */
    private boolean isNullOrEmpty(Object obj) {
        if (obj instanceof CharSequence) {
            // Only length is checked, so " " counts as non-empty.
            return ((CharSequence) obj).length() == 0;
        } else if (obj instanceof Collection<?>) {
            if (((Collection<?>) obj).isEmpty()) {
                return true;
            } else {
                Collection<?> object = (Collection<?>) obj;
                // A collection counts as empty when every element is null or itself empty. For
                // example, [null, "", []] gives true, while [null, "x"] stops at "x" and gives
                // false.
                boolean empty = true;// 遍历集合每个元素都是空的时,那么也应该判定为空
                // The collection is copied to an array before iteration, and the elements are then
                // checked one by one with recursion.
                Object[] emptys = object.toArray();
                for (Object object2 : emptys) {
                    if (object2 != null && !isNullOrEmpty(object2)) {
                        empty = false;
                        break;
                    }
                }
                return empty;
            }
        } else if (obj instanceof Map<?, ?>) {
            // Maps are not looked into. Any map with at least one entry counts as non-empty, even
            // if every value is null.
            return ((Map<?, ?>) obj).isEmpty();
        } else if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            } else {
                // Mirrors the collection rule. The extra null check is redundant, since a null
                // element already counts as empty and never reaches it.
                boolean empty = true;// 遍历数组KEY每个元素都是空的时,那么也应该判定为空
                for (int i = 0; i < object.length; i++) {
                    if (!isNullOrEmpty(object[i])) {
                        if (object[i] != null) {
                            empty = false;
                            break;
                        }
                    }
                }
                return empty;
            }
        } else if (obj == null) {
            return true;
        }
        // Any other non-null object, such as a number or boolean, counts as non-empty.
        return false;

    }
        
    /**
     * Only constructs one instance and returns. No request is sent, and nothing in the body throws
     * the declared ParseException.
     */
    public static void main(String[] args)
        throws ParseException {

        new InteligentSearchApiGateSdk();
    }

}
