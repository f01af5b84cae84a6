/*
 * Process-wide access point to the red-dot map stored under one CacheUtils key. readCache always
 * hands back a map, an empty one when nothing usable is stored; writeCache replaces the whole
 * stored map, and clearCache is a read, remove and write sequence for one module key. Callers that
 * change the map must write it back themselves for the change to persist.
 */
package com.hj.education.modular.reddot;

import com.hj.education.cache.CacheUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 红点缓存：模块 id（字符串）-> 该模块的新内容 id 列表。存在 CacheUtils 里，重启后仍在；
 * 登录页清空 CacheUtils 时一并清空。
 */
public class RedDotModularCacheUtils {
    private static final String CACHE_KEY = "red_dot_modular";
    private static RedDotModularCacheUtils sInstance;

    private RedDotModularCacheUtils() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads calling first at the same
     * time cannot create two instances.
     */
    public static synchronized RedDotModularCacheUtils getInstance() {
        if (sInstance == null) {
            sInstance = new RedDotModularCacheUtils();
        }
        return sInstance;
    }

    /**
     * 读出全部红点，从不为 null（没有缓存时是空表）
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, ArrayList<String>> readCache() {
        Object obj = CacheUtils.readObj(CACHE_KEY);
        // Anything stored under the key that is not a HashMap, including null, is treated as no
        // cache and an empty map is returned.
        if (obj instanceof HashMap) {
            return (HashMap<String, ArrayList<String>>) obj;
        }
        return new HashMap<String, ArrayList<String>>();
    }

    public void writeCache(HashMap<String, ArrayList<String>> map) {
        CacheUtils.saveObj(CACHE_KEY, map);
    }

    /**
     * 清除一个模块的红点
     */
    public void clearCache(String key) {
        HashMap<String, ArrayList<String>> map = readCache();
        // Writes back only when the key was present, so clearing a module that has no red dot
        // costs no write.
        if (map.remove(key) != null) {
            writeCache(map);
        }
    }
}
