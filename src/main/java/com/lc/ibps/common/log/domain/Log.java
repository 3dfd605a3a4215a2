/*
 * Domain object for a log record; with prototype scope each lookup from the context gives a new
 * instance.
 */
package com.lc.ibps.common.log.domain;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.common.log.persistence.dao.LogDao;
import com.lc.ibps.common.log.persistence.entity.LogPo;

import org.springframework.context.annotation.Scope;

/**
 * <pre>
 *  
 * 描述：日志 domain
 * </pre>
 */
@Scope("prototype")
public class Log extends AbstractDomain<String, LogPo> {

	protected void init() {
		// Takes LogDao from the application context as this domain's DAO.
		this.setDao(AppUtil.getBean(LogDao.class));
	}
}
