package com.lc.ibps.common.log.repository;

import com.lc.ibps.common.log.persistence.entity.LogModulePo;

/**
 * 对象功能:日志模块 Repository类
 */
public interface LogModuleRepository {

	/**
	 * 根据别名获取日志模块
	 * @param alias
	 * @return 没有时返回 null
	 */
	LogModulePo getByAlias(String alias);
}
