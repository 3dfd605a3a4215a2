/*
 * Checks the log pipeline against the database. A LogVo published to the shared LogEngine bean
 * should reach SYS_LOG from another thread. A separately started engine should keep every one of
 * 200 events. LogEventHandler.saveLog is expected to drop or title each record by its type and
 * module. Every test starts from an empty SYS_LOG and the module rows set up in the @Before
 * method, and the asynchronous tests poll for at most 100 × 50 ms = 5 s before asserting.
 */
package com.lc.ibps.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;

import com.lc.ibps.AbstractContextTest;
import com.lc.ibps.common.log.disruptor.engine.LogEngine;
import com.lc.ibps.common.log.disruptor.handler.LogEventHandler;
import com.lc.ibps.common.log.disruptor.vo.LogVo;
import com.lc.ibps.common.log.persistence.entity.LogPo;
import com.lc.ibps.common.log.repository.LogModuleRepository;
import com.lc.ibps.common.log.repository.LogRepository;
import com.lmax.disruptor.BlockingWaitStrategy;

public class LogTest extends AbstractContextTest {

	@Resource
	private LogEngine logEngine;
	@Resource
	private LogRepository logRepository;
	@Resource
	private LogModuleRepository logModuleRepository;
	@Resource
	private AutowireCapableBeanFactory beanFactory;

	@Before
	public void modules() {
		// Rows left by an earlier test would shift the counts and indexes asserted below.
		jdbcTemplate.update("delete from SYS_LOG");
		// Merge rather than insert keeps reruns from failing on existing keys. The tests read the
		// third column as a switch: access to 'sys' (Y) is kept while access to 'off' (N) is
		// dropped, and the 404 (Y) and 403 (N) rows decide the types of the same code.
		jdbcTemplate.update("merge into SYS_LOG_MODULE values ('sys', '系统管理', 'Y'), ('off', '关闭', 'N'), ('404', '找不到', 'Y'), ('403', '禁止', 'N')");
	}

	private static LogPo po(String type, String module, String title) {
		LogPo po = new LogPo();
		po.setType(type);
		po.setModule(module);
		po.setTitle(title);
		return po;
	}

	private List<Map<String, Object>> logs() {
		// Sorting by TYPE_ fixes the indexes asserted in rulesOfEachLogType: '404' < '500' <
		// 'access' < 'exception' < 'loginError', since digits sort before letters.
		return jdbcTemplate.queryForList("select TYPE_, TITLE_, EXCEPTION_ from SYS_LOG order by TYPE_");
	}

	@Test
	public void publishedLogIsSavedByAConsumerThread() throws Exception {
		LogVo vo = new LogVo();
		// The title is left null; the test expects it to be filled with the name of module 'sys'.
		vo.setLogPo(po("login", "sys", null));
		logEngine.publishEvent(vo);
		// Stops as soon as a row appears, otherwise gives up after 5 s and lets the assertion
		// fail.
		for (int i = 0; i < 100 && logs().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals("系统管理", logs().get(0).get("TITLE_"));
	}

	@Test
	public void eachLogOfAFullQueueIsSavedOnce() throws Exception {
		LogEngine engine = new LogEngine();
		// autowireBean fills the engine's injected fields without registering it as a bean, so
		// this engine stays apart from the shared one.
		beanFactory.autowireBean(engine);
		engine.start(false, 2, 2, new BlockingWaitStrategy());
		for (int i = 0; i < 200; i++) {
			LogVo vo = new LogVo();
			vo.setLogPo(po("500", null, "t" + i));
			engine.publishEvent(vo);
		}
		// Waits until all 200 rows are there or 5 s pass.
		for (int i = 0; i < 100 && logs().size() < 200; i++) {
			Thread.sleep(50);
		}
		// Stopping the engine before asserting keeps its threads from running on into later tests.
		engine.destroy();
		// Titles t0 to t199 give 200 distinct values only if every published event reached the
		// table.
		assertEquals(200, jdbcTemplate.queryForObject("select count(distinct TITLE_) from SYS_LOG", Integer.class).intValue());
	}

	@Test
	public void rulesOfEachLogType() {
		// Calling saveLog directly runs synchronously, so no polling is needed in this test.
		LogEventHandler handler = new LogEventHandler(null, logRepository, logModuleRepository);
		// None of these seven calls is expected to store a row. The cases are login without a
		// module, loginError or access with the unknown module 'nope', access to the switched-off
		// module 'off', 403 (module flag N), 400 and an unknown type.
		handler.saveLog(po("login", null, null), null, null);
		handler.saveLog(po("loginError", "nope", null), null, null);
		handler.saveLog(po("access", "off", null), null, null);
		handler.saveLog(po("access", "nope", null), null, null);
		handler.saveLog(po("403", null, null), null, null);
		handler.saveLog(po("400", null, null), null, null);
		handler.saveLog(po("other", null, null), null, null);
		assertTrue(logs().isEmpty());

		// Expected outcomes: access to 'sys' is titled 系统管理, a given title is kept, 404 takes its
		// module name 找不到, exception is titled 系统异常 with the exception text stored, and 500 keeps
		// 出错.
		handler.saveLog(po("access", "sys", null), null, null);
		handler.saveLog(po("loginError", "sys", "given"), null, null);
		handler.saveLog(po("404", null, null), null, null);
		handler.saveLog(po("exception", null, null), null, new IllegalStateException("boom"));
		handler.saveLog(po("500", null, "出错"), null, null);
		List<Map<String, Object>> logs = logs();
		assertEquals(5, logs.size());
		assertEquals("找不到", logs.get(0).get("TITLE_"));
		assertEquals("出错", logs.get(1).get("TITLE_"));
		assertEquals("系统管理", logs.get(2).get("TITLE_"));
		assertEquals("系统异常", logs.get(3).get("TITLE_"));
		assertTrue(logs.get(3).get("EXCEPTION_").toString().contains("IllegalStateException: boom"));
		assertEquals("given", logs.get(4).get("TITLE_"));
	}
}
