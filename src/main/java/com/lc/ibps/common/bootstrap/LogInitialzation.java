/*
 * Starts the log engine at bootstrap when the log.util property selects disruptor mode. It is an
 * Initializable of type "log" with a delay of -1. Lazy(false) makes it created eagerly rather than
 * on first use.
 */
package com.lc.ibps.common.bootstrap;

import com.lc.ibps.base.core.bootstrap.Initializable;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.log.disruptor.engine.LogEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;

@Lazy(value=false)
public class LogInitialzation implements Initializable{
	private static final Logger logger = LoggerFactory.getLogger(LogInitialzation.class);

	public LogInitialzation(){
		logger.debug("LogInitialzation init...");
	}

	@Override
	public String getType() {
		return "log";
	}

	@Override
	public long getDelay() {
		return -1;
	}
	
	
	/**
	 * 初始化内部队列 disruptor
	 */
	public void initialize() {
		try{
			logger.debug("开始初始化日志内部队列disruptor------------------>");
			String logUtil = AppUtil.getProperty("log.util", "direct");// direct(默认)
			// Only the value "disruptor", compared ignoring case, starts the engine. A missing
			// property falls back to "direct", which leaves it unstarted.
			if("disruptor".equalsIgnoreCase(logUtil)){
				LogEngine logEngine = AppUtil.getBean(LogEngine.class);
				logEngine.start();
			}
		}catch (Exception e) {
			// Any exception from reading the property or starting the engine is logged here and
			// not rethrown.
			logger.error("初始化日志内部队列disruptor失败，详细请查看:",e);
		}finally{
			logger.debug("结束初始化日志内部队列disruptor<------------------");
		}
	}
	
}
