package com.lc.ibps.common.log.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.common.log.domain.Log;
import com.lc.ibps.common.log.persistence.entity.LogPo;

/**
 * 对象功能:日志 Repository类
 */
public interface LogRepository extends IRepository<String, LogPo, Log> {

}
