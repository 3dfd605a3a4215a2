package com.lc.ibps.common.dataadaptor.repository;

import com.lc.ibps.base.framework.repository.IRepository;
import com.lc.ibps.common.dataadaptor.domain.DataAdapter;
import com.lc.ibps.common.dataadaptor.persistence.entity.DataAdapterPo;

/**
 * 对象功能:数据适配器 Repository类
 */
public interface DataAdapterRepository extends IRepository<String,DataAdapterPo, DataAdapter>{
	
	
	/**
	 * 获取级联数据
	 * @param id
	 * @return
	 */
	DataAdapterPo loadCascade(String id);
}
