/*
 * Integration tests for data source management on H2: saving, renaming, querying and removing
 * sources in conf/dataSource.xml, keeping one default, checking and switching connections, editing
 * definitions in conf/dataSourceDef.xml, and the two message handlers that register a source from
 * JSON and evict cache keys. Both XML files are copied before the class and written back after it.
 * After each test the thread's data source choice is cleared and dataSource_Default is made
 * default again, so a test may move the default freely.
 */
package com.lc.ibps.common.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lc.ibps.AbstractContextTest;
import com.lc.ibps.api.base.entity.BaseAPIResult;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.ds.service.IDataSourceDefService;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.datasource.dynamic.DataSourceUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.db.util.TableMetaUtil;
import com.lc.ibps.common.ds.persistence.entity.DataSourceDefPo;
import com.lc.ibps.common.ds.persistence.entity.DataSourcePo;
import com.lc.ibps.common.ds.persistence.entity.VariableDefPo;
import com.lc.ibps.common.ds.persistence.service.DataSourceDefSetService;
import com.lc.ibps.common.ds.persistence.service.DataSourceSetService;
import com.lc.ibps.common.jms.handler.impl.AppCacheHandler;
import com.lc.ibps.common.jms.handler.impl.AppDsHandler;
import com.lc.ibps.components.cache.MemoryCache;
import com.lc.ibps.components.jms.MemoryJmsProducer;
import com.lc.ibps.components.jms.model.AppJmsCacheVo;
import com.lc.ibps.components.jms.model.AppJmsDsVo;

public class DataSourceTest extends AbstractContextTest {

	/**
	 * Alias of the source that is default in the shipped configuration and is made default again
	 * after each test.
	 */
	private static final String DEF = "dataSource_Default";
	/**
	 * Original bytes of both configuration files, restored after the class.
	 */
	private static byte[] dsXml, defXml;
	/**
	 * Set by close() once the connection check calls the closeMethod named in the source's params.
	 */
	private static boolean closed;

	@Resource
	private DataSourceSetService dataSourceSetService;
	@Resource
	private DataSourceDefSetService dataSourceDefSetService;
	@Resource
	private IDataSourceDefService dsDefService;
	@Resource
	private MemoryJmsProducer appProducer;
	@Resource
	private AppDsHandler appDsHandler;
	@Resource
	private AppCacheHandler appCacheHandler;
	@Resource
	private MemoryCache iCache;

	private static Path conf(String name) {
		return Paths.get(FileUtil.getClassesPath(), "conf", name);
	}

	@BeforeClass
	public static void keepConf() throws Exception {
		dsXml = Files.readAllBytes(conf("dataSource.xml"));
		defXml = Files.readAllBytes(conf("dataSourceDef.xml"));
	}

	@AfterClass
	public static void restoreConf() throws Exception {
		Files.write(conf("dataSource.xml"), dsXml);
		Files.write(conf("dataSourceDef.xml"), defXml);
	}

	@After
	public void restoreDefault() throws Exception {
		// Cleared first so a transDataSource call in one test does not carry the thread's choice
		// into the next.
		DbContextHolder.clearDataSource();
		dataSourceSetService.setDefault(DEF);
	}

	/**
	 * Public and static so a closeMethod entry in class|method form can reach it; the connection
	 * check test relies on this.
	 */
	public static void close() {
		closed = true;
	}

	/**
	 * Builds an actived H2 in-memory source whose database name is the alias, with user sa and
	 * password pw.
	 */
	static DataSourcePo ds(String alias, String name, boolean isDefault) {
		DataSourcePo po = new DataSourcePo();
		po.setAlias(alias);
		po.setName(name);
		po.setDbType("h2");
		po.setDriver("org.h2.Driver");
		po.setDriverUrl("jdbc:h2:mem:" + alias + ";DB_CLOSE_DELAY=-1");
		po.setUser("sa");
		po.setPassword("pw");
		po.setStatus("actived");
		po.setIsDefault(isDefault);
		return po;
	}

	/**
	 * A null key runs the query with no filter parameter; otherwise one parameter is set, and its
	 * value may hold % wildcards.
	 */
	private List<DataSourcePo> query(String key, String value) {
		QueryFilter filter = new QueryFilter();
		if (key != null) {
			filter.getParams().put(key, value);
		}
		return dataSourceSetService.query(filter);
	}

