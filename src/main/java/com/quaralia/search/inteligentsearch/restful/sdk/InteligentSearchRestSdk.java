/*
 * Calls a remote search and robot service over HTTP and returns each raw reply as a string. Each
 * public method copies its arguments into a string-keyed map, turning object and list arguments
 * into JSON text with JsonUtil, and posts that map to one REST path under a base address read from
 * a properties file. The base address sits in a static field that the constructor fills, so an
 * instance must be built before any request, and all instances share that one value. A null or
 * empty reply is replaced by a fixed connection-error message, so success and failure both come
 * back as a String and callers must read the content. The private helper isNullOrEmpty makes that
 * check, and main runs one range-filtered business search as a demonstration.
 */
package com.quaralia.search.inteligentsearch.restful.sdk;

import com.quaralia.search.inteligentsearch.sdk.domain.IndexFieldFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.InteligentSearchCategory;
import com.quaralia.search.inteligentsearch.sdk.domain.InteligentSearchColumnConfig;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchTimeFormat;
import com.quaralia.search.inteligentsearch.sdk.domain.SearchUnionCondition;
import com.quaralia.search.inteligentsearch.sdk.domain.searchRangeCodition;
import com.quaralia.search.inteligentsearch.sdk.util.ConfigUtil;
import com.quaralia.search.inteligentsearch.sdk.util.HttpClientUtil;
import com.quaralia.search.inteligentsearch.sdk.util.JsonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteligentSearchRestSdk
{

    // 指向智能搜索后台服务地址
    private static String restIpConfig;

    /**
     * Each construction reads the key inteligentSearchRestIpConfig from epointframe.properties
     * again and writes it into the static field, so the most recently built instance sets the base
     * address for every instance.
     */
    public InteligentSearchRestSdk() {
        // The URLs below are plain string concatenation, so if this lookup returns null, each URL
        // starts with the text "null" followed by the path.
        restIpConfig = ConfigUtil.getConfigValue("epointframe.properties", "inteligentSearchRestIpConfig");
    }

    /**
     * 新增栏目
     * @param category 栏目信息，名称和标识，必填
     * @param parentCategoryNum 父栏目编号，如果是一级栏目，传入0，父栏目无需作分词配置
     * @param configs 分词配置列表
     * @return {'msg':'Success','custom':{'categoryNum':'001'},'success':true}
     */
    public String createCategory(InteligentSearchCategory category,
            String parentCategoryNum,
            List<InteligentSearchColumnConfig> configs) {
        String result = "";
        String url = restIpConfig + "/rest/manageInit/addCategory";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The category object is sent as one JSON string and configs as one JSON array string,
        // each stored as a single value of the outer map rather than as nested entries.
        requestMap.put("category", JsonUtil.objectToJson(category));
        // The parent number goes under the key parentcnum, unlike the categorynum key used by the
        // other category methods; per the doc a top-level category passes "0".
        requestMap.put("parentcnum", parentCategoryNum);
        requestMap.put("columnconfigs", JsonUtil.listToJson(configs));
        // No try/catch surrounds this call, so any exception thrown by postRequestBody propagates
        // to the caller. Only the two full-text search methods catch it.
        result = HttpClientUtil.postRequestBody(url, requestMap);
        // Only a null or zero-length reply becomes the error message. A non-empty error body from
        // the service passes through unchanged, so the success flag must be read from the returned
        // JSON.
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据栏目编号，获取此栏目下的子栏目列表
     * @param categoryNum 栏目编号，必填项
     * @param start 翻页起始位置，0~N
     * @param pageSize 每也记录的长度
     * @return {'msg':'success','custom':[{columninfo1},{columninfo2},......],'success':true}
     */
    public String getCategoryList(String categoryNum, int start, int pageSize) {
        String result = "";
        String url = restIpConfig + "/rest/manageInit/getCategoryList";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        // start and pageSize are boxed into Integer values, so this map mixes strings and numbers.
        // How each value is written into the request body is up to postRequestBody.
        requestMap.put("start", start);
        requestMap.put("pagesize", pageSize);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
	}

	/**
	 * 获取该栏目及子栏目的所有字段
	 * @param categoryNum 栏目编号
	 */
	public String getCategoryFieldList(String categoryNum) {
		String result = "";
		String url = restIpConfig + "/rest/manageInit/getCategoryFieldList";
		Map<String, Object> requestMap = new HashMap<String, Object>();
		// Same request shape as deleteCategoryByNum: a single categorynum entry; only the path
		// differs.
		requestMap.put("categorynum", categoryNum);
		result = HttpClientUtil.postRequestBody(url, requestMap);
		if (isNullOrEmpty(result)) {
			result = "服务器连接异常，请检查配置";
		}
		return result;
	}

    /**
     * 修改栏目
     * @param category 栏目信息，传入需要修改的值，其余的传递null
     * @param categoryNum 栏目编号，必填项
     * @param configs 分词配置列表，替换已存在的栏目配置
     * @return {'msg':'Success','custom':{'categoryNum':'001'},'success':true}
     */
    public String updateCategory(InteligentSearchCategory category,
            String categoryNum,
            List<InteligentSearchColumnConfig> configs) {
        String result = "";
        String url = restIpConfig + "/rest/manageInit/updateCategory";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Uses the same keys as createCategory except that categorynum names the category being
        // changed, where createCategory sends the parent number under parentcnum.
        requestMap.put("category", JsonUtil.objectToJson(category));
        requestMap.put("categorynum", categoryNum);
        requestMap.put("columnconfigs", JsonUtil.listToJson(configs));
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 删除栏目
     * @param categoryNum 栏目编号，必填项
     * @return {'msg':'success','custom':null,'success':true}
     */
    public String deleteCategoryByNum(String categoryNum) {
        String result = "";
        String url = restIpConfig + "/rest/manageInit/deleteCategoryByNum";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Only the category number is sent; no child data or confirmation flag goes with the
        // request.
        requestMap.put("categorynum", categoryNum);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 进行全文搜索
     * @param token 搜索token
     * @param pn 翻页起始位置，0~N
     * @param rn 每也记录的长度
     * @param sdt 收录网页起始时间，毫秒级时间戳，10位
     * @param edt 收录网页结束时间，毫秒级时间戳，13位
     * @param wd 搜索关键词
     * @param inc_wd 正向筛选关键词
     * @param exc_wd 反向筛选关键词
     * @param fields 设定返回源（表）字段（域），格式：a,b,c
     * @param cnum 一级栏目编号
     * @param sort 索引中，必须是数字类型的字段，排序方式（0 升序，1 降序）
     * @param ssort 是否启用文档相关为默认排序（0 是，1 否）
     * @param cl 返回结果摘要长度（100~500）| 默认：200
     * @param terminal 过滤终端（multiple不过滤，pc、phone、weChat）选其中一个
     * @param condition 格式：[{'field':'age','opt':'<=','value':'50'},{'field':'type','opt':'=','value':'人'}]，此列表过滤涉及分词的字段
     * @param times 根据时间日期分割出来的字段，格式为：[{'field':'age','type':'1','value':'50'},{'field':'type','type':'2','value':'人'}]
     * @param highLightFields 需要高亮字段，格式：a,b,c
     * @param statistics 统计代码下发
     * @param unionCondition 格式：[{'field':'age','opt':'<=','value':'50','type':'a'},{'field':'type','opt':'=','value':'人','type':'o'}]，此列表过滤所有字段，目前还在优化，暂时先不开放
     * @param accuracy 准确度，0：最低，1：低，2：中，3：高，4：最高，5：精确度分词拆分
     * @param noParticiple 极度精确，无需多说，根据用户输入的关键字，最终会分词吗？是1，否0
     * @return {'msg':'','time':,'custom':[],'pagesize':'30','total':'10000','success':true}
     */
    public String getFullTextData(String token,
            String pn,
            String rn,
            String sdt,
            String edt,
            String wd,
            String inc_wd,
            String exc_wd,
            String fields,
            String cnum,
            Map<String, Object> sort,
            String ssort,
            int cl,
            String terminal,
            List<SearchCondition> condition,
            List<SearchTimeFormat> times,
            String highLightFields,
            String statistics,
            List<SearchUnionCondition> unionCondition,
            int accuracy,
            String noParticiple) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/getFullTextData";
        // Paging values pn and rn are passed on as strings, while cl and accuracy are put as
        // Integer, so the map carries mixed value types.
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
        // The sort map is turned into one JSON object string rather than merged into requestMap,
        // so its entries never collide with the top-level keys.
        requestMap.put("sort", JsonUtil.objectToJson(sort));
        requestMap.put("ssort", ssort);
        requestMap.put("cl", cl);
        requestMap.put("terminal", terminal);
        requestMap.put("condition", JsonUtil.listToJson(condition));
        // Map keys do not always match parameter names: times is sent as time and highLightFields
        // as highlights. Renaming a parameter must leave these keys as they are.
        requestMap.put("time", JsonUtil.listToJson(times));
        requestMap.put("highlights", highLightFields);
        requestMap.put("statistics", statistics);
        requestMap.put("unionCondition", JsonUtil.listToJson(unionCondition));
        requestMap.put("accuracy", accuracy);
        requestMap.put("noParticiple", noParticiple);
        // The POST is wrapped here, unlike in most methods. An exception is printed and result
        // keeps its initial "", which the check below turns into the connection-error message.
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
     * 进行全文搜索（指可以支持大波段搜索）
     * @param token 搜索token
     * @param pn 翻页起始位置，0~N
     * @param rn 每也记录的长度
     * @param sdt 收录网页起始时间，毫秒级时间戳，10位
     * @param edt 收录网页结束时间，毫秒级时间戳，13位
     * @param wd 搜索关键词
     * @param inc_wd 正向筛选关键词
     * @param exc_wd 反向筛选关键词
     * @param fields 设定返回源（表）字段（域），格式：a,b,c
     * @param cnum 一级栏目编号
     * @param sort 索引中，必须是数字类型的字段，排序方式（0 升序，1 降序）
     * @param ssort 是否启用文档相关为默认排序（0 是，1 否）
     * @param cl 返回结果摘要长度（100~500）| 默认：200
     * @param terminal 过滤终端（multiple不过滤，pc、phone、weChat）选其中一个
     * @param condition 格式：[{'field':'age','opt':'<=','value':'50'},{'field':'type','opt':'=','value':'人'}]，此列表过滤涉及分词的字段
     * @param times 根据时间日期分割出来的字段，格式为：[{'field':'age','type':'1','value':'50'},{'field':'type','type':'2','value':'人'}]
     * @param highLightFields 需要高亮字段，格式：a,b,c
     * @param statistics 统计代码下发
     * @param unionCondition 格式：[{'field':'age','opt':'=','value':'50','type':'a'},{'field':'type','opt':'=','value':'人','type':'o'}]，此列表过滤所有字段，目前还在优化，暂时先不开放
     * @param accuracy 准确度，0：最低，1：低，2：中，3：高，4：最高，5：精确度分词拆分
     * @param noParticiple 极度精确，无需多说，根据用户输入的关键字，最终会分词吗？是1，否0
     * @param searchRange 范围限制，格式为：[{'fieldName':'age','start':'50','end':'60'},{'fieldName':'count','start':'10','end':''}]
     * @return {'msg':'','time':,'custom':[],'pagesize':'30','total':'10000','success':true}
     */
    public String getFullTextDataForBusiness(String token,
            String pn,
            String rn,
            String sdt,
            String edt,
            String wd,
            String inc_wd,
            String exc_wd,
            String fields,
            String cnum,
            Map<String, Object> sort,
            String ssort,
            int cl,
            String terminal,
            List<SearchCondition> condition,
            List<SearchTimeFormat> times,
            String highLightFields,
            String statistics,
            List<SearchUnionCondition> unionCondition,
            int accuracy,
            String noParticiple,
            List<searchRangeCodition> searchRange) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        // Posts to the same path as getFullTextData. The request differs only by the isBusiness
        // flag and the searchRange list added below.
        String url = restIpConfig + "/rest/inteligentSearch/getFullTextData";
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
        // The flag is always the string "1" in this method, and getFullTextData never sends it.
        requestMap.put("isBusiness", "1");
        // Each range entry carries a field name, a start and an end. With start "10" and end "" as
        // in main, only a lower bound is given.
        requestMap.put("searchRange", JsonUtil.listToJson(searchRange));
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
     * 进行带超时时间限制的全文搜索（指可以支持大波段搜索）
     * @param token 搜索token
     * @param pn 翻页起始位置，0-N
     * @param rn 每也记录的长度
     * @param sdt 收录网页时间，毫秒级时间戳，10位
     * @param edt 收录网页时间，毫秒级时间戳，10位
     * @param wd 搜索关键词
     * @param inc_wd 正向筛选关键词
     * @param exc_wd 反向筛选关键词
     * @param fields 设定返回源（表）字段（域）
     * @param cnum 一级栏目编号
     * @param sort 索引中，必须是数字类型的字段，排序方式（0 升序，1 降序）
     * @param ssort 是否启用文档相关为默认排序（0 是，1 否）
     * @param cl 返回结果摘要长度（100~500）| 默认：200
     * @param terminal 过滤终端（multiple不过滤，pc、phone、weChat）
     * @param condition 格式：[{'field':'age','opt':'<=','value':'50'},{'field':'type','opt':'=','value':'人'}]，此列表过滤涉及分词的字段
     * @param times 根据时间日期分割出来的字段，格式为：[{'field':'age','type':'1','value':'50'},{'field':'type','type':'2','value':'人'}]
     * @param highLightFields 需要高亮字段
     * @param unionCondition 格式：[{'field':'age','opt':'<=','value':'50','type':'a'},{'field':'type','opt':'=','value':'人','type':'o'}]，此列表过滤所有字段，目前还在优化，暂时先不开放
     * @param accuracy 准确度，0：最低，1：低，2：中，3：高，4：最高，5：精确度分词拆分
     * @param noParticiple 极度精确，无需多说，根据用户输入的关键字，最终会分词吗？是1，否0
     * @param searchTimeOut 接口超时时间，单位秒
     * @return {'msg':'','time':,'custom':[],'pagesize':'30','total':'10000','success':true}
     */
    public String getFullTextDataWithTimeOut(String token,
            String pn,
            String rn,
            String sdt,
            String edt,
            String wd,
            String inc_wd,
            String exc_wd,
            String fields,
            String cnum,
            Map<String, Object> sort,
            String ssort,
            int cl,
            String terminal,
            List<SearchCondition> condition,
            List<SearchTimeFormat> times,
            String highLightFields,
            List<SearchUnionCondition> unionCondition,
            int accuracy,
            String noParticiple,
            int searchTimeOut) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        String result = "";
        // Uses its own path instead of getFullTextData's, and this request has no statistics key
        // because the method takes no such parameter.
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
        // Sent as an Integer count of seconds, per the doc.
        requestMap.put("searchTimeOut", searchTimeOut);
        // Not wrapped in try/catch, so a failure inside postRequestBody reaches the caller instead
        // of becoming the error message.
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 新增或修改索引
     * @param categoryNum 栏目编号
     * @param list 需要新增或修改的数据，注意最外层为一个列表，待添加数据，每一行为列表中一个对象，设置Map<String,Object>/JSONObject对象，json格式为：[{表头1:值},{表头2:值}]
     * @param format 字段索引属性，主键字段必须包含，格式：[{"isIndex":true,"isEqu":true,"fieldName":"expression1","indexType":"Int"},{"isIndex":false,"isEqu":false,"fieldName":"test","indexType":"String"}]
     * @return {'msg':'Success','custom':{},'success':true}
     */
    public String addOrUpdateIndex(String categoryNum,
            List<Map<String, Object>> list,
            List<IndexFieldFormat> format) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/addOrUpdateIndex";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        // Each element of list is one row, a map from column name to value. The whole list becomes
        // one JSON array string under data.
        requestMap.put("data", JsonUtil.listToJson(list));
        // format travels as a separate JSON array next to the rows and, per the doc, must describe
        // the primary-key field.
        requestMap.put("format", JsonUtil.listToJson(format));
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 根据id删除指定索引
     * @param categoryNums 栏目编号，使用分号“;”分割，为空时在所有栏目循环删除主键id字段为userid的值
     * @param ids 要删除的主键id集合
     * @return {'msg':'Success','custom':{},'success':true}
     */
    public String deleteIndexByIds(List<String> categoryNums, List<String> ids) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/deleteIndexByIds";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The ids are sent as a JSON array string, while the category numbers below are joined
        // into a plain semicolon-separated string, so the two keys use different encodings.
        requestMap.put("ids", JsonUtil.listToJson(ids));
        StringBuffer sb = new StringBuffer();
        // A null or empty list leaves the buffer empty and sends "". Per the doc, that means the
        // deletion runs over all categories.
        if (categoryNums != null && !categoryNums.isEmpty()) {
            for (int i = 0; i < categoryNums.size(); i++) {
                String num = categoryNums.get(i);
                // The separator follows every element except the last. ["001","002","003"] gives
                // "001;002;003", and ["001"] gives "001" with no trailing semicolon. A null
                // element is appended as the text null.
                if (i == categoryNums.size() - 1) {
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
     * 根据栏目全部清空索引
     * @param categoryNums 栏目编号集合
     * @return {'msg':'Success','custom':{},'success':true}
     */
    public String deleteAll(List<String> categoryNums) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/deleteAll";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        StringBuffer sb = new StringBuffer();
        // Same join as in deleteIndexByIds: ["001","002"] becomes "001;002", and a null or empty
        // list sends an empty string.
        if (categoryNums != null && !categoryNums.isEmpty()) {
            for (int i = 0; i < categoryNums.size(); i++) {
                String num = categoryNums.get(i);
                if (i == categoryNums.size() - 1) {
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
     * 根据指定字段根据条件删除索引
     * @param categoryNum 栏目编号，为空时在所有栏目循环删除
     *            condition格式：[{'field':'json',opt:'=':'key':'age'}]
     * @return {'msg':'Success','custom':{},'success':true}
     */
    public String deleteByCondition(String categoryNum, Map<String, Object> condition) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/deleteByCondition";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("categorynum", categoryNum);
        // The condition map is sent as one JSON object string. Per the doc, an empty categoryNum
        // applies the deletion across all categories.
        requestMap.put("condition", JsonUtil.objectToJson(condition));
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 获取热词
     * @param wd 搜索词
     * @param limit 热词数量（ps：当传入categoryNums栏目时，此参数无效）
     * @param categoryNums 栏目（热词分栏目统计）
     * @return {'msg':'','time':,'custom':[],'success':true}
     */
    public String getHotWords(String wd, int limit, String categoryNums) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/getHotWords";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        // limit is always sent, even though the doc says the service ignores it when categoryNums
        // is given.
        requestMap.put("limit", limit);
        // categoryNums is passed through as given, with no joining as in deleteAll, so the caller
        // supplies the final string.
        requestMap.put("categorynums", categoryNums);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 清空热词统计（当categoryNums为空时，清空所有）
     * @param categoryNums 栏目编号
     * @return {'msg':'','time':,'custom':[],'success':true}
     */
    public String cleanAllHot(String categoryNums) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentSearch/cleanAllHot";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Passed through unchanged; per the doc, an empty value clears the hot-word statistics of
        // every category.
        requestMap.put("categorynums", categoryNums);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 匹配符合的问题
     * @param wd 查询语句
     * @return {'msg':'','time':,'custom':[],'success':true}
     */
    public String semantic(String wd) {
        String result = "";
        // Uses the inteligentRobot path family instead of inteligentSearch, and sends only the
        // query text.
        String url = restIpConfig + "/rest/inteligentRobot/semantic";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * 聊天，机器人方式返回
     * @param wd 查询语句
     * @param robotNum 机器人编号
     * @param limit 查询结果数量
     * @param cl 紧缩算法（0：关闭，1：开启）
     * @return {'result':0,'msg':'...','custom':{'list':[{'snum':,'cnum':,'qname':,'answernum':,'answerinfo':','catchtime':,'score':,'classname':},...],'time':'12-23 09:36,'cnum':'00C'}}
     */
    public String prompt(String wd, String robotNum, int limit, int cl) {
        String result = "";
        String url = restIpConfig + "/rest/inteligentRobot/prompt";
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("wd", wd);
        // The robot number travels under the key cnum, the same key the search methods use for a
        // category number.
        requestMap.put("cnum", robotNum);
        requestMap.put("limit", limit);
        // Here cl is the 0/1 switch documented for this method, not the summary length it means in
        // the search methods.
        requestMap.put("cl", cl);
        result = HttpClientUtil.postRequestBody(url, requestMap);
        if (isNullOrEmpty(result)) {
            result = "服务器连接异常，请检查配置";
        }
        return result;
    }

    /**
     * Decides emptiness by type. null is empty. A CharSequence is empty only at length 0, so " "
     * is not empty. A collection or object array is empty when it has no elements or when every
     * element is itself null or empty, checked recursively. A map is empty only when it has no
     * entries, and any other object is non-empty. In this class it is called only on reply
     * strings.
     */
    private boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            if (((CharSequence) obj).length() == 0) {
                return true;
            }
            return false;
        }
        if (obj instanceof Collection) {
            Collection object = (Collection) obj;
            if (object.isEmpty()) {
                return true;
            }
            boolean empty = true;
            for (Object o : object) {
                // The loop stops at the first element that is neither null nor empty. [null, "",
                // "x"] returns false at "x", while [null, ""] and a list holding [] and "" both
                // return true.
                if (o != null && isNullOrEmpty(o) == false) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }
        if (obj instanceof Map) {
            // Map values are not inspected, so a map whose only value is null still counts as
            // non-empty.
            return ((Map) obj).isEmpty();
        }
        // Only arrays of reference types match here. An int[] or other primitive array falls
        // through to the final false.
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            }
            boolean empty = true;
            for (int i = 0; i < object.length; i++) {
                // Same rule as for collections: an array such as {null, ""} is empty, and one
                // non-empty element ends the scan early.
                if (isNullOrEmpty(object[i]) == false && object[i] != null) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }
        return false;
    }

    public static void main(String[] args)
            throws ParseException {
        // Building the instance loads the base address, which every request below depends on.
        InteligentSearchRestSdk sdk = new InteligentSearchRestSdk();
        // 范围检索：count 字段大于等于 10
        List<searchRangeCodition> rc = new ArrayList<>();
        searchRangeCodition r = new searchRangeCodition();
        r.setFieldName("count");
        r.setStart("10");
        r.setEnd("");
        rc.add(r);
        // Arguments in order: empty token, pn "0", rn "10", no dates or keywords, category "002",
        // null sort, cl 100 (the low end of the documented 100~500), empty terminal, null
        // condition and time lists, empty highlights, null statistics and union list, accuracy 0,
        // empty noParticiple, then the range list last.
        String result = sdk.getFullTextDataForBusiness("", "0", "10", "", "", "", "", "", "", "002", null, "", 100, "",
                null, null, "", null, null, 0, "", rc);
        // Prints either the service's reply or, if the reply was empty or the call threw, the
        // connection-error message.
        System.out.println(result);
    }	
}
