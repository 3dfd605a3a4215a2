/*
 * Checks the org builders that fill party objects from the org data behind the JsonPartyService
 * stub, and PartyCacheUtil's party cache held in ICache. The test data expected here includes
 * level l1 (高级, level 2), orgs o1 (总部) and o2 (研发部), users u1 (张三) and u2 (李四), and group g1
 * (开发组). The cache test also depends on AppUtil.getProperty, which reads a JVM system property
 * before app.properties, to turn hashed cache keys on and off.
 */
package com.lc.ibps.org.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

import com.lc.ibps.AbstractContextTest;
import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;
import com.lc.ibps.org.party.builder.PartyPositionBuilder;
import com.lc.ibps.org.party.builder.PartyRelBuilder;
import com.lc.ibps.org.party.builder.PartyRoleBaseBuilder;
import com.lc.ibps.org.party.builder.PartyUserGroupBuilder;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyRelPo;
import com.lc.ibps.org.party.persistence.entity.PartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyRoleTreePo;
import com.lc.ibps.org.party.persistence.entity.PartyUserGroupPo;
import com.lc.ibps.org.party.utils.PartyCacheUtil;

public class PartyTest extends AbstractContextTest {

	@Resource
	private ICache iCache;

	private static PartyPositionPo position(String levelId, String orgId) {
		PartyPositionPo po = new PartyPositionPo();
		po.setLevelID(levelId);
		po.setOrgID(orgId);
		// The preset name shows whether build overwrites it: a known level replaces it, an unknown
		// one leaves it.
		po.setLevelName("kept");
		return po;
	}

	@Test
	public void positionBuilderFillsLevelAndOrg() {
		PartyPositionPo known = position("l1", "o2");
		PartyPositionPo unknown = position("l9", "o1");
		PartyPositionBuilder.build(Arrays.asList(known, unknown));
		assertEquals("高级:2:研发部", known.getLevelName() + ":" + known.getLevel() + ":" + known.getOrgName());
		// Level l9 is unknown, so the name stays "kept" and the level null, while the org name is
		// still filled. The level and org lookups are therefore independent.
		assertEquals("kept:null:总部", unknown.getLevelName() + ":" + unknown.getLevel() + ":" + unknown.getOrgName());
		// An empty list is expected to pass without error.
		PartyPositionBuilder.build(Collections.<PartyPositionPo>emptyList());
	}

	@Test
	public void relBuilderMakesARelation() {
		// Party types appear lowercased through getValue and the relation kind through key(),
		// giving "group", "employee" and "groupUser".
		PartyRelPo rel = PartyRelBuilder.build("g1", PartyType.GROUP, "u1", PartyType.EMPLOYEE, PartyRelType.GROUP_USER);
		assertFalse(rel.getId().isEmpty());
		assertEquals("g1:group:u1:employee:groupUser",
				rel.getMainPid() + ":" + rel.getMainType() + ":" + rel.getSubPid() + ":" + rel.getSubType() + ":" + rel.getBiz());
	}

	@Test
	public void roleTreeHangsRolesUnderTheirSubsystem() {
		SubSystemPo sys = new SubSystemPo();
		sys.setId("s1");
		sys.setName("平台");
		// The list starts with a root node "0". Each subsystem follows with parent "0" and type
		// "sys".
		List<PartyRoleTreePo> parents = PartyRoleBaseBuilder.buildParentTreePo(Arrays.asList(sys));
		assertEquals("0", parents.get(0).getId());
		assertEquals("s1:0:sys", parents.get(1).getId() + ":" + parents.get(1).getParentId() + ":" + parents.get(1).getType());
		PartyRolePo role = new PartyRolePo();
		role.setId("r1");
		role.setSubSystemId("s1");
		// A role's parent id is its subsystem id, so role r1 hangs under node s1.
		PartyRoleTreePo node = PartyRoleBaseBuilder.buildTree(Arrays.asList(role)).get(0);
		assertEquals("r1:s1:role", node.getId() + ":" + node.getParentId() + ":" + node.getType());
	}

	@Test
	public void userGroupBuilderFillsNames() {
		PartyUserGroupPo po = new PartyUserGroupPo();
		po.setUserId("u1");
		po.setGroupId("g1");
		PartyUserGroupBuilder.build(Arrays.asList(po));
		assertEquals("张三:开发组", po.getUserName() + ":" + po.getGroupName());
		po = new PartyUserGroupPo();
		po.setId("g1");
		// In this form, the user name comes from the given id "u2", and the group id is copied
		// from the object's own id g1.
		PartyUserGroupBuilder.build(Arrays.asList(po), "u2");
		assertEquals("李四:开发组:g1", po.getUserName() + ":" + po.getGroupName() + ":" + po.getGroupId());
	}

	@Test
	public void partyCacheLoadsByTypeReloadsAndCleans() {
		String key = "backend:" + PartyCacheUtil.CACHE_PARTY_MAP;
		// Three org parties are expected; an unknown type gives an empty result, not null.
		assertEquals(3, PartyCacheUtil.getPartyCache("org").size());
		assertTrue(PartyCacheUtil.getPartyCache("nope").isEmpty());
		assertTrue(iCache.containKey(key));
		PartyCacheUtil.cleanCache();
		assertFalse(iCache.containKey(key));
		// Setting the system property overrides app.properties, because AppUtil.getProperty reads
		// system properties first. With it set, saveCache is expected to store under the MD5 hex
		// of the plain key.
		System.setProperty("cache.hash", "true");
		try {
			PartyCacheUtil.saveCache();
			assertTrue(iCache.containKey(EncryptUtil.encryptMd5(key)));
			assertEquals(1, PartyCacheUtil.getPartyCache("position").size());
		} finally {
			// Clearing it restores plain keys for the tests that run after this one.
			System.clearProperty("cache.hash");
		}
	}
}
