/*
 * Integration tests for data adapters. One saves an adapter with two column mappings, reloads it,
 * replaces the mappings with delBeforeSave set and deletes it, checking the detail table at each
 * step. The other registers two in-memory H2 sources, copies a source table into a target table
 * through the mappings and checks the copied rows and the error for an unknown column. Registering
 * sources rewrites conf/dataSource.xml, so the file is saved before the class and written back
 * after it.
 */
package com.lc.ibps.common.dataadaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.annotation.Resource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.lc.ibps.AbstractContextTest;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.db.util.TableMetaUtil;
import com.lc.ibps.common.dataadaptor.domain.DataAdapter;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterDetailPo;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;
import com.lc.ibps.common.dataadaptor.repository.DataAdapterRepository;
import com.lc.ibps.common.ds.persistence.entity.DataSourcePo;
import com.lc.ibps.common.ds.persistence.service.DataSourceSetService;

public class DataAdapterTest extends AbstractContextTest {

	/**
	 * Original bytes of conf/dataSource.xml, static so the class-level hooks can share them.
	 */
	private static byte[] dsXml;

	@Resource
	private DataAdapterRepository dataAdapterRepository;
	@Resource
	private DataSourceSetService dataSourceSetService;

	/**
	 * The data source file inside the compiled classes folder, which saving a data source
	 * rewrites.
	 */
	private static Path conf() {
		return Paths.get(FileUtil.getClassesPath(), "conf", "dataSource.xml");
	}

	@BeforeClass
	public static void keepConf() throws Exception {
		dsXml = Files.readAllBytes(conf());
	}

	@AfterClass
	public static void restoreConf() throws Exception {
		Files.write(conf(), dsXml);
	}

	/**
	 * Builds an unsaved mapping from a source column to a target column; id and mainId stay null.
	 */
	private static DataAdapterDetailPo detail(String sourceField, String targetField) {
		DataAdapterDetailPo po = new DataAdapterDetailPo();
		po.setSourceField(sourceField);
		po.setTargetField(targetField);
		return po;
	}

	/**
	 * The table name goes straight into the SQL text; callers pass fixed names.
	 */
	private int count(String table) {
		return jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class);
	}

	@Test
	public void saveLoadAndDeleteCascade() {
		DataAdapterPo po = new DataAdapterPo();
		po.setSourceTable("S");
		// The getter returns the bean's own mutable list, so addAll fills the adapter directly.
		po.getDataAdapterDetailPoList().addAll(Arrays.asList(detail("A", "X"), detail("B", "Y")));
		DataAdapter adapter = dataAdapterRepository.newInstance(po);
		adapter.saveCascade();
		// Read after saveCascade, because the po was created without an id.
		String id = adapter.getId();
		DataAdapterPo loaded = dataAdapterRepository.loadCascade(id);
		assertEquals("S", loaded.getSourceTable());
		assertEquals(2, loaded.getDataAdapterDetailPoList().size());

		// With delBeforeSave set the re-save must replace the two old mappings, leaving only the
		// one new mapping.
		loaded.setDelBeforeSave(true);
		loaded.setTargetTable("T");
		loaded.setDataAdapterDetailPoList(Arrays.asList(detail("C", "Z")));
		dataAdapterRepository.newInstance(loaded).saveCascade();
		loaded = dataAdapterRepository.loadCascade(id);
		assertEquals("T", loaded.getTargetTable());
		assertEquals("C", loaded.getDataAdapterDetailPoList().get(0).getSourceField());
		assertEquals(1, loaded.getDataAdapterDetailPoList().size());

		dataAdapterRepository.newInstance().deleteByIdsCascade(new String[] { id });
		assertNull(dataAdapterRepository.loadCascade(id));
		// Counts the whole table, so it also shows the replaced mappings are gone and assumes no
		// other test leaves detail rows.
		assertEquals(0, count("DATA_ADAPTER_DETAIL"));
	}

	@Test
	public void syncCopiesTheSourceTableIntoTheEmptiedTarget() throws Exception {
		// Registers src and dst as actived H2 in-memory sources; DB_CLOSE_DELAY=-1 keeps each
		// database alive between connections so the tables made below survive.
		for (String alias : new String[] { "src", "dst" }) {
			DataSourcePo ds = new DataSourcePo();
			ds.setAlias(alias);
			ds.setName(alias);
			ds.setDriver("org.h2.Driver");
			ds.setDriverUrl("jdbc:h2:mem:" + alias + ";DB_CLOSE_DELAY=-1");
			ds.setUser("sa");
			ds.setPassword("");
			ds.setStatus("actived");
			// A null second argument saves a new source; DataSourceTest passes an old alias here
			// to rename one.
			dataSourceSetService.save(ds, null);
		}
		JdbcTemplate src = TableMetaUtil.getJdbcTemplateByDsAlias("src");
		JdbcTemplate dst = TableMetaUtil.getJdbcTemplateByDsAlias("dst");
		// PEOPLE gets two rows; PERSON starts with one row that must not survive the sync.
		src.execute("create table PEOPLE (NAME varchar(20), AGE int, NOTE varchar(20))");
		src.execute("insert into PEOPLE values ('a', 1, 'x'), ('b', 2, 'y')");
		dst.execute("create table PERSON (FULL_NAME varchar(20), YEARS int, REMARK varchar(20))");
		dst.execute("insert into PERSON values ('old', 9, 'z')");

		DataAdapterPo po = new DataAdapterPo();
		po.setSourceConnInfo("src");
		po.setSourceTable("PEOPLE");
		po.setTargetConnInfo("dst");
		po.setTargetTable("PERSON");
		// NAME goes to FULL_NAME and AGE to YEARS; the blank source leaves REMARK null, and NOTE
		// is not copied.
		po.setDataAdapterDetailPoList(Arrays.asList(detail("NAME", "FULL_NAME"), detail("AGE", "YEARS"), detail(" ", "REMARK")));
		dataAdapterRepository.newInstance(po).sync();
		// Only the two copied rows remain, so sync emptied PERSON first; ('a', 1) reads as
		// a:1:null because REMARK is null and COALESCE prints it as null.
		assertEquals(Arrays.asList("a:1:null", "b:2:null"),
				dst.queryForList("select FULL_NAME || ':' || YEARS || ':' || COALESCE(REMARK, 'null') from PERSON order by 1", String.class));

		// A column missing from PEOPLE must make sync throw a RuntimeException whose message names
		// it.
		po.setDataAdapterDetailPoList(Arrays.asList(detail("NOPE", "FULL_NAME")));
		try {
			dataAdapterRepository.newInstance(po).sync();
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NOPE"));
		}
	}
}
