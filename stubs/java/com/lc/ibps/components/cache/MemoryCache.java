/*
 * Stand-in for the cache server: an in-memory cache that honours expiry.
 */
package com.lc.ibps.components.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.lc.ibps.api.base.cache.ICache;

public class MemoryCache implements ICache {

	private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();
	private final Map<String, Long> deadlines = new ConcurrentHashMap<String, Long>();

	@Override
	public boolean containKey(String key) {
		Long deadline = deadlines.get(key);
		if (deadline != null && deadline < System.currentTimeMillis()) {
			delByKey(key);
		}
		return values.containsKey(key);
	}

	@Override
	public Object getByKey(String key) {
		return containKey(key) ? values.get(key) : null;
	}

	@Override
	public void add(String key, Object value, int seconds) {
		values.put(key, value);
		if (seconds > 0) {
			deadlines.put(key, System.currentTimeMillis() + seconds * 1000L);
		} else {
			deadlines.remove(key);
		}
	}

	@Override
	public void delByKey(String key) {
		values.remove(key);
		deadlines.remove(key);
	}

	public void delByPrefix(String prefix) {
		for (String key : values.keySet()) {
			if (key.startsWith(prefix)) {
				delByKey(key);
			}
		}
	}
}
