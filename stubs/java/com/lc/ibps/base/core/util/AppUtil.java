/*
 * Stand-in for the platform's application helper: holds the Spring context and the settings
 * file (app.properties; a JVM system property overrides a setting).
 */
package com.lc.ibps.base.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class AppUtil implements ApplicationContextAware {

	private static ApplicationContext context;
	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = AppUtil.class.getResourceAsStream("/app.properties")) {
			if (in != null) {
				PROPERTIES.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> cls) {
		try {
			return context.getBean(cls);
		} catch (NoSuchBeanDefinitionException e) {
			return null;
		}
	}

	public static Object getBean(String name) {
		try {
			return context.getBean(name);
		} catch (NoSuchBeanDefinitionException e) {
			return null;
		}
	}

	public static String getProperty(String key) {
		return System.getProperty(key, PROPERTIES.getProperty(key));
	}

	public static String getProperty(String key, String defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : value;
	}

	public static String getAppid() {
		return getProperty("appid");
	}
}
