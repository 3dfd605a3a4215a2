/*
 * Turns subsystems and roles into flat node lists for a role tree, where nodes are linked only
 * through parent ids. There is a single root node with id "0", one node per subsystem whose parent
 * is "0", and one node per role whose parent is its subsystem id. Nesting comes only from these
 * matching ids.
 */
package com.lc.ibps.org.party.builder;

import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyRoleTreePo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <pre> 
 * 描述：角色树Builder
 * </pre>
 */
public class PartyRoleBaseBuilder {
	
	/**
	 * 根据 角色 构建角色树
	 * @param roleList
	 * @return
	 */
	public static List<PartyRoleTreePo> buildTree(List<PartyRolePo> roleList){
		
		List<PartyRoleTreePo> rsList = new ArrayList<PartyRoleTreePo>(); 
		
		// A null role list throws here, and an empty one gives an empty result.
		for(PartyRolePo po : roleList){
			
			rsList.add(buildChildrenTreePo(po));
		}
		
		return rsList;
	}
	
	/**
	 * 组装最高层树对象
	 * @return
	 */
	public static PartyRoleTreePo buildRootTreePo(){
		
		PartyRoleTreePo rs = new PartyRoleTreePo();
		rs.setId("0");
		rs.setName("角色");
		rs.setIcon("fa-home");
		rs.setType("root");
		
		return rs;
	}
	
	/**
	 * 构建父节点树
	 * @param sysList
	 * @return
	 */
	public static List<PartyRoleTreePo> buildParentTreePo(List<SubSystemPo> sysList){
		
		List<PartyRoleTreePo> res = new ArrayList<PartyRoleTreePo>();
		//加入根节点
		res.add(buildRootTreePo());
		PartyRoleTreePo rs = null;
		for(SubSystemPo po : sysList){
			rs = new PartyRoleTreePo();
			rs.setId(po.getId());
			rs.setName(po.getName());
			rs.setParentId("0");
			rs.setType("sys");
			
			res.add(rs);
		}
		return res;
	}
	
	/**
	 * 构建子节点树
	 * @param po
	 * @return
	 */
	public static PartyRoleTreePo buildChildrenTreePo(PartyRolePo po){
		
		PartyRoleTreePo rs = new PartyRoleTreePo();
		rs.setId(po.getId());
		rs.setName(po.getName());
		// A role is placed under a subsystem node only when this id equals a subsystem id from
		// buildParentTreePo.
		rs.setParentId(po.getSubSystemId());
		rs.setType("role");
		rs.setSubSystemId(po.getSubSystemId());
		rs.setSubSystemName(po.getSubSystemName());
		
		return rs;
	}
	
	
}
