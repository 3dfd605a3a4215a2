/*
 * MyBatis-based write DAO for data adapter master records. getNamespace returns the entity's fully
 * qualified class name, which the base class uses as the namespace for its mapped statements.
 */
package com.lc.ibps.common.dataadaptor.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;

import org.springframework.stereotype.Repository;

/**
 * <pre> 
 * 描述：DataAdapter Dao接口实现
 * </pre>
 */
@Repository
public class DataAdapterDaoImpl extends MyBatisDaoImpl<String, DataAdapterPo> implements DataAdapterDao {
	@Override
	public String getNamespace() {
		return DataAdapterPo.class.getName();
	}
}
