/*
 * Stand-in for the platform's data source maker.
 */
package com.lc.ibps.base.datasource.config;

import java.util.Map;

import javax.sql.DataSource;

import com.lc.ibps.base.datasource.config.entity.DataSourceVo;

public interface IDataSourceDefService {

	/**
	 * 数据源可设置的属性名 → 类型名
	 */
	Map<String, String> getFilterField();

	DataSource createDataSource(DataSourceVo vo);
}
