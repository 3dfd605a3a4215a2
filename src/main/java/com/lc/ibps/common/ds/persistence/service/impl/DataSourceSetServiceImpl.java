/*
 * Keeps the data source definitions from conf/dataSource.xml in a static map keyed by alias, which
 * most public methods fill lazily from the classpath file when it is empty. Loading decrypts
 * passwords when db.encrypt is true, which is the default. save, removeByAliases and setDefault
 * write back through saveToFile, which re-encrypts copies, rewrites the XML, reloads IDataSource
 * and may copy the file to project.path. save also registers a live pool with DataSourceUtil and
 * sends the definition over JMS. checkConnection tests a plain JDBC connection, and
 * transDataSource switches the thread's data source through DbContextHolder.
 */
package com.lc.ibps.common.ds.persistence.service.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.Dom4jUtil;
import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.datasource.config.IDataSource;
import com.lc.ibps.base.datasource.config.IDataSourceDefService;
import com.lc.ibps.base.datasource.config.entity.DataSourceVo;
import com.lc.ibps.base.datasource.dynamic.DataSourceUtil;
import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.framework.page.PageList;
import com.lc.ibps.base.framework.service.IService;
import com.lc.ibps.common.ds.persistence.entity.DataSourcePo;
import com.lc.ibps.common.ds.persistence.service.DataSourceSetService;
import com.lc.ibps.common.ds.util.DataSourceXmlUtil;
import com.lc.ibps.components.jms.IJmsProducer;
import com.lc.ibps.components.jms.model.AppJmsDsVo;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 *
 * <pre>
 * 描述：DataSource管理 处理实现类
 * </pre>
 *
 */
@Service("dataSourceSetService")
public class DataSourceSetServiceImpl implements DataSourceSetService, IService {
	protected Logger logger = LoggerFactory.getLogger(getClass());
	@Resource
	private IDataSource iDataSource;
	@Resource
    private IDataSourceDefService dataSourceDefService;

	@Resource(name="appProducer")
    private IJmsProducer jmsProducer;
	/**
	 * Relative path used three ways: read as a classpath resource, written under the classes path,
	 * and copied under project.path.
	 */
	String xmlPath = "conf" + File.separator + "dataSource.xml";
	/**
	 * Shared by all instances and kept in file order by LinkedHashMap; initMap clears and refills
	 * this same map object rather than replacing it.
	 */
	private static Map<String, DataSourcePo> dataSourceMap;


	@Override
    public PageList<DataSourcePo> query(QueryFilter queryFilter) {
		// Unlike the other methods, a load failure here is only logged and the query goes on.
		if(BeanUtils.isEmpty(dataSourceMap)){
			try {
				initMap();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				e.printStackTrace();
			}
		}
		Map<String, Object> params = queryFilter.getParams();
		Map<String, DataSourcePo> newDSMap = new LinkedHashMap<String, DataSourcePo>();
		// The NAME, ALIAS and STATUS filters are combined as a union, so an entry matching any one
		// given filter is returned; for NAME="%ora%" and STATUS="actived", every entry whose name
		// contains "ora" is returned plus every active one.
		if(BeanUtils.isNotEmpty(params) && (StringUtil.isNotEmpty((String)params.get("NAME")) || StringUtil.isNotEmpty((String)params.get("ALIAS")) || StringUtil.isNotEmpty((String)params.get("STATUS")))){
			String nameTemp = (String)params.get("NAME");
			String aliasTemp = (String)params.get("ALIAS");
			if(StringUtil.isNotEmpty(nameTemp)){
				// Surrounding % signs are stripped, so a LIKE-style pattern becomes a plain
				// substring test.
				String name = StringUtil.trimBoth(nameTemp, "%");
				Set<String> keys = dataSourceMap.keySet();
				for (String key : keys) {
					DataSourcePo dataSource = dataSourceMap.get(key);
					String nameValue = dataSource.getName();
					if(!nameValue.contains(name)){
						continue;
					}
					newDSMap.put(dataSource.getAlias(), dataSource);
				}
			}
			if(StringUtil.isNotEmpty(aliasTemp)){
				String alias = StringUtil.trimBoth(aliasTemp, "%");
				Set<String> keys = dataSourceMap.keySet();
				for (String key : keys) {
					if(!key.contains(alias)){
						continue;
					}
					DataSourcePo dataSource = dataSourceMap.get(key);
					newDSMap.put(dataSource.getAlias(), dataSource);
				}
			}
			String statusTemp = (String)params.get("STATUS");
			if(StringUtil.isNotEmpty(statusTemp)){
				// Status must match exactly after trimming, with no pattern matching.
				String status = StringUtil.trim(statusTemp);
				Set<String> keys = dataSourceMap.keySet();
				for (String key : keys) {
					DataSourcePo dataSource = dataSourceMap.get(key);
					String statusValue = dataSource.getStatus();
					if(!statusValue.equals(status)){
						continue;
					}
					newDSMap.put(dataSource.getAlias(), dataSource);
				}
			}
		}else{
			// With no filter, the shared map itself is wrapped, not a filtered copy.
			newDSMap = Collections.synchronizedMap(dataSourceMap);
		}
		PageList<DataSourcePo> dataSources = new PageList<DataSourcePo>(newDSMap.values());
		// The default entry is moved to the top and the others keep file order.
		sort(dataSources);
		return dataSources;
	}

