/*
 * Stand-in for the platform's bean helper: emptiness checks and a property copy handed on to Spring.
 */
package com.lc.ibps.base.core.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class BeanUtils {

	public static boolean isEmpty(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof String) {
			return ((String) o).isEmpty();
		}
		if (o instanceof Collection) {
			return ((Collection<?>) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map<?, ?>) o).isEmpty();
		}
		return o.getClass().isArray() && Array.getLength(o) == 0;
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}

	/**
	 * 新建 cls 的实例，并复制 source 的同名属性
	 */
	public static Object copyProperties(Class<?> cls, Object source) {
		Object target = org.springframework.beans.BeanUtils.instantiateClass(cls);
		org.springframework.beans.BeanUtils.copyProperties(source, target);
		return target;
	}
}
