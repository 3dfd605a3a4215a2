/*
 * Stand-in for the platform's message handler interface.
 */
package com.lc.ibps.components.jms.handler;

import com.lc.ibps.api.base.entity.BaseAPIResult;

public interface IAppJmsHandler<T> {

	String getType();

	BaseAPIResult handle(T vo);
}
