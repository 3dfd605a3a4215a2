/*
 * Handles a cache message by passing its like flag and key to CacheUtil.cleanCache and returning a
 * result with status code 20001; the code is set before the call, so an exception from cleaning
 * propagates instead of producing a result.
 */
package com.lc.ibps.common.jms.handler.impl;

import com.lc.ibps.api.base.entity.BaseAPIResult;
import com.lc.ibps.components.cache.CacheUtil;
import com.lc.ibps.components.jms.constants.AppMsgType;
import com.lc.ibps.components.jms.handler.IAppJmsHandler;
import com.lc.ibps.components.jms.model.AppJmsCacheVo;

/**
 * 缓存处理器。
 * 
 *
 */
public class AppCacheHandler implements IAppJmsHandler<AppJmsCacheVo> {

	public String getType() {
		return AppMsgType.CACHE.name();
	}

	@Override
	public BaseAPIResult handle(AppJmsCacheVo vo) {
		BaseAPIResult result = new BaseAPIResult();
		result.setStatusCode("20001");
		CacheUtil.cleanCache(vo.isLike(), vo.getKey());
		return result;
	}

}
