/*
 * Looks up log modules by alias by passing the call straight to the injected query DAO, with no
 * caching or checks of its own.
 */
package com.lc.ibps.common.log.repository.impl;

import com.lc.ibps.common.log.persistence.dao.LogModuleQueryDao;
import com.lc.ibps.common.log.persistence.entity.LogModulePo;
import com.lc.ibps.common.log.repository.LogModuleRepository;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * 对象功能:日志模块 Repository类
 */
@Repository
public class LogModuleRepositoryImpl implements LogModuleRepository {

	@Resource
	private LogModuleQueryDao logModuleQueryDao;

	@Override
	public LogModulePo getByAlias(String alias) {
		return logModuleQueryDao.getByAlias(alias);
	}
}
