/*
 * Keeps data source definitions in a static in-memory map keyed by name, loaded from the
 * conf/dataSourceDef.xml classpath file and written back after each change. Every public method
 * that reads or changes the map first calls initMap when the map is null or empty, so the file is
 * parsed lazily on first use and again whenever the map has been emptied. save and removeByName
 * change the map and then call saveToFile, which serializes all entries with the same tag-to-class
 * mapping that initMap reads with. The static defaultName, set during loading, picks the
 * definition getActivate returns, and both statics are shared by every instance.
 */
package com.lc.ibps.common.ds.persistence.service.impl;

import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.Dom4jUtil;
import com.lc.ibps.base.core.util.FileUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.datasource.config.IDataSourceDefService;
import com.lc.ibps.base.framework.page.PageList;
import com.lc.ibps.common.ds.persistence.entity.DataSourceDefPo;
import com.lc.ibps.common.ds.persistence.entity.VariableDefPo;
import com.lc.ibps.common.ds.persistence.service.DataSourceDefSetService;
import com.lc.ibps.common.ds.util.DataSourceXmlUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("dataSourceDefSetService")
public class DataSourceDefSetServiceImpl implements DataSourceDefSetService {

	/**
	 * Relative path, used both for the classpath read and for the file that is written.
	 */
	private String xmlPath="conf"+File.separator+"dataSourceDef.xml";
	
	/**
	 * Cache keyed by definition name; a later definition with the same name replaces an earlier
	 * one.
	 */
	private static Map<String, DataSourceDefPo> dataSourceDefMap;
	private static String defaultName;
	
	@Resource
	private IDataSourceDefService dataSourceDefService;
	
	@Override
	public PageList<DataSourceDefPo> query(QueryFilter queryFilter) throws Exception {
		if (BeanUtils.isEmpty(dataSourceDefMap)) {
			initMap();
		}
		Map<String, Object> params = queryFilter.getParams();
		Map<String, DataSourceDefPo> newDSDefMap = new HashMap<String, DataSourceDefPo>();
		if(BeanUtils.isNotEmpty(params)){
			String nameTemp = (String)params.get("NAME_");
			if(StringUtil.isNotEmpty(nameTemp)){
				// The LIKE-style pattern is stripped of surrounding % and uppercased for a
				// case-insensitive substring match; e.g. "%mysql%" becomes "MYSQL", which matches
				// a key "MySql_main".
				String name = StringUtil.trimBoth(nameTemp,"%").toUpperCase();
				Set<String> keys = dataSourceDefMap.keySet();
				for (String key : keys) {
					if(!key.toUpperCase().contains(name)){
						continue;
					}
					DataSourceDefPo dataSourceDef = dataSourceDefMap.get(key);
					newDSDefMap.put(key, dataSourceDef);
				}
			}else{
				// With no name filter all definitions are returned, through a synchronized view of
				// the shared map rather than a copy.
				newDSDefMap = Collections.synchronizedMap(dataSourceDefMap);
			}
		}else{
			newDSDefMap = Collections.synchronizedMap(dataSourceDefMap);
		}
		PageList<DataSourceDefPo> dataSourceDefs = new PageList<DataSourceDefPo>(newDSDefMap.values());
		return dataSourceDefs;
	}
	
	private void initMap() {
		if(dataSourceDefMap==null){
			dataSourceDefMap=new HashMap<String, DataSourceDefPo>();
		}else{
			dataSourceDefMap.clear();
		}
		String xml = FileUtil.readByClassPath(xmlPath);
		// Maps XML tag names to the list and entity classes they become; saveToFile uses the same
		// mapping, so a written file reads back into the same structure.
		Map<String,Class> classMap=new HashMap<String,Class>();
		classMap.put("dataSourceDefs", List.class);
		classMap.put("dataSourceDef", DataSourceDefPo.class);
		classMap.put("variableDefs", List.class);
		classMap.put("variableDef", VariableDefPo.class);
		List<DataSourceDefPo> vos = (List<DataSourceDefPo>) DataSourceXmlUtil.toVos(xml, classMap);
		for(DataSourceDefPo dataSourceDef : vos){
			// A definition with no status or with status "actived" becomes the default; if several
			// match, the last one in file order wins, and defaultName keeps its previous value
			// when none match.
			if(StringUtil.isEmpty(dataSourceDef.getStatus())||dataSourceDef.getStatus().equals("actived")){
				defaultName = dataSourceDef.getName();
			}
			dataSourceDefMap.put(dataSourceDef.getName(), dataSourceDef);
		}
	}

