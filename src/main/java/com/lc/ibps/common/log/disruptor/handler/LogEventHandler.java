/*
 * Consumes log events from the disruptor worker pool. onEvent copies the slot's fields into a
 * fresh LogEvent, clears the slot and queues the save on the shared executor. saveLog then decides
 * by log type whether to keep the record, looking up the log module by alias for login, access and
 * 400/403/404 records. It fills a missing title from the module name and stores the record through
 * the log repository.
 */
package com.lc.ibps.common.log.disruptor.handler;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.common.log.disruptor.event.LogEvent;
import com.lc.ibps.common.log.domain.Log;
import com.lc.ibps.common.log.persistence.entity.LogModulePo;
import com.lc.ibps.common.log.persistence.entity.LogPo;
import com.lc.ibps.common.log.repository.LogModuleRepository;
import com.lc.ibps.common.log.repository.LogRepository;
import com.lmax.disruptor.WorkHandler;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.method.HandlerMethod;

/**
 * 
 * 日志事件处理器。
 * 
 * 
 */
public class LogEventHandler implements WorkHandler<LogEvent> {

	private static Logger LOGGER = LoggerFactory.getLogger(LogEventHandler.class);

	/**
	 * 线程池。
	 */
	private Executor executor;

	/**
	 * 日志存储库
	 */
	private LogRepository logRepository;

	/**
	 * 日志模块存储库。
	 */
	private LogModuleRepository logModuleRepository;

	public LogEventHandler(Executor executor, LogRepository logRepository, LogModuleRepository logModuleRepository) {
		this.executor = executor;
		this.logRepository = logRepository;
		this.logModuleRepository = logModuleRepository;
	}

	@Override
	public void onEvent(LogEvent event) throws Exception {
		if (null != executor) {
			// 队列槽位在返回后即被复用，交给线程池的是事件的副本
			LogEvent copy = new LogEvent();
			copy.setLogPo(event.getLogPo());
			copy.setHandler(event.getHandler());
			copy.setEx(event.getEx());
			// Clears the slot right after copying, so the reused ring buffer entry no longer holds
			// the log record, request handler or exception.
			event.clear();
			executor.execute(new Runnable() {
				@Override
				public void run() {
					execute(copy);
				}
			});
		} else {
			// Under the IgnoreExceptionHandler that LogEngine installs, this exception only drops
			// the event; LogEngine's getDefaultConsumers always passes an executor.
			throw new BaseException("Log event handler executor is null.");
		}
	}

	/**
	 * 记录日志信息。
	 * 
	 * @param event
	 */
	private void execute(LogEvent event) {
		LogPo logPo = event.getLogPo();
		Object handler = event.getHandler();
		Exception ex = event.getEx();
		saveLog(logPo, handler, ex);
		event.clear();
	}


	/**
	 * 记录日志
	 * 
	 * @param logPo
	 * @param handler
	 * @param ex
	 */
	public void saveLog(LogPo logPo, Object handler, Exception ex) {
		String moduleName = "";
		// 登录日志
		if ("login".equals(logPo.getType()) || "loginError".equals(logPo.getType())) {

			LogModulePo logModulePo = null;
			// 系统管理的菜单大类
			if (BeanUtils.isNotEmpty(logPo.getModule())) {
				logModulePo = logModuleRepository.getByAlias(logPo.getModule());
			}

			// Login records are dropped only when their module alias is empty or unknown; unlike
			// access records, a module whose enabled flag is N does not stop them.
			if (BeanUtils.isEmpty(logModulePo)) {
				LOGGER.warn("login log module is null.");
				return;
			}
			moduleName = logModulePo.getName();

		} else if ("access".equals(logPo.getType())) {
			// 访问日志
			LogModulePo logModulePo = null;
			// 系统管理的菜单大类
			if (BeanUtils.isNotEmpty(logPo.getModule())) {
				logModulePo = logModuleRepository.getByAlias(logPo.getModule());
			}
			// 模块设置为不记录或没有配置，不记录日志
			if (BeanUtils.isEmpty(logModulePo) || "N".equals(logModulePo.getEnabled())) {
				return;
			}
			moduleName = logModulePo.getName();
		} else if ("400".equals(logPo.getType()) || "403".equals(logPo.getType()) || "404".equals(logPo.getType())) {
			// For 400, 403 and 404 the type itself is the module alias, so each status code can be
			// switched off separately.
			LogModulePo logModulePo = logModuleRepository.getByAlias(logPo.getType());
			if (BeanUtils.isEmpty(logModulePo) || "N".equals(logModulePo.getEnabled())) {
				return;
			}
			moduleName = logModulePo.getName();
		} else if ("exception".equals(logPo.getType()) || "500".equals(logPo.getType())) {
			if (StringUtils.isBlank(logPo.getTitle())) {
				logPo.setTitle("系统异常");
			}
		}
		// 没有设置日志标题，自动获取。
		if (StringUtils.isBlank(logPo.getTitle())) {

			if (handler instanceof HandlerMethod) {
				Method m = ((HandlerMethod) handler).getMethod();
				LOGGER.warn("method {}", m);
			}
			// The title becomes the module name, or an empty string for types that set none; for
			// example, an access record in a module named System gets the title System.
			logPo.setTitle(getMenuNamePath(logPo.getRequestUri(), moduleName));
		}

		logPo.setException(ExceptionUtil.getStackTraceAsString(ex));

		// 标题和异常都为空时不保存
		if (StringUtils.isBlank(logPo.getTitle()) && StringUtils.isBlank(logPo.getException())) {
			// Reached, for example, by a record of an unlisted type that has no title and a blank
			// stack trace string.
			return;
		}

		Log log = logRepository.newInstance(logPo);
		log.create();
	}

	
	/**
	 * 生成日志标题，目前只取模块名称。
	 * 
	 * @param requestUri
	 * @param moduleName
	 * @return
	 */
	private String getMenuNamePath(String requestUri, String moduleName) {
		String menuNamePath = "";
		if (StringUtil.isNotEmpty(moduleName)) {
			menuNamePath += moduleName;
		}
		return menuNamePath;
	}

}
