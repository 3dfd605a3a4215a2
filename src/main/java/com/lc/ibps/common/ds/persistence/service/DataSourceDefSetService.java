package com.lc.ibps.common.ds.persistence.service;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.common.ds.persistence.entity.DataSourceDefPo;
import com.lc.ibps.common.ds.persistence.entity.VariableDefPo;

import java.util.List;

/**
 * 数据源定义 服务类
 */
public interface DataSourceDefSetService {

	/**
	 * 获取参数定义列表
	 * 
	 * @return
	 */
	List<VariableDefPo> getParam();

	/**
	 * 根据 QueryFilter 查询数据源定义
	 * @param queryFilter
	 * @return
	 */
	List<DataSourceDefPo> query(QueryFilter queryFilter) throws Exception;
	
	/**
	 * 根据名称获取数据源定义
	 * @param name 数据源名称
	 * @return
	 * @throws Exception
	 */
	DataSourceDefPo get(String name) throws Exception;
	
	/**
	 * 获取所有数据源定义名称
	 * @return
	 */
	List<String> getAllName();
	
	/**
	 * 保存数据源定义
	 * @param dataSourceDef 数据源定义
	 * @param oldName   旧数据源定义名称
	 * @throws Exception
	 */
	void save(DataSourceDefPo dataSourceDef, String oldName) throws Exception;
	
	/**
	 * 重新加载全部数据源定义
	 * @throws Exception
	 */
	void reload() throws Exception;
	
	/**
	 * 根据名称删除数据源定义
	 * @param names 数据源定义名称
	 * @throws Exception
	 */
	void removeByName(String[]names) throws Exception;
	
	/**
	 * 获取激活数据源
	 * @return
	 */
	DataSourceDefPo getActivate();

	/**
	 * 获取激活的数据源的默认动态参数
	 * @return
	 */
	List<VariableDefPo> getActVariable();

}
