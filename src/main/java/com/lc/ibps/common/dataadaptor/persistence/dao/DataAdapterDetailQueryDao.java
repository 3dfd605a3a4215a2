package com.lc.ibps.common.dataadaptor.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterDetailPo;

import java.util.List;

/**
 * <pre> 
 * 描述：DATA_ADAPTER_DETAIL 查询DAO接口
 * </pre>
 */
public interface DataAdapterDetailQueryDao extends IQueryDao<String, DataAdapterDetailPo>{
	/**
	 * 根据主表ID获取列表
	 * @param mainId
	 * @return 
	 */
	List<DataAdapterDetailPo> findByMainId(String mainId);
}
