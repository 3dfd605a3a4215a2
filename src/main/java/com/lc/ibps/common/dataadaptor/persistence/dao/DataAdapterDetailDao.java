package com.lc.ibps.common.dataadaptor.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterDetailPo;

/**
 * <pre> 
 * 描述：DATA_ADAPTER_DETAIL DAO接口
 * </pre>
 */
public interface DataAdapterDetailDao extends IDao<String, DataAdapterDetailPo> {
	/**
	 * 根据主ID删除明细从表
	 * @param mainId 主ID
	 */
	void deleteByMainId(String mainId);
}
