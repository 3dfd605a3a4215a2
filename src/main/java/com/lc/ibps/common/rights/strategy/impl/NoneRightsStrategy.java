/*
 * Strategy for the NONE type: it denies every hasRights check, supplies no user values through the
 * inherited default, and, like the ALL strategy, reports false from joinNoType.
 */
package com.lc.ibps.common.rights.strategy.impl;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 无权限类型管理策略。
 */
@Service("noneRightsStrategy")
public class NoneRightsStrategy extends AbstractRightsStrategy {

	@Override
	public RightsType getRightsType() {
		return RightsType.NONE;
	}

	@Override
	public boolean hasRights(Map<RightsType, List<String>> permissionsMap,
			String[] rightsId) {
		return false;
	}

	@Override
	public boolean joinNoType() {
		return false;
	}

}
