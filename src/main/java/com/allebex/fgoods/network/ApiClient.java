/*
 * Requester that sends string parameters plus the app-mode signature to FGoodsApp.apiUrl +
 * "/Adapter?" + method and returns the JSON reply as a map directly. parseResponse requires a
 * STATE key, copies every top-level field, then replaces DATAS with a list of maps parsed from its
 * JSON array, or with an empty list. Replies that cannot be used this way become a
 * NetworkException carrying the socket-timeout code and the server-busy message.
 */
package com.allebex.fgoods.network;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.base.network.Requester;
import com.allebex.fgoods.common.exception.NetworkException;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.collections.MapUtils;
import com.allebex.fgoods.common.utils.http.HttpUtils;
import com.allebex.fgoods.common.utils.json.JsonHelper;
import com.allebex.fgoods.common.utils.text.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 统一的api请求API。
 *
 * 请求地址：<host>/Adapter? + 业务请求类型
 */
public class ApiClient implements Requester, ResultCodes {
    private static final String logTag = LogUtils.getClassTag(ApiClient.class, true);

    // 使用的url
    private static final String baseUrl = FGoodsApp.apiUrl + "/Adapter?";


    /**
     * 发送请求，使用字符串拼装参数
     *
     * @param method 请求的方法类型
     * @param params 请求的参数
     * @return 返回服务端解析后的json对象
     */
    @Override
    public Map<String, Object> request(String method, Map<String, String> params) throws NetworkException {
        // A null params is replaced so the signature can still be added; a caller's map is changed
        // in place, and any SIGNATURE entry already in it is overwritten.
        if (null == params) {
            params = new HashMap<String, String>();
        }

        params.put("SIGNATURE", FGoodsApp.getInstance().appMode.getSignature());
        return parseResponse(HttpUtils.request(baseUrl + method, params));
    }


    private Map<String, Object> parseResponse(String content) throws NetworkException {
        Map<String, Object> result = new HashMap<String, Object>();
        if (FGoodsApp.isTestMode) {
            LogUtils.error(logTag, "请求返回参数=======》：" + content);
        }

        /*---- 解析json ----*/
        Map<String, String> stringMap = JsonHelper.parseMap(content);
        // An empty map or one without STATE is rejected the same way as a busy server, with no
        // partial result.
        if (MapUtils.isMapEmpty(stringMap) || !stringMap.containsKey("STATE")) {// STATE，必定返回。
            LogUtils.error(logTag, "非按约定传递的json数据========>" + content);
            throw new NetworkException(NetworkException.SOCKET_TIMEOUT_CODE, NetworkException.SERVER_BUSY_MESSAGE);
        }

        // Every top-level value is a String except DATAS, which the next step always replaces with
        // a List<Map<String, String>>.
        result.putAll(stringMap);

        // Each element of the DATAS array is turned into its own map by JsonHelper.parseMap, so
        // callers always find a List under DATAS, empty when the field is missing.
        if (MapUtils.hasStringValueAlt(stringMap, "DATAS")) {
            String datasJsonArray = stringMap.get("DATAS").toString();
            List<Map<String, String>> datasMapList = parseDatas(datasJsonArray);
            result.put("DATAS", datasMapList);
        } else {
            result.put("DATAS", new ArrayList<Map<String, String>>());
        }


        return result;
    }


    private List<Map<String, String>> parseDatas(String datasJsonArray) throws NetworkException {
        List<Map<String, String>> datasMapList = new ArrayList<Map<String, String>>();

        if (StringUtils.isBlank(datasJsonArray)) {
            return datasMapList;
        }

        try {
            JSONArray jsonArray = new JSONArray(datasJsonArray);
            if (jsonArray != null) {
                // Each element is stringified and parsed separately; any failure, such as a string
                // that is not a JSON array, drops the whole list and throws a NetworkException.
                for (int i=0;i<jsonArray.length();i++){
                    String datasJsonObject = jsonArray.get(i).toString();
                    Map<String, String> objectMap = JsonHelper.parseMap(datasJsonObject.toString());
                    datasMapList.add(objectMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(logTag, "非法JSON数组字符串======>" + datasJsonArray);
            throw new NetworkException(NetworkException.SOCKET_TIMEOUT_CODE, NetworkException.SERVER_BUSY_MESSAGE);
        }

        return datasMapList;
    }
}
