/*
 * Stand-in for the platform's cache interface.
 */
package com.lc.ibps.api.base.cache;

public interface ICache {

	boolean containKey(String key);

	Object getByKey(String key);

	/**
	 * @param seconds 过期秒数，0 以下不过期
	 */
	void add(String key, Object value, int seconds);

	void delByKey(String key);
}
