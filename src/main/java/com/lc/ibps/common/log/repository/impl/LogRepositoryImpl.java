/*
 * Creates Log domain objects around LogPo data and keeps no state of its own.
 */
package com.lc.ibps.common.log.repository.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.log.domain.Log;
import com.lc.ibps.common.log.persistence.entity.LogPo;
import com.lc.ibps.common.log.repository.LogRepository;

import org.springframework.stereotype.Repository;

/**
 * 对象功能:日志 Repository类
 */
@Repository
public class LogRepositoryImpl implements LogRepository {

	@Override
	public Log newInstance() {
		return newInstance(new LogPo());
	}

	@Override
	public Log newInstance(LogPo po) {
		// Log is prototype-scoped, so each call gets a new instance and no two share data.
		Log log = AppUtil.getBean(Log.class);
		log.setData(po);
		return log;
	}
}
