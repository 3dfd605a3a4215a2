/*
 * Builds data adapter domain objects and loads adapter records together with their detail rows, on
 * top of the generic AbstractRepository. Domain objects are fetched from the application context
 * and then given a record, so each one carries container-managed collaborators alongside its data.
 * Plain queries go through the main query DAO returned by getQueryDao, while loadCascade also uses
 * the detail DAO.
 */
package com.lc.ibps.common.dataadaptor.repository.impl;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.common.dataadaptor.domain.DataAdapter;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterDetailQueryDao;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterQueryDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterDetailPo;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;
import com.lc.ibps.common.dataadaptor.repository.DataAdapterRepository;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * 对象功能:数据适配器 Repository类
 */
@Repository
public class DataAdapterRepositoryImpl extends AbstractRepository<String,DataAdapterPo, DataAdapter> implements DataAdapterRepository{
	
	/**
	 * Main record query DAO; it backs both the inherited queries and the first step of
	 * loadCascade.
	 */
	@Resource
	private DataAdapterQueryDao dataAdapterQueryDao;
	@Resource
	private DataAdapterDetailQueryDao dataAdapterDetailQueryDao;

	@Override
	public DataAdapter newInstance() {
		// A fresh, empty record, so the returned adapter starts blank and ready to be filled.
		DataAdapterPo po =new DataAdapterPo();
		DataAdapter dataAdapter= AppUtil.getBean(DataAdapter.class);
		dataAdapter.setData(po);
		return dataAdapter;
	}

	@Override
	public DataAdapter newInstance(DataAdapterPo po) {
		DataAdapter dataAdapter= AppUtil.getBean(DataAdapter.class);
		dataAdapter.setData(po);
		return dataAdapter;
	}

	protected IQueryDao<String, DataAdapterPo> getQueryDao() {
		return dataAdapterQueryDao;
	}

	@Override
	public DataAdapterPo loadCascade(String id) {
		DataAdapterPo dataAdapterPo =null;
		// An empty or null id returns null without touching the database.
		if(StringUtil.isNotEmpty(id)){
			dataAdapterPo = dataAdapterQueryDao.get(id);
			// Details are only queried when the main record exists, so an unknown id also yields
			// null.
			if(dataAdapterPo != null){
				// Detail rows are matched by the main record id and attached to the record itself,
				// not to a domain object.
				List<DataAdapterDetailPo> dataAdapterDetailPoList =	dataAdapterDetailQueryDao.findByMainId(id);
				dataAdapterPo.setDataAdapterDetailPoList(dataAdapterDetailPoList);
			}
		}
		return dataAdapterPo;
	}



}
