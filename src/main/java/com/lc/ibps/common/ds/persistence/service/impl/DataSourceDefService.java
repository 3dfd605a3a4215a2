/*
 * Adapts the data source services to the IDataSourceDefService API: it resolves the active
 * definition's alias, looks up a data source's name by alias, and runs data source queries. Lookup
 * failures are swallowed and reported as an empty string rather than thrown, so callers must treat
 * "" as not found. Query results are copied into a list typed by the DataSourceModel interface.
 */
package com.lc.ibps.common.ds.persistence.service.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.common.ds.model.DataSourceModel;
import com.lc.ibps.api.common.ds.service.IDataSourceDefService;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.common.ds.persistence.entity.DataSourceDefPo;
import com.lc.ibps.common.ds.persistence.entity.DataSourcePo;
import com.lc.ibps.common.ds.persistence.service.DataSourceDefSetService;
import com.lc.ibps.common.ds.persistence.service.DataSourceSetService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("dsDefService")
public class DataSourceDefService implements IDataSourceDefService {
	@Resource
	private DataSourceSetService dataSourceSetService;
	@Resource
	private DataSourceDefSetService dataSourceDefSetService;

	public String getDefDsAlias() {
		DataSourceDefPo po = null;
		try {
			po = dataSourceDefSetService.getActivate();
		} catch (Exception e) {
		}
		// Empty string when no active definition exists or getActivate threw.
		return BeanUtils.isEmpty(po) ? "" : po.getAlias();
	}

	public String getDsName(String alias) {
		DataSourcePo po = null;
		try {
			po = dataSourceSetService.getByAlias(alias);
		} catch (Exception e) {
		}
		// For example, an unknown alias or a failing lookup gives "".
		return BeanUtils.isEmpty(po) ? "" : po.getName();
	}
	
	public List<DataSourceModel> query(QueryFilter queryFilter) {
		List<DataSourcePo> dsList = dataSourceSetService.query(queryFilter);
		return cast(dsList);
	}
	
	/**
	 * 类型直接转换
	 * @param dsList
	 * @return
	 */
	private List<DataSourceModel> cast(List<DataSourcePo> dsList) {
		// Null or empty input returns the shared immutable empty list, so callers must not add to
		// the result.
		if (BeanUtils.isEmpty(dsList)) {
			return Collections.EMPTY_LIST;
		}
		List<DataSourceModel> rs = new ArrayList<DataSourceModel>();
		for (DataSourcePo po : dsList) {
			// Each record is added as is; DataSourcePo is itself a DataSourceModel, so no fields
			// are copied.
			rs.add(po);
		}
		return rs;
	}
	
}
