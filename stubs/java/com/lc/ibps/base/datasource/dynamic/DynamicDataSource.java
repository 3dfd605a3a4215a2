/*
 * Stand-in for the platform's routing data source: each connection goes to the current thread's
 * data source, the default one when none is set.
 */
package com.lc.ibps.base.datasource.dynamic;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.AbstractDataSource;

public class DynamicDataSource extends AbstractDataSource {

	private DataSource current() {
		String alias = DbContextHolder.getDataSource();
		return DataSourceUtil.getDataSource(alias == null ? DataSourceUtil.getDefaultDsAlias() : alias);
	}

	@Override
	public Connection getConnection() throws SQLException {
		return current().getConnection();
	}

	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		return current().getConnection(username, password);
	}
}
