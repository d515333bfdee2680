/*
 * Turns a request parameter object into a HashMap by delegating to MapUtil.objectToMap.
 */
package com.privetix.kaoyan.helper;

import com.privetix.common.utils.MapUtil;

import java.util.HashMap;

/**
 * 请求参数对象转为Map，与 common 模块的 MapUtil 相同
 */
public class MapUtils {

    public static HashMap<String, Object> objectToMap(Object obj) {
        return MapUtil.objectToMap(obj);
    }
}
