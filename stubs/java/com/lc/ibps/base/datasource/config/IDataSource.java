/*
 * Stand-in for the platform's data source configuration.
 */
package com.lc.ibps.base.datasource.config;

import com.lc.ibps.base.datasource.config.entity.DataSourceVo;

public interface IDataSource {

	void reload() throws Exception;

	DataSourceVo getDefaultDataSourceVo();
}
