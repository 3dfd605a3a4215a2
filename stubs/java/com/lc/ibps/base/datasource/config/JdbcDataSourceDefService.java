/*
 * Stand-in for the platform's data source maker: plain JDBC data sources from spring-jdbc.
 */
package com.lc.ibps.base.datasource.config;

import java.beans.PropertyDescriptor;
import java.util.Map;
import java.util.TreeMap;

import javax.sql.DataSource;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import com.lc.ibps.base.datasource.config.entity.DataSourceVo;

public class JdbcDataSourceDefService implements IDataSourceDefService {

	@Override
	public Map<String, String> getFilterField() {
		Map<String, String> fields = new TreeMap<String, String>();
		for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(DriverManagerDataSource.class)) {
			if (pd.getWriteMethod() != null) {
				fields.put(pd.getName(), pd.getPropertyType().getName());
			}
		}
		return fields;
	}

	@Override
	public DataSource createDataSource(DataSourceVo vo) {
		DriverManagerDataSource ds = new DriverManagerDataSource(vo.getDriverUrl(), vo.getUser(), vo.getPassword());
		ds.setDriverClassName(vo.getDriver());
		return ds;
	}
}
