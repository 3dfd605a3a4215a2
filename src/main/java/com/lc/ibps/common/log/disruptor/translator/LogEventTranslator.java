/*
 * Copies the log record, request handler and exception from a published LogVo into the claimed
 * ring buffer slot for LogEngine.publishEvent.
 */
package com.lc.ibps.common.log.disruptor.translator;

import com.lc.ibps.common.log.disruptor.event.LogEvent;
import com.lc.ibps.common.log.disruptor.vo.LogVo;
import com.lmax.disruptor.EventTranslatorOneArg;

/**
 * 日志事件转换成对应的事件。
 * 
 *
 */
public class LogEventTranslator implements EventTranslatorOneArg<LogEvent, LogVo> {

	@Override
	public void translateTo(LogEvent event, long sequence, LogVo vo) {
		event.setLogPo(vo.getLogPo());
		event.setHandler(vo.getHandler());
		event.setEx(vo.getEx());
	}

}
