/*
 * Keeps all party entities in a shared cache as one map from party type to the entities of that
 * type, stored under a key for each application. A read loads the map when the key is missing, and
 * saveCache deletes and then reloads it. All three methods build the key the same way, so a change
 * to the key must be made in each of them.
 */
package com.lc.ibps.org.party.utils;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.org.service.IPartyEntityService;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.components.cache.CacheUtil;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *<pre>
 * 描述：缓存工具类
 * </pre>
 */
public class PartyCacheUtil {
	
	public static final String CACHE_PARTY_MAP = "cachePartyMap";
	public static int CACHE_TIMEOUT = 1800;
	private static IPartyEntityService partyEntityService = AppUtil.getBean(IPartyEntityService.class);
	private static ICache iCache = (ICache) AppUtil.getBean("iCache");
	
	/**
	 * 从缓存通过类型获取参与者实体
	 * @param type
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static List<PartyEntityPo> getPartyCache(String type) {
		// Example: app id "a1" gives "a1:cachePartyMap". When hashing is on, the MD5 of that
		// string is used instead, and if hashing throws, the plain key is kept.
		String key = AppUtil.getAppid() + ':' + CACHE_PARTY_MAP;
		boolean isHash = CacheUtil.isHash();
		if(isHash) {
			try {
				key = EncryptUtil.encryptMd5(key);
			} catch (Exception e) {
			}
		}
		if (!iCache.containKey(key)) {
			addCache();
		}
		Map<String, List<PartyEntityPo>> cachePartyMap = (Map<String, List<PartyEntityPo>>) iCache.getByKey(key);
		// A type with no entries returns an immutable empty list rather than null, so callers must
		// not add to it.
		List<PartyEntityPo> cachePartyList = cachePartyMap.get(type);
		if (cachePartyList == null) {
			cachePartyList = Collections.emptyList();
		}
		return cachePartyList;
	}
	
	/**
	 * 重新加载参与者缓存
	 */
	public static void saveCache() {
		cleanCache();
		addCache();
	}
	
	/**
	 * 添加
	 */
	@SuppressWarnings("unchecked")
	public static void addCache() {
		Map<String, List<PartyEntityPo>> cachePartyMap = new HashMap<String, List<PartyEntityPo>>();
		List<PartyEntityPo> partyList;
		String data = partyEntityService.findAll();
		List<PartyEntityPo> allPartyList = PartyEntityPo.fromJsonArrayString(data);
		// 按参与者类型分组
		for(PartyEntityPo party: allPartyList) {
			partyList = cachePartyMap.get(party.getPartyType());
			if(partyList != null) {
				partyList.add(party);
			} else {
				partyList = new ArrayList<PartyEntityPo>();
				partyList.add(party);
				cachePartyMap.put(party.getPartyType(), partyList);
			}
		}
		String key = AppUtil.getAppid() + ':' + CACHE_PARTY_MAP;
		boolean isHash = CacheUtil.isHash();
		int cacheExpire = CacheUtil.getExpire();
		if(isHash) {
			try {
				key = EncryptUtil.encryptMd5(key);
			} catch (Exception e) {
			}
		}
		// The whole map is stored as a single value, with its expiry taken from
		// CacheUtil.getExpire.
		iCache.add(key, cachePartyMap, cacheExpire);
	}
	
	/**
	 * 清空缓存
	 */
	public static void cleanCache() {
		String key = AppUtil.getAppid() + ':' + CACHE_PARTY_MAP;
		boolean isHash = CacheUtil.isHash();
		
		if(isHash) {
			try {
				key = EncryptUtil.encryptMd5(key);
			} catch (Exception e) {
			}
		}
		// Deleting only when the key exists means cleaning an already empty cache does nothing.
		if (iCache.containKey(key)) {
			iCache.delByKey(key);
		}
	}
}
