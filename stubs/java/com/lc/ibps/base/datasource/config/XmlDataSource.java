/*
 * Stand-in for the platform's data source configuration: reads conf/dataSource.xml (passwords
 * decrypted when db.encrypt is true) and registers each data source in DataSourceUtil.
 */
package com.lc.ibps.base.datasource.config;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.datasource.config.entity.DataSourceVo;
import com.lc.ibps.base.datasource.dynamic.DataSourceUtil;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class XmlDataSource implements IDataSource {

	@Resource
	private IDataSourceDefService dataSourceDefService;

	private DataSourceVo defaultDataSourceVo;

	@PostConstruct
	@Override
	@SuppressWarnings("unchecked")
	public void reload() throws Exception {
		XStream xstream = new XStream(new DomDriver());
		xstream.allowTypes(new Class[] { DataSourceVo.class });
		xstream.ignoreUnknownElements();
		xstream.alias("dataSources", List.class);
		xstream.alias("dataSource", DataSourceVo.class);
		List<DataSourceVo> vos = (List<DataSourceVo>) xstream.fromXML(FileUtil.readByClassPath("conf/dataSource.xml"));
		boolean encrypt = "true".equalsIgnoreCase(AppUtil.getProperty("db.encrypt", "true"));
		for (DataSourceVo vo : vos) {
			if (encrypt) {
				vo.setPassword(EncryptUtil.decrypt(vo.getPassword()));
			}
			DataSourceUtil.addDataSource(vo.getAlias(), dataSourceDefService.createDataSource(vo), true);
			if (vo.getIsDefault()) {
				defaultDataSourceVo = vo;
				DataSourceUtil.setDefaultDsAlias(vo.getAlias());
			}
		}
	}

	@Override
	public DataSourceVo getDefaultDataSourceVo() {
		return defaultDataSourceVo;
	}
}
