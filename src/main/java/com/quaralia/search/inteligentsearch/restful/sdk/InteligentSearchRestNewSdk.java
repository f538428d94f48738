/*
 * Wraps a remote search and question-answering service in one class with no fields. Each public
 * method builds a fresh request map and turns structured arguments into JSON strings through
 * JsonUtil. It then sends one POST to a fixed path appended to the caller's base address, using
 * HttpClientUtil.postRequestBody. The response body comes back unchanged as a string, except that
 * a null or empty body is replaced by a fixed error message. No state is shared between calls, so
 * calls can come in any order and one instance can serve any number of servers. The private
 * isNullOrEmpty check drives that fallback, and main runs one sample full-text search.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.quaralia.search.inteligentsearch.sdk.domain.FieldCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.IndexFieldFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.InteligentSearchCategory;
import com.quaralia.search.inteligentsearch.sdk.domain.InteligentSearchColumnConfig;
import com.quaralia.search.inteligentsearch.sdk.domain.Knowledge;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchTimeFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchUnionCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.searchRangeCodition;
import com.quaralia.search.inteligentsearch.sdk.util.HttpClientUtil;
import com.quaralia.search.inteligentsearch.sdk.util.JsonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every endpoint method follows the same three steps: a URL from restIpConfig plus a fixed path,
 * parameters placed in a new HashMap, then the post and the empty-result fallback. A new endpoint
 * should keep that shape so callers still get a non-empty string back rather than null.
 */
