/*
 * Checks context wiring: one test walks a fixed list of bean classes and asserts every @Resource
 * field, inherited ones included, was injected; the other shows LogInitialzation leaves
 * LogEngine's disruptor unset when the log.util property is direct and creates it otherwise. Both
 * read bean internals by reflection.
 */
package com.lc.ibps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import com.lc.ibps.common.bootstrap.LogInitialzation;
import com.lc.ibps.common.dataadaptor.domain.DataAdapter;
import com.lc.ibps.common.dataadaptor.persistence.dao.impl.DataAdapterDaoImpl;
import com.lc.ibps.common.dataadaptor.persistence.dao.impl.DataAdapterQueryDaoImpl;
import com.lc.ibps.common.dataadaptor.repository.impl.DataAdapterRepositoryImpl;
import com.lc.ibps.common.ds.persistence.service.impl.DataSourceDefService;
import com.lc.ibps.common.ds.persistence.service.impl.DataSourceDefSetServiceImpl;
import com.lc.ibps.common.ds.persistence.service.impl.DataSourceSetServiceImpl;
import com.lc.ibps.common.jms.handler.impl.AppCacheHandler;
import com.lc.ibps.common.jms.handler.impl.AppDsHandler;
import com.lc.ibps.common.log.disruptor.engine.LogEngine;
import com.lc.ibps.common.rights.strategy.impl.AllRightsStrategy;
import com.lc.ibps.common.rights.strategy.impl.NoneRightsStrategy;
import com.lc.ibps.common.rights.strategy.impl.OrgRightsStrategy;
import com.lc.ibps.common.rights.strategy.impl.OrgSubRightsStrategy;
import com.lc.ibps.common.rights.strategy.impl.PositionRightsStrategy;
import com.lc.ibps.common.rights.strategy.impl.RoleRightsStrategy;
import com.lc.ibps.common.rights.strategy.impl.UserRightsStrategy;

public class ContextTest extends AbstractContextTest {

	@Resource
	private ApplicationContext context;

	@Test
	public void everyBeanIsWiredAndInjected() throws Exception {
		Class<?>[] classes = { DataSourceSetServiceImpl.class, DataSourceDefSetServiceImpl.class, DataSourceDefService.class,
				AppCacheHandler.class, AppDsHandler.class, LogEngine.class, LogInitialzation.class, DataAdapter.class,
				DataAdapterRepositoryImpl.class, DataAdapterDaoImpl.class, DataAdapterQueryDaoImpl.class,
				AllRightsStrategy.class, NoneRightsStrategy.class, UserRightsStrategy.class, OrgRightsStrategy.class,
				OrgSubRightsStrategy.class, PositionRightsStrategy.class, RoleRightsStrategy.class };
		for (Class<?> cls : classes) {
			// Unwraps any AOP proxy so the fields read below belong to the real bean, not the
			// proxy.
			Object bean = AopTestUtils.getTargetObject(context.getBean(cls));
			// Climbs to Object so @Resource fields declared in superclasses are checked too.
			for (Class<?> c = cls; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (field.isAnnotationPresent(Resource.class)) {
						// Private fields must be made accessible before field.get can read them.
						field.setAccessible(true);
						// The message names Class.field, pointing at the exact injection that
						// failed.
						assertNotNull(cls.getSimpleName() + "." + field.getName(), field.get(bean));
					}
				}
			}
		}
		// Reads DataAdapter's dataAdapterDetailDao whatever its annotation, which the @Resource
		// scan above would miss if it had none.
		assertNotNull(ReflectionTestUtils.getField(context.getBean(DataAdapter.class), "dataAdapterDetailDao"));
	}

	@Test
	public void logInitialzationStartsTheEngineOnlyForDisruptor() {
		LogEngine engine = context.getBean(LogEngine.class);
		// Set before initialize so the direct path is taken; cleared in finally so the later call
		// sees it unset even if an assertion fails.
		System.setProperty("log.util", "direct");
		try {
			context.getBean(LogInitialzation.class).initialize();
			assertNull(ReflectionTestUtils.getField(engine, "disruptor"));
		} finally {
			System.clearProperty("log.util");
		}
		// Runs after the direct case on the same singleton engine, since a disruptor created first
		// would break the null check above.
		context.getBean(LogInitialzation.class).initialize();
		assertNotNull(ReflectionTestUtils.getField(engine, "disruptor"));
	}
}
