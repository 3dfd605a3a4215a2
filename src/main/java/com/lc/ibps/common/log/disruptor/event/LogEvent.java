/*
 * Mutable ring buffer slot holding a LogVo's fields; clear drops the references so a reused slot
 * releases them.
 */
package com.lc.ibps.common.log.disruptor.event;

import com.lc.ibps.common.log.disruptor.vo.LogVo;

/**
 * 日志事件。
 * 
 *
 */
public class LogEvent extends LogVo {

	public LogEvent() {
		super();
	}

	/**
	 *  事件消费完，需要清空事件对象，以垃圾回收
	 */
	public void clear() {
		this.logPo = null;
		this.handler = null;
		this.ex = null;
	}
}