	/**
	 * Moves the first entry flagged default to index 0; [a, b(default), c] becomes [b, a, c].
	 */
	private void sort(List<DataSourcePo> dataSources) {
		if(BeanUtils.isEmpty(dataSources)){
			return;
		}
		int defIndex = 0;
		DataSourcePo po = null;
		for(int i = 0, sz = dataSources.size(); i < sz; i++){
			po = dataSources.get(i);
			if(po.getIsDefault()){
				defIndex = i;
				break;
			}
			// po is reset so that after the loop it is non-null only if a default entry was found.
			po = null;
		}
		if(BeanUtils.isNotEmpty(po)){
			dataSources.remove(defIndex);
			dataSources.add(0, po);
		}
	}

	/**
	 * 从配置文件加载数据源集合
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void initMap() throws Exception{
		if(dataSourceMap == null){
			dataSourceMap = new LinkedHashMap<String, DataSourcePo>();
		}else{
			dataSourceMap.clear();
		}
		// Reads from the classpath resource, whereas saveToFile writes under
		// FileUtil.getClassesPath().
		String xml = FileUtil.readFile(FileUtil.class.getResource("/" + xmlPath).getFile());
		Map<String, Class> classMap = new HashMap<String, Class>();
		// Tells DataSourceXmlUtil which element becomes the list and which becomes each
		// DataSourcePo.
		classMap.put("dataSources",List.class);
		classMap.put("dataSource",DataSourcePo.class);
		List<DataSourcePo> vos = (List<DataSourcePo>) DataSourceXmlUtil.toVos(xml, classMap);

		boolean isEncrypt = isEncrypt();
		for (DataSourcePo dataSource : vos) {
			String password = dataSource.getPassword();
			// If decryption fails, the error is logged and the stored value is kept as the
			// password.
			try {
				if (isEncrypt) {
					password = EncryptUtil.decrypt(password);
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("数据源：" + dataSource.getName() + "密码解密出错！"+e.getMessage(), e);
			}
			dataSource.setPassword(password);
			// With duplicate aliases in the file, the later entry replaces the earlier one.
			dataSourceMap.put(dataSource.getAlias(), dataSource);
		}
	}

	private boolean isEncrypt() {
		// A missing property counts as true; any value other than "true" (ignoring case) turns
		// encryption off.
		String encrypt = AppUtil.getProperty("db.encrypt","true");
		if(encrypt.equalsIgnoreCase("true")){
			return true;
		}
		return false;
	}

	@Override
	public DataSourcePo getByAlias(String alias) throws Exception {
		if(BeanUtils.isEmpty(dataSourceMap)){
			initMap();
		}
		return dataSourceMap.get(alias);
	} 

	@Override
    public void save(DataSourcePo dataSource, String oldAlias) throws Exception {
		boolean isDefault = dataSource.getIsDefault();
		if(BeanUtils.isEmpty(dataSourceMap)){
			initMap();
		}
		// Clearing every existing flag before the insert keeps at most one entry marked default.
		if(isDefault) {
			Collection<DataSourcePo> values = dataSourceMap.values();
			for(DataSourcePo dataSourceTemp : values) {
				dataSourceTemp.setIsDefault(false);
			}
		} else if(StringUtil.isNotEmpty(oldAlias)){//修改为非默认数据源时，不能是当前的默认数据源
			// The current default comes from iDataSource, not from the flags in the map, and a
			// non-default save under that alias is rejected.
			DataSourceVo defaultDataSourceVo = iDataSource.getDefaultDataSourceVo();
			if(oldAlias.equals(defaultDataSourceVo.getAlias())){
				throw new Exception("系统不能没有默认数据源！");
			}
		}
		if(StringUtil.isEmpty(oldAlias)){
			dataSourceMap.put(dataSource.getAlias(),dataSource);
		}else {
			// Removing the old key first means a rename does not leave the entry under both
			// aliases.
			dataSourceMap.remove(oldAlias);
			dataSourceMap.put(dataSource.getAlias(),dataSource);
		}
		// Order matters: persist the file, then replace the live pool (the true argument), then
		// notify other nodes with the JSON and the old alias.
		saveToFile();

		DataSourceUtil.addDataSource(dataSource.getAlias(), getDsFromSysSource(dataSource), true);

        //将新的数据源发送到JMS
        AppJmsDsVo vo = new AppJmsDsVo(JacksonUtil.toJsonString(dataSource),oldAlias);
        jmsProducer.sendToQueue(vo);
	}


	private void saveToFile() throws Exception {
		List<DataSourcePo> values = new ArrayList<DataSourcePo>(dataSourceMap.values());
		List<DataSourcePo> dataSourceList = new ArrayList<DataSourcePo>();
		logger.debug(values.toString());
		for (DataSourcePo dataSource : values) {
			// Each entry is copied before encryption, so the in-memory map keeps plaintext
			// passwords.
			DataSourcePo newDataSource = (DataSourcePo) BeanUtils.copyProperties(DataSourcePo.class, dataSource);
			String password = newDataSource.getPassword();
			if (isEncrypt()) {
				password = EncryptUtil.encrypt(password);
			}
			newDataSource.setPassword(password);
			dataSourceList.add(newDataSource);
		}

		Map<String, Class> classMap = new HashMap<String, Class>();
		classMap.put("dataSources",List.class);
		classMap.put("dataSource",DataSourcePo.class);

		String xml = DataSourceXmlUtil.toXml(dataSourceList, classMap);

		String fileName = FileUtil.getClassesPath() + File.separator + xmlPath;
		logger.debug(fileName);
		Dom4jUtil.write(xml, fileName);
		// Reloaded only after the file is written, so IDataSource sees the new content.
		iDataSource.reload();
		
		// 复制一份到工程目录
		String toPath = AppUtil.getProperty("project.path");
		if(StringUtil.isNotEmpty(toPath)){
			try {
				// A failed copy is only logged as a warning; the main file is already written.
				FileUtil.copyFile(fileName, toPath + File.separator + xmlPath);
			} catch (Exception e) {
				logger.warn("复制目录的工程路径不正确："+toPath);
			}
			
		}
	}

	@Override
    public void removeByAliases(final String[] aliases) throws Exception {
		if(BeanUtils.isEmpty(dataSourceMap)){
			initMap();
		}
		DataSourceVo defaultDataSourceVo = iDataSource.getDefaultDataSourceVo();
		for (int i = 0; i < aliases.length; i ++) {
			String alias = aliases[i];
			// The current default alias is skipped without error; other aliases leave both the map
			// and the live registry.
			if(!alias.equals(defaultDataSourceVo.getAlias())){
				dataSourceMap.remove(alias);
				DataSourceUtil.removeDataSource(alias);
			}
		}
		// The file is rewritten even when nothing was removed.
		saveToFile();
	}
	
	@Override
	public void reload() throws Exception {
		// Forces a reread from the file whatever the map holds; initMap clears it again itself.
		if(dataSourceMap == null){
			dataSourceMap = new LinkedHashMap<String, DataSourcePo>();
		}else{
			dataSourceMap.clear();
		}
		initMap();
		
	}
	@Override
    public List<String> getAllAlias() throws Exception {
		if(BeanUtils.isEmpty(dataSourceMap)){
			initMap();
		}
		Set<String> keySet = dataSourceMap.keySet();
		List<String> keyList = new ArrayList<String>(keySet);
		return keyList;
	}
	@Override
    public List<String> getAllActivedAlias() throws Exception {
		if(BeanUtils.isEmpty(dataSourceMap)){
			initMap();
		}
		Set<String> keySet = dataSourceMap.keySet();
		// A HashSet is used, so the returned active aliases do not keep file order.
		Set<String> keys = new HashSet<String>();
		for (String key : keySet) {
			DataSourcePo po = dataSourceMap.get(key);
			// Only the exact status "actived" counts as active.
			if(po.getStatus().equals("actived")){
				keys.add(key);
			}
		}
		List<String> keyList = new ArrayList<String>(keys);
		return keyList;
	}
	@Override
    public boolean checkConnection(DataSourcePo ibpsDataSource) throws Exception {
		DataSourceVo dataSourceVo = (DataSourceVo) BeanUtils.copyProperties(DataSourceVo.class, ibpsDataSource);
		boolean check = false;
		try {
			Class.forName(dataSourceVo.getDriver());
			DriverManager.getConnection(dataSourceVo.getDriverUrl(), dataSourceVo.getUser(), dataSourceVo.getPassword()).close();
			check = true;
		} catch (SQLException e) {
			throw new Exception(e.getMessage());
		} finally {
			// 调用配置的静态关闭方法，格式：类名|方法名
			Map<String, Object> param = ibpsDataSource.getParam();
			String closeMethod = (String) param.get("closeMethod");
			if(StringUtil.isNotEmpty(closeMethod)) {
				String className = closeMethod.split("\\|")[0];
				String methodName = closeMethod.split("\\|")[1];
				try {
					Class<?> clazz = Class.forName(className);
					Method method = clazz.getMethod(methodName);
					method.invoke(null, (Object[]) null);
				} catch (Exception e) {
				}
			}
		}	
		return check;
	}
	
	/**
	 * Builds the pool through dataSourceDefService from a DataSourceVo copy, then calls the public
	 * no-argument method named by the initMethod param, if set; any failure is wrapped in a
	 * BaseException.
	 */
	private DataSource getDsFromSysSource(DataSourcePo dataSource){
		try {
			DataSourceVo dataSourceVo = (DataSourceVo) BeanUtils.copyProperties(DataSourceVo.class, dataSource);
			DataSource createDataSource = dataSourceDefService.createDataSource(dataSourceVo);

			Map<String, Object> param = dataSource.getParam();
			String initMethod = (String) param.get("initMethod");
			if(StringUtil.isNotEmpty(initMethod)) {
				Method method = createDataSource.getClass().getMethod(initMethod);
				method.invoke(createDataSource);
			}
			return createDataSource;
		} catch (Exception e) {
			e.printStackTrace();
			throw new BaseException(ExceptionUtil.analysisCause(e));
		}
	}

	@Override
    public void setDefault(String alias) throws Exception {
		if(BeanUtils.isEmpty(dataSourceMap)){
			initMap();
		}
		Collection<DataSourcePo> values = dataSourceMap.values();
		for(DataSourcePo dataSourceTemp : values) {
			if(dataSourceTemp.getAlias().equals(alias)) {
				dataSourceTemp.setIsDefault(true);
			} else {
				dataSourceTemp.setIsDefault(false);
			}
		}
		saveToFile();
	}

	@Override
    public void transDataSource(String alias) throws Exception {
		// The default alias uses the jdbc.dbType property, and any other alias takes dbType from
		// its own definition.
		String dbType = AppUtil.getProperty("jdbc.dbType");
		if(!DataSourceUtil.getDefaultDsAlias().equals(alias)){
			DataSourcePo dataSource = getByAlias(alias);
			dbType = dataSource.getDbType();
		}
		DbContextHolder.setDataSource(alias, dbType);
	}
}