	@Override
	public List<VariableDefPo> getParam() {
		List<VariableDefPo> variableDefs = new ArrayList<VariableDefPo>();
		Map<String, String> filterField = dataSourceDefService.getFilterField();
		Set<String> keySet = filterField.keySet();
		for (String key : keySet) {
			// Each filter field becomes one optional (isReq "0") variable whose name and comment
			// are the field key and whose type is the map value.
			VariableDefPo variableDef = new VariableDefPo();
			variableDef.setName(key);
			variableDef.setComment(key);
			variableDef.setType(filterField.get(key));
			variableDef.setIsReq("0");
			variableDefs.add(variableDef);
		}
		return variableDefs;
	}
	
	private List<Field> getHasSetterFields(String classPath) {
		List<Field> fields = new ArrayList<Field>();
		try {
			Class<?> clazz = Class.forName(classPath);
			for(Field field :  clazz.getDeclaredFields()){
				if(checkHasSetter(clazz, field)){
					fields.add(field);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fields;
	}
	
	private boolean checkHasSetter(Class<?> clazz,Field field){
		boolean hasSetter=false;
		for(Method method : clazz.getMethods()){
			if(method.getName().startsWith("set")&&method.getName().replace("set","").toUpperCase().equals(field.getName().toUpperCase())){
				hasSetter=true;
			}
		}
		return hasSetter;
	}

	@Override
	public DataSourceDefPo get(String name) throws Exception {
		if (BeanUtils.isEmpty(dataSourceDefMap)) {
			initMap();
		}
		// Returns null when no definition has that name.
		return dataSourceDefMap.get(name);
	}

	@Override
	public List<String> getAllName() {
		if (BeanUtils.isEmpty(dataSourceDefMap)) {
			initMap();
		}
		 Set<String> keySet = dataSourceDefMap.keySet();
		 // A copy of the keys, so callers can change the list without touching the cache; its
		 // order follows the hash map, not the file.
		 List<String> keyList = new ArrayList<String>(keySet);
		return keyList;
	}

	@Override
	public void save(DataSourceDefPo dataSourceDef, String oldName) throws Exception {
		if (BeanUtils.isEmpty(dataSourceDefMap)) {
			initMap();
		}
		if (StringUtil.isEmpty(oldName)) {
			dataSourceDefMap.put(dataSourceDef.getName(), dataSourceDef);
		}else{
			// Removing the old name first lets a rename work; when the new name equals the old
			// one, the put simply restores the entry.
			dataSourceDefMap.remove(oldName);
			dataSourceDefMap.put(dataSourceDef.getName(), dataSourceDef);
		}
		saveToFile();
	}
	
	private void saveToFile() throws Exception{
		List<DataSourceDefPo> values = new ArrayList<DataSourceDefPo>(dataSourceDefMap.values());
		Map<String,Class> classMap=new HashMap<String,Class>();
		classMap.put("dataSourceDefs", List.class);
		classMap.put("dataSourceDef", DataSourceDefPo.class);
		classMap.put("variableDefs", List.class);
		classMap.put("variableDef", VariableDefPo.class);
		String xml = DataSourceXmlUtil.toXml(values, classMap);		
		// The file is written under WEB-INF/classes of the web root, at the same relative path
		// used for reading.
		String fileName=FileUtil.getWebRootPath()+File.separator+"WEB-INF"+File.separator+"classes"+File.separator+xmlPath;
		Dom4jUtil.write(xml, fileName);
		// When project.path is configured, the written file is also copied to the same relative
		// path beneath it.
		String toPath=AppUtil.getProperty("project.path");
		if(StringUtil.isNotEmpty(toPath)){
			FileUtil.copyFile(fileName,toPath+File.separator+xmlPath);
		}
	}

	@Override
	public void reload() throws Exception {
		// The map is emptied before initMap rereads the file; defaultName is only overwritten if a
		// loaded definition qualifies.
		if(dataSourceDefMap==null){
			dataSourceDefMap=new HashMap<String, DataSourceDefPo>();
		}else{
			dataSourceDefMap.clear();
		}
		initMap();
	}

	@Override
	public void removeByName(String[] names) throws Exception {
		if (BeanUtils.isEmpty(dataSourceDefMap)) {
			initMap();
		}
		// Names that are not present are ignored, and the file is rewritten even if nothing was
		// removed.
		for (int i = 0; i < names.length; i++) {
			dataSourceDefMap.remove(names[i]);
		}
		saveToFile();
	}

	@Override
	public DataSourceDefPo getActivate() {
		if(BeanUtils.isEmpty(dataSourceDefMap)){
			initMap();
		} 
		
		// Returns null when no loaded definition qualified as default.
		return dataSourceDefMap.get(defaultName);
	}

	@Override
	public List<VariableDefPo> getActVariable() {
		DataSourceDefPo activate = this.getActivate();
		if(BeanUtils.isNotEmpty(activate)){
			return activate.getVariableDefs();
		}
		// Null, not an empty list, when there is no active definition.
		return null;
	}
}
