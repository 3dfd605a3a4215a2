package com.lc.ibps.common.ds.persistence.service;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.framework.page.PageList;
import com.lc.ibps.common.ds.persistence.entity.DataSourcePo;

import java.util.List;

/**
 * 数据源 服务类
 */
public interface DataSourceSetService {

	/**
	 * 根据 QueryFilter 查询数据源
	 * @param queryFilter
	 * @return
	 */
	PageList<DataSourcePo> query(QueryFilter queryFilter);

	/**
	 * 根据别名获取数据源
	 * @param alias 数据源别名
	 * @return
	 * @throws Exception
	 */
	DataSourcePo getByAlias(String alias) throws Exception;
	
	/**
	 * 保存数据源
	 * @param dataSource 数据源
	 * @param oldAlias   旧数据源别名
	 * @throws Exception
	 */
	void save(DataSourcePo dataSource, String oldAlias) throws Exception;
	
	/**
	 * 根据别名删除数据源
	 * @param aliases
	 * @throws Exception
	 */
	void removeByAliases(String [] aliases) throws Exception;
	
	/**
	 * 重新加载全部数据源
	 * @throws Exception
	 */
	void reload() throws Exception;
	
	/**
	 * 获取所有数据源别名
	 * @return
	 * @throws Exception
	 */
	List<String> getAllAlias() throws Exception;
	
	/**
	 * 获取所有激活的数据源别名
	 * @return
	 * @throws Exception
	 */
	List<String> getAllActivedAlias() throws Exception;
	
	/**
	 * 测试数据源连接
	 * @param dataSource
	 * @return
	 * @throws Exception
	 */
	boolean checkConnection(DataSourcePo dataSource) throws Exception;
	
	/**
	 * 设置为默认数据源
	 * @param alias
	 * @throws Exception
	 */
	void setDefault(String alias) throws Exception;

	/**
	 * 转换已存在的数据源
	 * @param alias
	 * @throws Exception
	 */
	void transDataSource(String alias) throws Exception;
}
