/*
 * Strategy for the USER type, registered as "employeeRightsStrategy", so the factory finds it only
 * for a type key of "employee".
 */
package com.lc.ibps.common.rights.strategy.impl;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 用户管理策略。
 */
@Service("employeeRightsStrategy")
public class UserRightsStrategy extends AbstractRightsStrategy {

	@Override
	public RightsType getRightsType() {
		return RightsType.USER;
	}


	@Override
	public List<String> getRightsValue(String userId) {
		// Wraps the user id without checking it, so a null id yields a list holding null.
		List<String> objIds=new ArrayList<String>();
		objIds.add(userId);
		return objIds;
	}
}
