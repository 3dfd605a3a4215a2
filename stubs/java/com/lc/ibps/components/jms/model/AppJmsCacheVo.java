/*
 * Stand-in for the platform's cache message.
 */
package com.lc.ibps.components.jms.model;

import java.io.Serializable;

public class AppJmsCacheVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String key;
	private final boolean like;

	public AppJmsCacheVo(String key, boolean like) {
		this.key = key;
		this.like = like;
	}

	public String getKey() {
		return key;
	}

	public boolean isLike() {
		return like;
	}
}
