/*
 * Stand-in for the platform's table meta helper: a JdbcTemplate on a registered data source.
 */
package com.lc.ibps.base.db.util;

import org.springframework.jdbc.core.JdbcTemplate;

import com.lc.ibps.base.datasource.dynamic.DataSourceUtil;

public class TableMetaUtil {

	public static JdbcTemplate getJdbcTemplateByDsAlias(String alias) {
		return new JdbcTemplate(DataSourceUtil.getDataSource(alias));
	}
}
