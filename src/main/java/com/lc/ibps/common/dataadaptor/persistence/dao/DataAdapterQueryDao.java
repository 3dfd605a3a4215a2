package com.lc.ibps.common.dataadaptor.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;

/**
 * <pre> 
 * 描述：DATA_ADAPTER 查询DAO接口
 * </pre>
 */
public interface DataAdapterQueryDao extends IQueryDao<String, DataAdapterPo>{

}
