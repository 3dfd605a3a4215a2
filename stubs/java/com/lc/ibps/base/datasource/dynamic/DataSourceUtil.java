/*
 * Stand-in for the platform's data source registry: alias → data source.
 */
package com.lc.ibps.base.datasource.dynamic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

public class DataSourceUtil {

	private static final Map<String, DataSource> DATA_SOURCES = new ConcurrentHashMap<String, DataSource>();
	private static volatile String defaultDsAlias;

	public static void addDataSource(String alias, DataSource dataSource, boolean replace) {
		if (replace) {
			DATA_SOURCES.put(alias, dataSource);
		} else {
			DATA_SOURCES.putIfAbsent(alias, dataSource);
		}
	}

	public static void removeDataSource(String alias) {
		DATA_SOURCES.remove(alias);
	}

	public static DataSource getDataSource(String alias) {
		return DATA_SOURCES.get(alias);
	}

	public static String getDefaultDsAlias() {
		return defaultDsAlias;
	}

	public static void setDefaultDsAlias(String alias) {
		defaultDsAlias = alias;
	}
}
