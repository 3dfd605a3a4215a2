package com.lc.ibps.common.dataadaptor.persistence.dao;

import com.lc.ibps.base.framework.persistence.dao.IDao;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;

/**
 * <pre> 
 * 描述：DATA_ADAPTER DAO接口
 * </pre>
 */
public interface DataAdapterDao extends IDao<String, DataAdapterPo> {

}