public class InteligentSearchRestNewSdk
{
    /**
     * 新建或者新增分类
     * 
     * @param restIpConfig
     *            智能搜索调用地址，例如:http://localhost:8080/inteligentsearchNew
     * @param parentCategoryNum
     *            父节点分类number
     * @param category
     *            分类对象
     * @param configs
     *            分类字段对象集合
     * @return
     */
    public String createCategory(String restIpConfig, InteligentSearchCategory category, String parentCategoryNum,
            List<InteligentSearchColumnConfig> configs) {

        String result = "";
        // restIpConfig is concatenated as is, so a base address ending in "/" yields a double
        // slash before "rest". The same concatenation is used by every method below, so the base
        // should be given without a trailing slash.
        String url = restIpConfig + "/rest/manageInit/addCategory";
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The category object and the column list travel as JSON text inside parameter values, not
        // as nested maps, so the receiving side gets strings that it has to parse back into
        // objects.
        requestMap.put("category", JsonUtil.objectToJson(category));
        // In the signature the category comes before parentCategoryNum, which is the reverse of
        // the Javadoc order. The parent number is sent under the key parentcnum, while
        // updateCategory and the other category calls use categorynum.
        requestMap.put("parentcnum", parentCategoryNum);
        requestMap.put("columnconfigs", JsonUtil.listToJson(configs));
        // 发送http请求
        result = HttpClientUtil.postRequestBody(url, requestMap);

        // A null or zero-length body is replaced by the fixed message, so the method never returns
        // null or an empty string. Because real replies and the failure text share the same type,
        // callers must compare against that text to detect a failed call.
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 获取所有分类
     * 
     * @param restIpConfig
     *            智能搜索调用地址，例如:http://localhost:8080/inteligentsearchNew
     * 
     * @param categoryNum
     *            分类number
     * @param start
     *            起始坐标
     * @param pageSize
     *            条数
     * @return
     */
    public String getCategoryList(String restIpConfig, String categoryNum, int start, int pageSize) {

        String result = "";
        String url = restIpConfig + "/rest/manageInit/getCategoryList";
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // start and pagesize are put as Integer values. How they are encoded into the request body
        // is left to HttpClientUtil.
        requestMap.put("categorynum", categoryNum);
        requestMap.put("start", start);
        // 添加pageSize作为传参的参数，用来确定单次获取分类的个数
        requestMap.put("pagesize", pageSize);
        // 发送http请求
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据分类获取对应的字段列表，有分类时获取分配字段，没有时获取该字段能使用的索引字段
     * 
     * @param restIpConfig
     *            智能搜索调用地址，例如:http://localhost:8080/inteligentsearchNew
     * 
     * @param categoryNum
     *            分类number
     * @return
     */
    public String getCategoryFieldList(String restIpConfig, String categoryNum) {

        String result = "";
        String url = restIpConfig + "/rest/manageInit/getCategoryFieldList";
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Only the category number is sent, under the same categorynum key spelling used by
        // getCategoryList, updateCategory and deleteCategoryByNum.
        requestMap.put("categorynum", categoryNum);
        // 发送http请求
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 更新分类
     * 
     * @param restIpConfig
     *            智能搜索调用地址，例如:http://localhost:8080/inteligentsearchNew
     * 
     * @param category
     *            分类对象
     * @param categoryNum
     *            分类number
     * @param configs
     *            分类字段对象集合
     * @return
     */
    public String updateCategory(String restIpConfig, InteligentSearchCategory category, String categoryNum,
            List<InteligentSearchColumnConfig> configs) {

        String result = "";
        String url = restIpConfig + "/rest/manageInit/updateCategory";
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The update sends the same two JSON payloads as createCategory but names the target by
        // its own number under categorynum instead of a parent number.
        requestMap.put("category", JsonUtil.objectToJson(category));
        requestMap.put("categorynum", categoryNum);
        requestMap.put("columnconfigs", JsonUtil.listToJson(configs));
        // 发送http请求
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 通过number删除分类
     * 
     * @param restIpConfig
     *            智能搜索调用地址，例如:http://localhost:8080/inteligentsearchNew
     * 
     * @param categoryNum
     *            分类number
     * @return
     */
    public String deleteCategoryByNum(String restIpConfig, String categoryNum) {

        String result = "";
        String url = restIpConfig + "/rest/manageInit/deleteCategoryByNum";
        // 设置请求参数
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Nothing is checked locally before sending. A null categoryNum is stored in the HashMap
        // as a null value, which HashMap permits, and is then handed to the post as is.
        requestMap.put("categorynum", categoryNum);
        // 发送http请求
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 实现智能检索功能
     * 
     * @param token
     *            token
     * @param pn
     *            分页起始页
     * @param rn
     *            分页大小
     * @param sdt
     *            查询时间类型 0:入库时间 1：发布时间 2:开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param edt
     *            查询时间类型 0:入库时间 1：发布时间 2：开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param wd
     *            搜索关键词必须全部匹配,
     * 
     * @param inc_wd
     *            至少一次匹配
     * @param exc_wd
     *            将 ?exc_wd 后面跟着的内容进行 包含排除 进行查询
     * @param fields
     *            查询字段
     * @param re_fields
     *            排除查询字段
     * @param sort
     *            排序多列，如：sort[{'publishdate','desc'},{'type','desc'}]
     * @param ssort
     *            根据关键词搜索的热度进行排序，如：ssort=url(input传入对应的结果中的url字段对应的内容)
     * @param cl
     *            返回的doc的content字段的内容显示的最大长度 0为全文 其他根据实际情况自定义
     * @param terminal
     *            终端 web端0 wap3 app2
     * @param condition
     *            查询条件 示例：condition = [new SearchCondition({'title','关键词','tag';})]
     *            其中,title代表排序的字段，'关键词'后面的tag代表是否要给该字段打标签
     * @param times
     *            时间范围 示例
     *            time=[SearchTimeFormat([publishdate,startdate,exceeddate],[2016-01-01,2017-06-01,1900-01-01])]
     *            其中,[publishdate,startdate,exceeddate]需要匹配的时间字段
     *            [2016-01-01,2017-06-01,1900-01-01]具体匹配日期，格式为:yyyy-MM-dd
     * @param highLightFields
     *            需要高亮的字段，多个字段用";"隔开，比如："title;progress;";
     * @param unionCondition
     *            多字段查询
     * @param accuracy
     *            查询的准确度 0全部，1最新，2最新30天。如：accuracy=1
     * @param noParticiple
     *            去掉分词后的的语素,用于热点关联点击日志,格式为 "title:语素1;语素2/content:语素3;语素4",多个字段用"/"分隔，同一字段的语素用";"分隔
     * @return
     */
    public String getFullTextDataNew(String restIpConfig, String token, String pn, String rn, String sdt, String edt,
            String wd, String inc_wd, String exc_wd, String fields, String re_fields, String cnum,
            Map<String, Object> sort, String ssort, int cl, String terminal, List<SearchCondition> condition,
            List<SearchTimeFormat> times, List<searchRangeCodition> searchRange,String highLightFields, String statistics,
            List<SearchUnionCondition> unionCondition, int accuracy, String noParticiple, boolean noWd,boolean isUseClickSort,String cutIngore) {

        // Parameters are copied into the map one by one. List and map arguments go through
        // JsonUtil, while strings and ints are stored raw. Several keys differ from the Java
        // names: times goes under "time" and highLightFields under "highlights".
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        // This is the only search variant that posts to getFullTextDataNew. It alone sends
        // re_fields and can attach both optional flags.
        String url = restIpConfig + "/rest/inteligentSearch/getFullTextDataNew";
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
        // sort is sent as one JSON object built from the caller's Map. If column priority matters,
        // the Map type decides the iteration order JsonUtil sees: a HashMap has no defined order,
        // while a LinkedHashMap keeps insertion order.
        requestMap.put("sort", JsonUtil.objectToJson(sort));
        requestMap.put("ssort", ssort);
        // cl is an int and is sent as an Integer; a value of 0 requests full content according to
        // the Javadoc.
        requestMap.put("cl", cl);
        requestMap.put("terminal", terminal);
        requestMap.put("condition", JsonUtil.listToJson(condition));
        requestMap.put("time", JsonUtil.listToJson(times));
        requestMap.put("highlights", highLightFields);
        requestMap.put("statistics", statistics);
        requestMap.put("unionCondition", JsonUtil.listToJson(unionCondition));
        requestMap.put("accuracy", accuracy);
        requestMap.put("noParticiple", noParticiple);
        // When noWd is true, the request gets isBusiness set to "1", the same flag
        // getFullTextDataForBusiness always sends. When noWd is false, the key is left out
        // entirely rather than sent as "0".
        if(noWd) {
            requestMap.put("isBusiness", "1");
        }
        // isUseClickSort follows the same pattern: the key is present only when the flag is true,
        // and then it carries the string "1".
        if(isUseClickSort) {
            requestMap.put("isUseClickSort", "1");
        }
        // searchRange and cutIngore are added after the flags. The position has no effect, because
        // a HashMap keeps no insertion order.
        requestMap.put("searchRange", JsonUtil.listToJson(searchRange));		
		requestMap.put("cutIngore", cutIngore);

        // Unlike in getFullTextDataForBusiness, any exception thrown by the post is not caught
        // here and reaches the caller directly.
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }
    
    /**
     * 热点统计，传入的id值为getFullTextDataNew()方法传入的ssort字段值
     * 
     * @param id
     *            结果中param节点下对应的ssort对应的值
     * @return
     */
    public String heatStatistics(String restIpConfig, String id) {

        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/heatStatistics";

        // Only the id is sent. Nothing on the client side links this call to an earlier search;
        // the id string alone carries that link.
        requestMap.put("id", id);

        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 替换索引中的字段信息
     * 
     * @param num
     *            分类number
     * @param fieldCondition
     *            更新字段信息，示例：fieldCondition{fromField,toField}，表示把索引中的hidetitle字段信息替换成title字段信息
     * @return
     */
    public String updateFields(String restIpConfig, String num, List<FieldCondition> fieldCondition) {

        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/updateFields";

        requestMap.put("num", num);
        // The whole FieldCondition list becomes one JSON array under fieldCondition, scoped to the
        // category given by num.
        requestMap.put("fieldCondition", JsonUtil.listToJson(fieldCondition));

        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 智能标签匹配
     * 
     * @param title
     *            需要匹配的文章标题
     * @param rn
     *            需要匹配的智能标签大小
     * @return
     */
    public String tagMatch(String restIpConfig, String title, String rn) {

        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/tagMatch";

        // rn is a String here, not an int, so no numeric check happens before it is sent.
        requestMap.put("title", title);
        requestMap.put("rn", rn);

        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 实现智能检索功能
     * 
     * @param token
     *            token
     * @param pn
     *            分页起始页
     * @param rn
     *            分页大小
     * @param sdt
     *            查询时间类型 0:入库时间 1：发布时间 2:开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param edt
     *            查询时间类型 0:入库时间 1：发布时间 2：开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param wd
     *            搜索关键词必须全部匹配,
     * 
     * @param inc_wd
     *            至少一次匹配
     * @param exc_wd
     *            将 ?exc_wd 后面跟着的内容进行 包含排除 进行查询
     * @param fields
     *            查询字段
     * @param sort
     *            排序多列，如：sort[{'publishdate','desc'},{'type','desc'}]
     * @param ssort
     *            根据关键词搜索的热度进行排序，如：ssort=url(input传入对应的结果中的url字段对应的内容)
     * @param cl
     *            返回的doc的content字段的内容显示的最大长度 0为全文 其他根据实际情况自定义
     * @param terminal
     *            终端 web端0 wap3 app2
     * @param condition
     *            查询条件 示例：condition = [new SearchCondition({'title','关键词','tag';})]
     *            其中,title代表排序的字段，'关键词'后面的tag代表是否要给该字段打标签
     * @param times
     *            时间范围 示例
     *            time=[SearchTimeFormat([publishdate,startdate,exceeddate],[2016-01-01,2017-06-01,1900-01-01])]
     *            其中,[publishdate,startdate,exceeddate]需要匹配的时间字段
     *            [2016-01-01,2017-06-01,1900-01-01]具体匹配日期，格式为:yyyy-MM-dd
     * @param highLightFields
     *            需要高亮的字段，多个字段用";"隔开，比如："title;progress;";
     * @param unionCondition
     *            多字段查询
     * @param accuracy
     *            查询的准确度 0全部，1最新，2最新30天。如：accuracy=1
     * @param noParticiple
     *            去掉分词后的的语素,用于热点关联点击日志,格式为 "title:语素1;语素2/content:语素3;语素4",多个字段用"/"分隔，同一字段的语素用";"分隔
     * @return
     */
    public String getFullTextData(String restIpConfig, String token, String pn, String rn, String sdt, String edt,
            String wd, String inc_wd, String exc_wd, String fields, String cnum, Map<String, Object> sort,
            String ssort, int cl, String terminal, List<SearchCondition> condition, List<SearchTimeFormat> times,
            String highLightFields, String statistics, List<SearchUnionCondition> unionCondition, int accuracy,
            String noParticiple) {

        // This builds the same request as getFullTextDataNew without re_fields, searchRange,
        // cutIngore and the two optional flags, and posts it to the getFullTextData path.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/getFullTextData";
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
        requestMap.put("statistics", statistics);
        requestMap.put("unionCondition", JsonUtil.listToJson(unionCondition));
        requestMap.put("accuracy", accuracy);
        requestMap.put("noParticiple", noParticiple);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 实现智能检索功能(多加一个筛选器查询)
     * 
     * @param token
     *            token
     * @param pn
     *            分页起始页
     * @param rn
     *            分页大小
     * @param sdt
     *            查询时间类型 0:入库时间 1：发布时间 2:开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param edt
     *            查询时间类型 0:入库时间 1：发布时间 2：开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param wd
     *            搜索关键词必须全部匹配,
     * 
     * @param inc_wd
     *            至少一次匹配
     * @param exc_wd
     *            将 ?exc_wd 后面跟着的内容进行 包含排除 进行查询
     * @param fields
     *            查询字段
     * @param sort
     *            排序多列，如：sort[{'publishdate','desc'},{'type','desc'}]
     * @param ssort
     *            根据关键词搜索的热度进行排序，如：ssort=url(input传入对应的结果中的url字段对应的内容)
     * @param cl
     *            返回的doc的content字段的内容显示的最大长度 0为全文 其他根据实际情况自定义
     * @param terminal
     *            终端 web端0 wap3 app2
     * @param condition
     *            查询条件 示例：condition = [new SearchCondition({'title','关键词','tag';})]
     *            其中,title代表排序的字段，'关键词'后面的tag代表是否要给该字段打标签
     * @param times
     *            时间范围 示例
     *            time=[SearchTimeFormat([publishdate,startdate,exceeddate],[2016-01-01,2017-06-01,1900-01-01])]
     *            其中,[publishdate,startdate,exceeddate]需要匹配的时间字段
     *            [2016-01-01,2017-06-01,1900-01-01]具体匹配日期，格式为:yyyy-MM-dd
     * @param highLightFields
     *            需要高亮的字段，多个字段用";"隔开，比如："title;progress;";
     * @param unionCondition
     *            多字段查询
     * @param accuracy
     *            查询的准确度 0全部，1最新，2最新30天。如：accuracy=1
     * @param noParticiple
     *            去掉分词后的的语素,用于热点关联点击日志,格式为 "title:语素1;语素2/content:语素3;语素4",多个字段用"/"分隔，同一字段的语素用";"分隔
     * @param searchRange
     *            筛选字段
     * @return
     */
    public String getFullTextDataForBusiness(String restIpConfig, String token, String pn, String rn, String sdt,
            String edt, String wd, String inc_wd, String exc_wd, String fields, String cnum, Map<String, Object> sort,
            String ssort, int cl, String terminal, List<SearchCondition> condition, List<SearchTimeFormat> times,
            String highLightFields, String statistics, List<SearchUnionCondition> unionCondition, int accuracy,
            String noParticiple, List<searchRangeCodition> searchRange) {

        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";

        // This posts to the same getFullTextData path as getFullTextData. The request differs only
        // by the isBusiness flag, which is always set, and the searchRange list, so the server can
        // tell the two calls apart only by those keys.
        String url =  restIpConfig + "/rest/inteligentSearch/getFullTextData";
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
        requestMap.put("statistics", statistics);
        requestMap.put("unionCondition", JsonUtil.listToJson(unionCondition));
        requestMap.put("accuracy", accuracy);
        requestMap.put("noParticiple", noParticiple);
        requestMap.put("isBusiness", "1");
        requestMap.put("searchRange", JsonUtil.listToJson(searchRange));

        // This is the only method that catches exceptions from the post. The stack trace is
        // printed, result keeps its initial empty value, and the fallback message below is
        // returned instead of an exception.
        try {
            result = HttpClientUtil.postRequestBody(url, requestMap);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 实现智能检索功能（带检索超时时间）
     * 
     * @param token
     *            token
     * @param pn
     *            分页起始页
     * @param rn
     *            分页大小
     * @param sdt
     *            查询时间类型 0:入库时间 1：发布时间 2:开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param edt
     *            查询时间类型 0:入库时间 1：发布时间 2：开始时间 3：结束时间 4:有发布时间按发布时间，无则按入库时间
     * @param wd
     *            搜索关键词必须全部匹配,
     * 
     * @param inc_wd
     *            至少一次匹配
     * @param exc_wd
     *            将 ?exc_wd 后面跟着的内容进行 包含排除 进行查询
     * @param fields
     *            查询字段
     * @param sort
     *            排序多列，如：sort[{'publishdate','desc'},{'type','desc'}]
     * @param ssort
     *            根据关键词搜索的热度进行排序，如：ssort=url(input传入对应的结果中的url字段对应的内容)
     * @param cl
     *            返回的doc的content字段的内容显示的最大长度 0为全文 其他根据实际情况自定义
     * @param terminal
     *            终端 web端0 wap3 app2
     * @param condition
     *            查询条件 示例：condition = [new SearchCondition({'title','关键词','tag';})]
     *            其中,title代表排序的字段，'关键词'后面的tag代表是否要给该字段打标签
     * @param times
     *            时间范围 示例
     *            time=[SearchTimeFormat([publishdate,startdate,exceeddate],[2016-01-01,2017-06-01,1900-01-01])]
     *            其中,[publishdate,startdate,exceeddate]需要匹配的时间字段
     *            [2016-01-01,2017-06-01,1900-01-01]具体匹配日期，格式为:yyyy-MM-dd
     * @param highLightFields
     *            需要高亮的字段，多个字段用";"隔开，比如："title;progress;";
     * @param unionCondition
     *            多字段查询
     * @param accuracy
     *            查询的准确度 0全部，1最新，2最新30天。如：accuracy=1
     * @param noParticiple
     *            去掉分词后的的语素,用于热点关联点击日志,格式为 "title:语素1;语素2/content:语素3;语素4",多个字段用"/"分隔，同一字段的语素用";"分隔
     * @param searchTimeOut
     *            检索超时时间，传0不设超时，单位是ms
     * @return
     */
    public String getFullTextDataWithTimeOut(String restIpConfig, String token, String pn, String rn, String sdt,
            String edt, String wd, String inc_wd, String exc_wd, String fields, String cnum, Map<String, Object> sort,
            String ssort, int cl, String terminal, List<SearchCondition> condition, List<SearchTimeFormat> times,
            String highLightFields, List<SearchUnionCondition> unionCondition, int accuracy, String noParticiple,
            int searchTimeOut, String cutIngore) {

        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        // Unlike getFullTextData and getFullTextDataNew, this request has no statistics key. It
        // adds searchTimeOut and cutIngore instead.
        String url = restIpConfig + "/rest/inteligentSearch/getFullTextDataWithTimeOut";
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
        // The timeout is only forwarded as an Integer; this method applies no waiting limit of its
        // own around the post.
        requestMap.put("searchTimeOut", searchTimeOut);
        requestMap.put("cutIngore", cutIngore);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 新增或更新索引
     * 
     * @param categoryNum
     *            分类number
     * @param list
     *            存入索引的数据集合
     * @param format
     *            字段对应的格式字段，其中fieldName代表字段名称，format代表格式
     * @return
     */
    public String addOrUpdateIndex(String restIpConfig, String categoryNum, List<Map<String, Object>> list,
            List<IndexFieldFormat> format) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/addOrUpdateIndex";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        // Each row is a map from field name to value. The whole batch becomes one JSON array, so a
        // large list produces one large request body. The formats are sent separately under
        // format.
        requestMap.put("data", JsonUtil.listToJson(list));
        requestMap.put("format", JsonUtil.listToJson(format));
        // 发送http请求
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }

        return result;
    }

    /**
     * 根据guid删除索引中的数据，如果貌似外部要删的guid中包含子分类和模块分类的guid. 外部无法判断它是模块下的还是分类下的需要删除，可以教列表返回的guid放到categoryNums中
     * 
     * @param ids
     *            需要删除的guid
     * @param categoryNums
     *            需要删除的分类的编号的集合
     * @return
     */
    public String deleteIndexByIds(String restIpConfig, List<String> categoryNums, List<String> ids) {
        // The signature takes categoryNums before ids, which is the reverse of the Javadoc order,
        // so callers must pass the two lists by position carefully.
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/deleteIndexByIds";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The ids become a JSON array, while the category numbers below are joined into a
        // semicolon string, so the two lists in one request use different encodings.
        requestMap.put("ids", JsonUtil.listToJson(ids));
        StringBuffer sb = new StringBuffer();
        // The loop puts ";" between items and none after the last one. For example,
        // ["001","002","003"] gives "001;002;003", a single item gives "001", and a null or empty
        // list gives "", which is still sent under categorynums.
        if (categoryNums != null && !categoryNums.isEmpty()) {
            for (int i = 0; i < categoryNums.size(); i++) {
                // A null element is appended as the text "null" (or "null;" in the middle of the
                // list), because string concatenation and StringBuffer.append both render null
                // that way.
                String num = categoryNums.get(i);
                if (i == (categoryNums.size() - 1)) {
                    sb.append(num);
                }
                else {
                    sb.append(num + ";");
                }

            }
        }
        requestMap.put("categorynums", sb.toString());
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 删除某一个分类或多个分类下的所有数据
     * 
     * @param categoryNums
     * 
     * @return
     */
    public String deleteAll(String restIpConfig, List<String> categoryNums) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/deleteAll";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // This uses the same join as deleteIndexByIds. With a null or empty list, categorynums is
        // sent as an empty string, and what that scope means is decided by the server.
        if (categoryNums != null && !categoryNums.isEmpty()) {
            for (int i = 0; i < categoryNums.size(); i++) {
                String num = categoryNums.get(i);
                if (i == (categoryNums.size() - 1)) {
                    sb.append(num);
                }
                else {
                    sb.append(num + ";");
                }

            }
        }
        requestMap.put("categorynums", sb.toString());
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据字段、字段值、分类编号删除索引中的数据
     * 
     * @param categoryNum
     *            分类编号
     * @param condition
     *            条件
     * @return
     */
    public String deleteByCondition(String restIpConfig, String categoryNum, Map<String, Object> condition) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/deleteByCondition";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        // The condition map is sent as one JSON object of field names to values, scoped to
        // categorynum.
        requestMap.put("condition", JsonUtil.objectToJson(condition));
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 获取热词
     * 
     * @param wd
     *            需要获取的热词的关键词
     * @param categoryNums
     *            需要获取的热词的分类
     * @param limit
     *            需要热词的个数
     * @return
     */
    public String getHotWords(String restIpConfig, String wd, int limit, String categoryNums) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/getHotWords";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The signature takes limit before categoryNums, the reverse of the Javadoc order.
        // categoryNums arrives here as a ready-made string, unlike deleteAll, which joins a list
        // itself.
        requestMap.put("wd", wd);
        requestMap.put("limit", limit);
        requestMap.put("categorynums", categoryNums);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 清除所有热词
     * 
     * @param categoryNums
     *            分类字符串，多个使用";"隔开
     * @return
     */
    public String cleanAllHot(String restIpConfig, String categoryNums) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/cleanAllHot";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The string is passed through unchanged. No joining or checking is done here, unlike
        // deleteAll, which builds the same key from a list.
        requestMap.put("categorynums", categoryNums);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 语义计算（找到关键字中最合适的词）
     * 
     * @param wd
     *            用户提问问题
     * @param robotNum
     *            机器人编号
     * @return
     */
    public String semantic(String restIpConfig, String wd, String robotNum) {
        String result = "";
        // The robot endpoints are under inteligentRobot and send the robot number under the cnum
        // key, the same key the search methods use for a category number.
        String url =  restIpConfig + "/rest/inteligentRobot/semantic";

        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        requestMap.put("cnum", robotNum);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 输入提示（自动完成）
     * 
     * @param wd
     *            需要提示的关键词
     * @param robotNum
     *            机器人编号
     * @param limit
     *            需要获取的个数
     * @param cl
     *            返回content内容的字符截取长度：0为全部
     * 
     * @return
     */

    public String prompt(String restIpConfig, String wd, String robotNum, int limit, int cl) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentRobot/prompt";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        requestMap.put("cnum", robotNum);
        requestMap.put("limit", limit);
        // limit and cl are sent as Integer values; cl follows the same 0-means-all rule as in the
        // search methods.
        requestMap.put("cl", cl);

        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 推送智能问答品台的语义索引
     * 
     * @param knowledge
     *            知识点数据 标准问，标准问guid，相似问，机器人类型，业务guid,回答内容，回答模块，回答模块guid 回答模块模板得到的内容，得到内容的所有字段
     * @return
     */
    public String pushData(String restIpConfig, List<Knowledge> knowledge, String robotNum) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentRobot/pushData";

        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The knowledge list is stored as a List object, not converted with JsonUtil.listToJson as
        // in the search and index methods, so its encoding is left entirely to
        // HttpClientUtil.postRequestBody.
        requestMap.put("knowledge", knowledge);
        requestMap.put("cnum", robotNum);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 删除智能问答平台的语义索引
     * 
     * @param yewuguid
     *            业务guid集合
     * 
     * @return
     */
    public String deleteDataByYewuGuid(String restIpConfig, List<String> yewuguid, String robotNum) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentRobot/deleteDataByYewuGuid";

        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The yewuguid list is also stored unconverted, so it is encoded the same way as the
        // knowledge list in pushData, not as the JSON array deleteIndexByIds sends for ids.
        requestMap.put("yewuguid", yewuguid);
        requestMap.put("cnum", robotNum);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据业务guid更新智能问答平台的语义索引
     * 
     * @param knowledge
     *            对应的更新后的知识点数据
     * 
     * @return
     */
    public String updateDataByYewuGuid(String restIpConfig, List<Knowledge> knowledge, String robotNum) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentRobot/updateDataByYewuGuid";

        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The same unconverted List is used as in pushData, so an update sends the same shape of
        // knowledge data as a push, under the same cnum key.
        requestMap.put("knowledge", knowledge);
        requestMap.put("cnum", robotNum);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据标题等属性查询推荐信息
     * 
     * @param token
     *            token
     * 
     * @param wd
     *            搜索关键词必须全部匹配,
     * @param fromCategorys
     *            fromCategorys
     * @param fromFields
     *            fromFields
     * @param toCategorys
     *            toCategorys
     * @param toFields
     *            toFields
     * @param re_fields
     *            返回字段，必须至少包括fromFields,toFields这两个中的一个字段
     * @param accuracy
     *            查询的准确度 0全部，1最新，2最新30天。如：accuracy=1
     * @return
     */
    public String getRelatedInfo(String restIpConfig, String token, String wd, String fromCategorys, String fromFields,
            String toCategorys, String toFields, String accuracy, int limit, String sortField, String re_fields) {

        // accuracy is a String here, while the search methods take it as an int. limit is an int.
        // The rule that re_fields must include fromFields or toFields is not checked on this side.
        String result = "";
        String url =  restIpConfig + "/rest/inteligentSearch/getRelatedInfo";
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
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据平台编号获取所有智能问答分类
     * 
     * @param platformguid
     *            平台编号
     * @return
     */
    public String getRobotNumByPlatformguid(String restIpConfig, String platformguid) {
        String result = "";
        String url =  restIpConfig + "/rest/inteligentRobot/getRobotNumByPlatformguid";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Only the platform identifier is sent; the reply lists robot categories as raw text for
        // the caller to parse.
        requestMap.put("platformguid", platformguid);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * Treats as empty: null, a zero-length CharSequence, an empty Map, and a collection or array
     * with no non-empty element. Any other object, including a number, counts as present. Callers
     * here pass only the String result, so only the first two checks decide the fallback.
     */
    @SuppressWarnings("rawtypes")
    private boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }

        // A string of spaces only has a length above zero, so it is not treated as empty and is
        // returned to the caller as a reply.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }

        // A collection counts as empty when it has no elements or when every element is null or
        // recursively empty. For example, ["", null] is empty, while ["", "a"] is not, because "a"
        // has length 1 and ends the loop.
        if (obj instanceof Collection) {
            Collection object = (Collection) obj;
            if (object.isEmpty()) {
                return true;
            }
            boolean empty = true;
            for (Object o : object) {
                if (o == null) {
                    continue;
                }
                if (!isNullOrEmpty(o)) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }

        // Maps are only checked for size, so a map whose values are all null still counts as
        // non-empty, unlike a collection of nulls.
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }

        // Only reference arrays match this test. Primitive arrays such as int[] are not Object[],
        // so they fall through and count as non-empty even at length 0.
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            }
            boolean empty = true;
            for (int i = 0; i < object.length; i++) {
                // A null element makes the recursive call return true, so it never ends the loop.
                // The first element that is non-null and non-empty makes the array count as
                // present.
                if (!isNullOrEmpty(object[i])) {
                    if (object[i] != null) {
                        empty = false;
                        break;
                    }
                }
            }
            return empty;
        }
        // Any other type, for example an Integer with value 0 or a Boolean false, counts as
        // present.
        return false;

    }

    /**
     * Runs one getFullTextDataNew call against a local base address and prints either the server
     * reply or the fallback message.
     */
    public static void main(String[] args)
            throws ParseException {

        InteligentSearchRestNewSdk sdk = new InteligentSearchRestNewSdk();
  
        List<SearchCondition> cs = new ArrayList<>();
        // Two conditions on the same categorynum field are built: one with value "001" and like
        // type "2", one with value "842" and like type "1". Both go into one list sent under
        // condition.
        SearchCondition c = new SearchCondition();
        c.setFieldName("categorynum");
        c.setEqual("001");
        c.setIsLike(true);
        c.setLikeType("2");// 1模糊查询局右 2模糊查询局左
        cs.add(c);
        SearchCondition c1 = new SearchCondition();
        c1.setFieldName("categorynum");
        c1.setEqual("842");
        c1.setIsLike(true);
        c1.setLikeType("1");// 1模糊查询局右 2模糊查询局左
        cs.add(c1);
        // Arguments map by position: token is empty, pn "0", rn "10", sdt and edt are empty, then
        // the keyword as wd, empty inc_wd and exc_wd, fields "title;content", empty re_fields,
        // cnum "001", sort null, ssort "title", cl 100, terminal "0", then cs, null times and
        // searchRange, empty highlights and statistics, null unionCondition, accuracy 0, empty
        // noParticiple, both flags false, and an empty cutIngore.
        String content = sdk.getFullTextDataNew("http://localhost:8080/inteligentsearch", "", "0", "10", "",
        		"", "医院", "", "", "title;content", "", "001", null, "title", 100, "0", cs, null, null, "", "", null, 0,
                "",false,false, "");
        // Prints whatever string came back, so a failed connection shows the fixed fallback text
        // rather than an exception, unless the post itself throws.
        System.out.println(content);

    }
}
