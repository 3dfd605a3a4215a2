/*
 * Data source record adding a free-form parameter map to the connection fields it inherits from
 * DataSourceVo.
 */
package com.lc.ibps.common.ds.persistence.entity;

import com.lc.ibps.api.common.ds.model.DataSourceModel;
import com.lc.ibps.base.datasource.config.entity.DataSourceVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：数据源，保存在 conf/dataSource.xml
 */
public class DataSourcePo extends DataSourceVo implements DataSourceModel {

	/**
	 * initMethod、closeMethod（类名|方法名）等参数
	 */
	private Map<String, Object> param = new HashMap<String, Object>();

	/**
	 * Returns the live map, so entries put into it change this record.
	 */
	public Map<String, Object> getParam() {
		return param;
	}

	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
}
