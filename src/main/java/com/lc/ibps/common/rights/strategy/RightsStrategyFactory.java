/*
 * Resolves a rights type to its strategy bean by name: the type's key followed by
 * "RightsStrategy", so key "x" looks up "xRightsStrategy".
 */
package com.lc.ibps.common.rights.strategy;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.core.util.AppUtil;

/**
 * 权限类型管理策略工厂。
 */
public class RightsStrategyFactory {
	
	/**
	 * 根据权限类型获取相应的 权限类型管理策略。
	 * 
	 * @param rightsType 权限类型。
	 * @return
	 */
	public static RightsStrategy get(RightsType rightsType) {
		return (RightsStrategy)AppUtil.getBean(rightsType.getKey()+"RightsStrategy");
	}

}
