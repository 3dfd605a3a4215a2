/*
 * MyBatis write DAO for data adapter detail rows; beyond the inherited operations it offers a
 * delete keyed by the parent adapter id.
 */
package com.lc.ibps.common.dataadaptor.persistence.dao.impl;

import com.lc.ibps.base.db.ddd.dao.MyBatisDaoImpl;
import com.lc.ibps.common.dataadaptor.persistence.dao.DataAdapterDetailDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterDetailPo;

import org.springframework.stereotype.Repository;

/**
 * <pre> 
 * 描述：DataAdapterDetail Dao接口实现
 * </pre>
 */
@Repository
public class DataAdapterDetailDaoImpl extends MyBatisDaoImpl<String, DataAdapterDetailPo> implements DataAdapterDetailDao {
	@Override
	public String getNamespace() {
		return DataAdapterDetailPo.class.getName();
	}

	@Override
	public void deleteByMainId(String mainId) {
		// Hands the parent id to the mapper statement deleteByMainId in the DataAdapterDetailPo
		// namespace.
		deleteByKey("deleteByMainId", mainId);
	}
}