	@Test
	public void queryFiltersAndPutsTheDefaultFirst() throws Exception {
		dataSourceSetService.save(ds("alpha", "Alpha", false), null);
		DataSourcePo beta = ds("beta", "Beta", false);
		// beta is stopped, which the STATUS and actived-alias checks below rely on.
		beta.setStatus("stopped");
		dataSourceSetService.save(beta, null);
		dataSourceSetService.setDefault("beta");
		// With no filter the default comes first, here beta just made default.
		assertEquals("beta", query(null, null).get(0).getAlias());
		assertEquals("alpha", query("NAME", "%lph%").get(0).getAlias());
		assertEquals(1, query("ALIAS", "%et%").size());
		// actived matches alpha and dataSource_Default but not the stopped beta.
		assertEquals(2, query("STATUS", "actived").size());
		assertEquals("Alpha", dataSourceSetService.getByAlias("alpha").getName());
		assertTrue(dataSourceSetService.getAllAlias().containsAll(Arrays.asList(DEF, "alpha", "beta")));
		assertFalse(dataSourceSetService.getAllActivedAlias().contains("beta"));
		assertEquals("Alpha", dsDefService.getDsName("alpha"));
		// An unknown alias yields an empty string, not null.
		assertEquals("", dsDefService.getDsName("nope"));
		// Returns jdbc, the alias getActivate reports in the definitions test, not the default
		// source's alias.
		assertEquals("jdbc", dsDefService.getDefDsAlias());
		assertEquals(3, dsDefService.query(new QueryFilter()).size());
	}

	@Test
	public void saveEncryptsRegistersAndRenames() throws Exception {
		// Empties the in-memory queue so the poll below reads the message sent by this save.
		appProducer.getQueue().clear();
		dataSourceSetService.save(ds("gamma", "Gamma", false), null);
		// The new source can be used at once through its alias.
		assertEquals(1, TableMetaUtil.getJdbcTemplateByDsAlias("gamma").queryForObject("select 1", Integer.class).intValue());
		String xml = new String(Files.readAllBytes(conf("dataSource.xml")), "UTF-8");
		// The file must name gamma but not hold pw in plain text inside a password element.
		assertTrue(xml.contains("gamma") && !xml.contains("<password>pw</password>"));
		dataSourceSetService.reload();
		// After reloading from the file the password reads back as pw again.
		assertEquals("pw", dataSourceSetService.getByAlias("gamma").getPassword());
		// Each save queues an AppJmsDsVo whose JSON carries the saved source.
		AppJmsDsVo vo = (AppJmsDsVo) appProducer.getQueue().poll();
		assertEquals("gamma", JacksonUtil.getDTO(vo.getDataSourceJson(), DataSourcePo.class).getAlias());

		// Passing gamma as the old alias replaces gamma with delta; as delta is default it is
		// listed first below.
		dataSourceSetService.save(ds("delta", "Delta", true), "gamma");
		dataSourceSetService.reload();
		assertNull(dataSourceSetService.getByAlias("gamma"));
		// Saving delta as default cleared the flag on the previous default.
		assertFalse(dataSourceSetService.getByAlias(DEF).getIsDefault());
		assertEquals("delta", query(null, null).get(0).getAlias());
	}

	@Test
	public void theDefaultCannotBeMadeNonDefault() throws Exception {
		try {
			// Saving the current default under its own alias with isDefault false is refused with
			// this exact message.
			dataSourceSetService.save(ds(DEF, "x", false), DEF);
			fail();
		} catch (Exception e) {
			assertEquals("系统不能没有默认数据源！", e.getMessage());
		}
	}

	@Test
	public void removeKeepsTheDefaultAndReloadReadsTheFile() throws Exception {
		dataSourceSetService.save(ds("eps", "Eps", false), null);
		// Changes made to the returned object in memory are undone by reload, which re-reads the
		// file.
		dataSourceSetService.getByAlias("eps").setName("changed");
		dataSourceSetService.reload();
		assertEquals("Eps", dataSourceSetService.getByAlias("eps").getName());
		// The list includes the default: eps is removed, while the default stays and keeps its
		// flag.
		dataSourceSetService.removeByAliases(new String[] { "eps", DEF });
		dataSourceSetService.reload();
		assertNull(dataSourceSetService.getByAlias("eps"));
		// Removal also takes the source out of DataSourceUtil's registry.
		assertNull(DataSourceUtil.getDataSource("eps"));
		assertTrue(dataSourceSetService.getByAlias(DEF).getIsDefault());
	}

