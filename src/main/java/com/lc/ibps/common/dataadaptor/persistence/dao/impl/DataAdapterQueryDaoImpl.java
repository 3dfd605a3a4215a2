/*
 * MyBatis-based query DAO for data adapter master records. getNamespace returns the fully
 * qualified class name of the entity, which the base class uses as the namespace for its mapped
 * query statements.
 */
package com.lc.ibps.common.dataadaptor.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisQueryDaoImpl;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterQueryDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;

import org.springframework.stereotype.Repository;

/**
 * <pre> 
 * 描述：DataAdapter 查询Dao接口实现
 * </pre>
 */
@Repository
public class DataAdapterQueryDaoImpl extends MyBatisQueryDaoImpl<String, DataAdapterPo>implements DataAdapterQueryDao {

	@Override
	public String getNamespace() {
		return DataAdapterPo.class.getName();
	}
}
