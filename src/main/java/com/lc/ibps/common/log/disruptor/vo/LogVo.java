/*
 * Carrier for one log event: the log record, an arbitrary handler object and an optional
 * exception, each held in a protected field that subclasses can reach.
 */
package com.lc.ibps.common.log.disruptor.vo;

import com.lc.ibps.common.log.persistence.entity.LogPo;

/**
 * 日志事件的内容。
 * 
 *
 */
public class LogVo {

	protected LogPo logPo;
	protected Object handler;
	protected Exception ex;

	public LogPo getLogPo() {
		return logPo;
	}

	public void setLogPo(LogPo logPo) {
		this.logPo = logPo;
	}

	public Object getHandler() {
		return handler;
	}

	public void setHandler(Object handler) {
		this.handler = handler;
	}

	public Exception getEx() {
		return ex;
	}

	public void setEx(Exception ex) {
		this.ex = ex;
	}
}
