package com.lc.ibps.common.rights.strategy;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.api.common.rights.entity.RightsContext;

import java.util.List;
import java.util.Map;

/**
 * 权限类型管理策略。
 */
public interface RightsStrategy {
	
	/**
	 * 获得权限类型。
	 * 
	 * @return
	 */
	public RightsType getRightsType();
	
	/**
	 * 返回当前用户权限
	 * 
	 * @param userId
	 * @return
	 */
	public List<String> getRightsValue(String userId);
	
	/**
	 * 根据权限的当事人或当事人类型生成当事人类型或用户的判断语句。
	 * 
	 * @param rightsContext 权限上下文对象。
	 * @return
	 */
	public String buildSql(RightsContext rightsContext);

	
	/**
	 * 是否加入类型。
	 * 
	 * @return
	 */
	public boolean joinNoType();
	
	/**
	 * 是否拥有权限
	 * 
	 * @param permissionsMap
	 * @param rightsId
	 * @return
	 */
	public boolean hasRights(Map<RightsType, List<String>> permissionsMap,String[] rightsId);
	
}
