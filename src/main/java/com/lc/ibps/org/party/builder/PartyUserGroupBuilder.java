/*
 * Fills the user name and group name on user-group membership records in place, using employee and
 * group services taken from the application context. In the first pair of overloads, each record
 * supplies its own user id and group id. In the second pair, one user id is given for all records,
 * the group is looked up by the record's own id, and the found group's id is written back. In
 * every list form, an empty list returns at once and each element goes to the matching single
 * form.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.api.org.service.IPartyEmployeeService;
import com.lc.ibps.api.org.service.IPartyGroupService;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;

import java.util.List;

/**
 *
 * <pre>
 * 描述：人员分组对象的构建
 * </pre>
 *
 */
public class PartyUserGroupBuilder {
	
	/**
	 * 构建人员分组
	 * @param list
	 */
	public static void build(List<PartyUserGroupPo> list) {
		if (BeanUtils.isEmpty(list)) {
			return;
		}
		for (PartyUserGroupPo po : list) {
			build(po);
		}
	}

	/**
	 * 构建人员分组
	 * @param po
	 */
	public static void build(PartyUserGroupPo po) {
		if (BeanUtils.isEmpty(po)) {
			return;
		}
		IPartyEmployeeService partyEmployeeService = AppUtil.getBean(IPartyEmployeeService.class);
		//获取员工
		String data = partyEmployeeService.getByIdJson(po.getUserId());
		PartyEmployeePo employee = PartyEmployeePo.fromJsonString(data);
		// If no employee is found, the user name stays as it was, and the group lookup still runs.
		if(BeanUtils.isNotEmpty(employee)) {
			po.setUserName(employee.getName());
		}
		IPartyGroupService partyGroupService = AppUtil.getBean(IPartyGroupService.class);
		//获取组
		data = partyGroupService.getByIdJson(po.getGroupId());
		PartyGroupPo group = PartyGroupPo.fromJsonString(data);
		if(BeanUtils.isNotEmpty(group)) {
			po.setGroupName(group.getName());
		}
	}
	
	/**
	 * 构建用户所属人员分组
	 * @param partyGroup
	 * @param userId
	 */
	public static void build(List<PartyUserGroupPo> partyGroup, String userId) {
		if (BeanUtils.isEmpty(partyGroup)) {
			return;
		}
		for (PartyUserGroupPo po : partyGroup) {
			build(po, userId);
		}
	}

	/**
	 * 构建用户所属人员分组
	 * @param po
	 * @param userId
	 */
	public static void build(PartyUserGroupPo po, String userId) {
		if (BeanUtils.isEmpty(po)) {
			return;
		}
		IPartyEmployeeService partyEmployeeService = AppUtil.getBean(IPartyEmployeeService.class);
		//获取员工
		String data = partyEmployeeService.getByIdJson(userId);
		PartyEmployeePo employee = PartyEmployeePo.fromJsonString(data);
		if(BeanUtils.isNotEmpty(employee)) {
			po.setUserName(employee.getName());
		}
		IPartyGroupService partyGroupService = AppUtil.getBean(IPartyGroupService.class);
		//获取组
		data = partyGroupService.getByIdJson(po.getId());
		PartyGroupPo group = PartyGroupPo.fromJsonString(data);
		if(BeanUtils.isNotEmpty(group)) {
			po.setGroupName(group.getName());
			po.setGroupId(group.getId());
		}
	}

}
