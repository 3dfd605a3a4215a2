/*
 * Stand-in for the platform's cache helper: cleaning on the "iCache" bean, and the cache settings.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.base.core.util.AppUtil;

public class CacheUtil {

	/**
	 * @param like 为 true 时删除以 key 开头的所有键
	 */
	public static void cleanCache(boolean like, String key) {
		MemoryCache cache = (MemoryCache) AppUtil.getBean("iCache");
		if (like) {
			cache.delByPrefix(key);
		} else {
			cache.delByKey(key);
		}
	}

	public static boolean isHash() {
		return Boolean.parseBoolean(AppUtil.getProperty("cache.hash", "false"));
	}

	public static int getExpire() {
		return Integer.parseInt(AppUtil.getProperty("cache.expire", "1800"));
	}
}
