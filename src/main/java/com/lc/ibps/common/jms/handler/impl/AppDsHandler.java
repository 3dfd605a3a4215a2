/*
 * Handles a dynamic data source message by parsing its JSON into a DataSourcePo and saving it
 * through DataSourceSetService together with the message's old alias. It returns status 10001 on
 * success, or 10003 with the analysed cause when parsing or saving throws.
 */
package com.lc.ibps.common.jms.handler.impl;

import com.lc.ibps.api.base.entity.BaseAPIResult;
import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.common.ds.persistence.entity.DataSourcePo;
import com.lc.ibps.common.ds.persistence.service.DataSourceSetService;
import com.lc.ibps.components.jms.constants.AppMsgType;
import com.lc.ibps.components.jms.handler.IAppJmsHandler;
import com.lc.ibps.components.jms.model.AppJmsDsVo;

import javax.annotation.Resource;

/**
 * 动态数据源处理器。
 * 
 *
 */
public class AppDsHandler implements IAppJmsHandler<AppJmsDsVo> {

	@Resource
	private DataSourceSetService dataSourceSetService;

	public String getType() {
		return AppMsgType.DS.name();
	}

	@Override
	public BaseAPIResult handle(AppJmsDsVo vo) {
		BaseAPIResult result = new BaseAPIResult();
		String dsJson = vo.getDataSourceJson();
		try {
			DataSourcePo po = JacksonUtil.getDTO(dsJson, DataSourcePo.class);
			dataSourceSetService.save(po, vo.getOldAlias());
			result.setStatusCode("10001");
		} catch (Exception e) {
			// Any failure, including malformed JSON, is reported in the result rather than thrown
			// to the caller.
			result.setStatusCode("10003");
			result.setMsg(ExceptionUtil.analysisCause(e));
		}
		return result;
	}
}
