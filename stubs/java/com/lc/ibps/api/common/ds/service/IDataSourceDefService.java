/*
 * Stand-in for the platform's data source service interface.
 */
package com.lc.ibps.api.common.ds.service;

import java.util.List;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.ds.model.DataSourceModel;

public interface IDataSourceDefService {

	String getDefDsAlias();

	String getDsName(String alias);

	List<DataSourceModel> query(QueryFilter queryFilter);
}
