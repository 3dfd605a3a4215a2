/*
 * Converts data source configuration between XML and objects with XStream, building a new XStream
 * on each call and registering every classMap key as the element name of its class.
 */
package com.lc.ibps.common.ds.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.List;
import java.util.Map;

import org.springframework.util.ReflectionUtils;

/**
 * 数据源配置文件与对象的转换，classMap 为元素名与类的对应
 */
public class DataSourceXmlUtil {

	private static XStream getXStream(Map<String, Class> classMap) {
		XStream xstream = new XStream(new PureJavaReflectionProvider(), new DomDriver("UTF-8"));
		// Only types under com.lc.ibps may be built when reading XML.
		xstream.allowTypesByWildcard(new String[] { "com.lc.ibps.**" });
		for (Map.Entry<String, Class> entry : classMap.entrySet()) {
			xstream.alias(entry.getKey(), entry.getValue());
		}
		return xstream;
	}

	public static Object toVos(String xml, Map<String, Class> classMap) {
		return getXStream(classMap).fromXML(xml);
	}

	public static String toXml(List<?> list, Map<String, Class> classMap) {
		XStream xstream = getXStream(classMap);
		// 根元素为不是任何属性名的列表别名
		for (Map.Entry<String, Class> entry : classMap.entrySet()) {
			// Aliases registered later win when XStream names a class, so re-registering list keys
			// that are no field name makes such a key the root element name even if a field-name
			// key also maps to List.
			if (List.class.equals(entry.getValue()) && !isField(entry.getKey(), classMap)) {
				xstream.alias(entry.getKey(), List.class);
			}
		}
		return xstream.toXML(list);
	}

	private static boolean isField(String name, Map<String, Class> classMap) {
		for (Class cls : classMap.values()) {
			if (ReflectionUtils.findField(cls, name) != null) {
				return true;
			}
		}
		return false;
	}
}
