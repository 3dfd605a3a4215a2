/*
 * Strategy for the ALL type: it grants every hasRights check, supplies no user values through the
 * inherited default, and reports false from joinNoType.
 */
package com.lc.ibps.common.rights.strategy.impl;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 所有类型管理策略。
 */
@Service("allRightsStrategy")
public class AllRightsStrategy extends AbstractRightsStrategy {

	@Override
	public RightsType getRightsType() {
		return RightsType.ALL;
	}

	@Override
	public boolean hasRights(Map<RightsType, List<String>> permissionsMap,
			String[] rightsId) {
		return true;
	}

	@Override
	public boolean joinNoType() {
		// Overrides the base default of true.
		return false;
	}

}
