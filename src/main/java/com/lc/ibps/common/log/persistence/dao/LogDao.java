package com.lc.ibps.common.log.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.common.log.persistence.entity.LogPo;

/**
 * <pre> 
 * 描述：日志 DAO接口
 * </pre>
 */
public interface LogDao extends IDao<String, LogPo> {

}