	@Test
	public void checkConnection() throws Exception {
		DataSourcePo po = dataSourceSetService.getByAlias(DEF);
		// Points closeMethod at close() above, so the check must call it after testing the
		// connection.
		po.getParam().put("closeMethod", DataSourceTest.class.getName() + "|close");
		String sessions = "select count(*) from INFORMATION_SCHEMA.SESSIONS";
		// Equal H2 session counts before and after show the check closes its connection.
		int before = jdbcTemplate.queryForObject(sessions, Integer.class);
		assertTrue(dataSourceSetService.checkConnection(po));
		assertTrue(closed);
		assertEquals(before, jdbcTemplate.queryForObject(sessions, Integer.class).intValue());
		po = ds("zeta", "Zeta", false);
		// Targets the existing backend database with password pw, so the check must throw H2's
		// login error rather than return false.
		po.setDriverUrl("jdbc:h2:mem:backend");
		try {
			dataSourceSetService.checkConnection(po);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Wrong user name or password"));
		}
	}

	@Test
	public void transDataSourceSwitchesTheThread() throws Exception {
		dataSourceSetService.save(ds("eta", "Eta", false), null);
		// ETA_ONLY exists only in eta's database, so the count below proves the shared
		// jdbcTemplate uses eta on this thread.
		TableMetaUtil.getJdbcTemplateByDsAlias("eta").execute("create table ETA_ONLY (ID int)");
		dataSourceSetService.transDataSource("eta");
		assertEquals(0, jdbcTemplate.queryForObject("select count(*) from ETA_ONLY", Integer.class).intValue());
		// Switching back makes the default database's SYS_LOG visible again and sets the thread's
		// database type to h2.
		dataSourceSetService.transDataSource(DEF);
		assertEquals(0, jdbcTemplate.queryForObject("select count(*) from SYS_LOG", Integer.class).intValue());
		assertEquals("h2", DbContextHolder.getDbType());
	}

	@Test
	public void dataSourceDefinitions() throws Exception {
		QueryFilter filter = new QueryFilter();
		// Key NAME_ with %JD% matches the jdbc definition.
		filter.getParams().put("NAME_", "%JD%");
		assertEquals("jdbc", dataSourceDefSetService.query(filter).get(0).getName());
		assertEquals(2, dataSourceDefSetService.getActVariable().size());
		assertEquals("jdbc", dataSourceDefSetService.getActivate().getAlias());
		List<VariableDefPo> params = dataSourceDefSetService.getParam();
		// getParam must list more than three variable definitions, and the first must have a type.
		assertTrue(params.size() > 3 && params.get(0).getType() != null);
		DataSourceDefPo def = new DataSourceDefPo();
		def.setName("pool");
		def.setStatus("stopped");
		// Saves a new definition pool, then renames it to pool2 by passing the old name.
		dataSourceDefSetService.save(def, null);
		def.setName("pool2");
		dataSourceDefSetService.save(def, "pool");
		dataSourceDefSetService.reload();
		// After reload only jdbc and pool2 remain, so the rename dropped pool.
		assertEquals(new HashSet<String>(Arrays.asList("jdbc", "pool2")), new HashSet<String>(dataSourceDefSetService.getAllName()));
		assertEquals("stopped", dataSourceDefSetService.get("pool2").getStatus());
		dataSourceDefSetService.removeByName(new String[] { "pool2" });
		dataSourceDefSetService.reload();
		assertNull(dataSourceDefSetService.get("pool2"));
	}

	@Test
	public void messageHandlers() throws Exception {
		// Valid source JSON returns status 10001 and registers the source; malformed JSON returns
		// 10003 with a non-empty message.
		assertEquals("10001", appDsHandler.handle(new AppJmsDsVo(JacksonUtil.toJsonString(ds("theta", "Theta", false)), null)).getStatusCode());
		assertEquals("Theta", dataSourceSetService.getByAlias("theta").getName());
		BaseAPIResult result = appDsHandler.handle(new AppJmsDsVo("{bad", null));
		assertEquals("10003", result.getStatusCode());
		assertTrue(result.getMsg().length() > 0);

		// Two keys share the app: prefix and one does not.
		iCache.add("app:a", 1, 0);
		iCache.add("app:b", 2, 0);
		iCache.add("other", 3, 0);
		// false removes only the exact key other and returns 20001; true below removes every key
		// starting with app:.
		assertEquals("20001", appCacheHandler.handle(new AppJmsCacheVo("other", false)).getStatusCode());
		assertFalse(iCache.containKey("other"));
		appCacheHandler.handle(new AppJmsCacheVo("app:", true));
		assertFalse(iCache.containKey("app:a") || iCache.containKey("app:b"));
	}
}
