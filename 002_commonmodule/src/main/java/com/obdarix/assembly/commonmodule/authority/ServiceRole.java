/*
 * Manages roles and the limits (permissions) assigned to them, using a role DAO and a role-limit
 * DAO held as instance fields. Role IDs are read by two-character prefixes, so each limit lookup
 * gathers every prefix of a role ID and queries the limits of that role and all of its ancestors
 * together. Public methods check arguments with the inherited assert helpers, then call the DAOs
 * and convert between EntityRole rows and SingleRole objects. Query methods take conditions and
 * orderings written with MappingList alias names and pass them through exchangeMappingToField
 * before the DAO runs them.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class ServiceRole extends DataService implements IQueryResolve {

	// 返回结果
	public enum EnumReturnResult {
		/**
		 * Success and Fail relay the DAO insert result; RoleNameExisted is returned by add when
		 * the name is already taken, and no insert happens in that case.
		 */
		Success, Fail, RoleNameExisted
	}

	// 列表映射
	public enum MappingList {

		/**
		 * Each constant's name is the alias a caller may use in a query, and its value is the
		 * EntityRole field name of the FieldList constant with the same name.
		 */
		roleId(EntityRole.FieldList.roleId.getValue()), roleName(
				EntityRole.FieldList.roleName.getValue()), enable(
				EntityRole.FieldList.enable.getValue()), roleType(
				EntityRole.FieldList.roleType.getValue()), description(
				EntityRole.FieldList.description.getValue()), lastModifyTime(
				EntityRole.FieldList.lastModifyTime.getValue()), lastModifyIp(
				EntityRole.FieldList.lastModifyIp.getValue()), lastModifyer(
				EntityRole.FieldList.lastModifyer.getValue()), lastModifyerName(
				EntityRole.FieldList.lastModifyerName.getValue()), belongModule(
				EntityRole.FieldList.belongModule.getValue());

		private String value;

		private MappingList(String value) {
			this.value = value;
		}

		protected String getValue() {
			return this.value;
		}
	}

	// 别名与数据库字段的映射,若存在转换则通过此方法进行
	public String getMappingValueById(String mappingId) {
		// Enum.valueOf throws IllegalArgumentException for a name that is not a MappingList
		// constant and NullPointerException for null, so an unknown alias fails here.
		return MappingList.valueOf(mappingId).getValue();
	}

	/**
	 * Both DAOs live as long as this service instance and are shared by all its methods: g_roleDao
	 * works on role rows, g_roleLimit on role-to-limit rows.
	 */
	private DAORole g_roleDao = new DAORole();
	private DAORoleLimit g_roleLimit = new DAORoleLimit();

	/**
	 * 新增角色并将角色插入到指定的父角色之下
	 * 
	 * @param role
	 *            角色实体类
	 * @param parentId
	 *            如果非空，则角色插入到此父角色之下，否则插入到顶级下
	 * @return 返回添加的结果
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public EnumReturnResult add(SingleRole role, String parentId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		// 1、检验
		this.assertNotNull(role, "角色对象不能为空！");
		this.assertStringValid(role.getRoleName(), "角色名不能为空！");
		this.assertStringValid(role.getRoleType(), "角色类型不能为空！");
		// A null parentId skips both parent checks and is passed as null to getNewChildLimitNo,
		// which the Javadoc describes as inserting at the top level.
		if (parentId != null) {
			if (!g_roleDao.checkRoleIdFormat(parentId)) {
				throw new IllegalArgumentException("父角色ID格式不正确!");
			}
			if (!g_roleDao.isExist(parentId)) {
				throw new IllegalArgumentException("父角色不存在!");
			}
		}
		// 2、获取新SN
		role.setRoleId(g_roleDao.getNewChildLimitNo(parentId));
		// 3、检查角色名是否已存在
		if (g_roleDao.isExistName(role.getRoleName())) {
			// The new ID has already been written into the caller's role object by this point, so
			// a rejected name still leaves that object with an assigned ID; the enable default and
			// the insert are skipped.
			return EnumReturnResult.RoleNameExisted;
		}
		// 4、设置默认角色状态
		if (role.getEnable() == null)
			role.setEnable(true);
		// 5、执行SQL
		return g_roleDao.add(this.singleToEntity(role)) ? EnumReturnResult.Success
				: EnumReturnResult.Fail;
	}

	/**
	 * 给已存在的角色添加多个不重复的权限
	 * 
	 * @param roleId
	 *            角色ID
	 * @param limitSet
	 *            要添加的权限集合
	 * @return 返回最终添加的权限个数，没有新权限时返回-1
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public int addRoleLimitByRoleId(String roleId, Set<String> limitSet)
			throws DAOException, NullPointerException, IllegalArgumentException {
		// roleId must be non-empty, and limitSet must be non-null and non-empty; either failure
		// throws before any database work.
		this.assertStringValid(roleId, "角色ID不能为空！");
		this.assertNotNull(limitSet);
		if (limitSet.size() <= 0)
			throw new IllegalArgumentException("没有可增加的权限！");
		// 1、获取权限ID列表，保证无重复
		Set<String> allLimits = this.getAllLimitsByRoleIdToSet(roleId);
		Set<String> newLimits = new HashSet<String>();
		for (String lt : limitSet) {
			// allLimits holds the role's own limits plus those of every ancestor prefix, so a
			// limit granted higher up is skipped. A null result makes every requested limit count
			// as new. Example: limitSet {A, B} where the parent role holds A gives newLimits {B}.
			if (allLimits == null || !allLimits.contains(lt)) {
				// 先清除该角色下同一权限的残留记录
				this.g_roleLimit.deleteAllBylimitNoAndRoleId(lt, roleId);
				// The leftover-row delete for each new limit runs before the batch insert below.
				newLimits.add(lt);
			}
		}
		// -1 separates "nothing new to add" from whatever count batchAdd returns.
		if (newLimits.size() <= 0)
			return -1;
		// 2、增加角色的权限
		return this.g_roleLimit.batchAdd(roleId, newLimits);
	}

	/**
	 * 删除角色对应的权限
	 * 
	 * @param roleId
	 *            要删除的角色ID
	 * @param limitId
	 *            要删除的权限ID
	 * @return 删除成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean deleteLimitByRoleId(String roleId, String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空!");
		this.assertStringValid(limitId, "权限编号不能为空!");
		// Removes only this role's own row; the same limit granted to an ancestor still shows up
		// in the inherited lookups.
		return this.g_roleLimit.deleteBylimitNoAndRoleId(limitId, roleId);
	}

	/**
	 * 根据权限ID，删除所有角色拥有的此权限
	 * 
	 * @param limitNo
	 *            要删除的权限ID
	 * @return 删除成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean deleteAllLimitByLimitId(String limitNo)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(limitNo);
		// Removes this limit from the rows of every role that holds it, not from one role.
		return this.g_roleLimit.deleteByLimitId(limitNo);
	}

	/**
	 * 删除角色拥有的所有的权限
	 * 
	 * @param roleId
	 *            删除的角色ID
	 * @return 删除成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean deleteAllLimitByRoleId(String roleId) throws DAOException,
			NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		// false comes back both when the role has no limit rows and when the DAO delete reports
		// failure.
		if (this.g_roleLimit.isExistRole(roleId)) {
			return this.g_roleLimit.deleteByRoleId(roleId);
		}

		return false;
	}

	/**
	 * 根据角色ID删除角色，若含有子角色则不允许删除
	 * 
	 * @param roleId
	 *            删除的角色ID
	 * @return 删除成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean deleteRoleByRoleId(String roleId) throws DAOException,
			NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");

		// error is inherited state shared across calls; it is cleared first so a caller does not
		// read a message left by an earlier call.
		this.error = null;

		// A role with children is refused; deleteRoleAndDescendantByRoleId is the method that
		// removes the whole subtree.
		if (this.g_roleDao.hasChildren(roleId)) {
			error = "当前角色包含子角色，请先删除子角色！";
			return false;
		}
		// Limit rows are deleted before the role row; if that delete fails the role row is kept
		// and error carries the reason.
		if (this.g_roleLimit.isExistRole(roleId)) {
			if (this.g_roleLimit.deleteByRoleId(roleId)) {
				// If this role delete fails, the limit rows are already gone and error stays null.
				return this.g_roleDao.deleteByRoleId(roleId);
			} else {
				error = "删除角色权限失败!";
				return false;
			}
		} else {
			return this.g_roleDao.deleteByRoleId(roleId);
		}
	}

	/**
	 * 根据角色ID删除角色以及子角色，将含有父角色的角色全部删除
	 * 
	 * @param roleId
	 *            删除的角色ID
	 * @return 删除成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean deleteRoleAndDescendantByRoleId(String roleId)
			throws DAOException, NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		// The limit rows of the role and its descendants go first (there may be none), then the
		// roles.
		this.g_roleLimit.deleteContainDescendantByRoleId(roleId);
		// The return value reflects only the role-row delete.
		return this.g_roleDao.deleteContainDescendantByRoleId(roleId);
	}

	/**
	 * 根据角色编号修改除权限和角色ID外的角色所有属性
	 * 
	 * @param clsData
	 *            修改的角色对象
	 * @param roleId
	 *            修改的角色ID
	 * @return 修改成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean modifyRole(SingleRole clsData, String roleId)
			throws DAOException, NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		this.assertNotNull(clsData, "角色对象不能为空！");

		boolean brtn = true;
		// singleToEntity reads last-modifier data from clsData, so clsData must carry an
		// OperatorInfo.
		brtn = this.g_roleDao.modify(singleToEntity(clsData), roleId);

		if (brtn) {
			return true;
		}
		return false;
	}

	/**
	 * 根据角色编号修改角色类型
	 * 
	 * @param roleId
	 *            修改角色的ID
	 * @param roleType
	 *            修改的类型名称
	 * @return 修改成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean modifyRoleType(String roleId, String roleType)
			throws DAOException, NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		this.assertStringValid(roleType, "角色类型不能为空！");

		// Changes only the type column; the ID is checked for non-emptiness here, not for format
		// or existence.
		return this.g_roleDao.modifyType(roleType, roleId);

	}

	/**
	 * 根据SN号修改角色是否启用
	 * 
	 * @param roleId
	 *            角色ID
	 * @param enable
	 *            角色是否有效
	 * @return 角色修改成功返回true，否则false
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public boolean modifyRoleEnable(String roleId, boolean enable)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空！");
		// The selectors below treat the stored value "1" as enabled.
		return this.g_roleDao.setEnable(enable, roleId);
	}

	/**
	 * 从角色ID 含有的权限继承上去，集合到一起
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 所有权限信息列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public List<SingleLimit> getAllLimitsByRoleId(String roleId)
			throws DAOException, NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");

		if (this.g_roleDao.checkRoleIdFormat(roleId)) {
			Set<String> rIds = new HashSet<String>();
			// Collects every prefix in two-character steps, i.e. the role and all its ancestors:
			// roleId "010203" gives {"01", "0102", "010203"}, so limits granted to any ancestor
			// are included.
			for (int i = 0; i < roleId.length(); i += 2) {
				rIds.add(roleId.substring(0, 2 + i));
			}
			return new ServiceLimit().entityListToSingle(this.g_roleLimit
					.selectByRoleIdListToEntity(rIds));
		}
		// An ID that fails the format check yields null, not an empty list.
		return null;
	}

	/**
	 * 从角色ID列表含有的权限继承上去，集合到一起
	 * 
	 * @param roleIds
	 *            角色ID
	 * @return 所有权限信息列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public List<SingleLimit> getAllLimitsByRoleIds(Set<String> roleIds)
			throws DAOException, NullPointerException, IllegalArgumentException {

		// Only null is rejected; an empty set produces an empty prefix set that is still passed to
		// the DAO.
		this.assertNotNull(roleIds, "角色ID不能为空！");

		Set<String> rIds = new HashSet<String>();
		for (String ri : roleIds) {
			// Unlike the single-ID lookups, a badly formatted ID here throws instead of returning
			// null.
			if (!this.g_roleDao.checkRoleIdFormat(ri)) {
				throw new IllegalArgumentException("角色ID格式不正确!");
			}
			for (int i = 0; i < ri.length(); i += 2) {
				// Prefixes shared by several roles collapse in the set, so a common ancestor is
				// queried once: {"0101", "0102"} gives {"01", "0101", "0102"}.
				rIds.add(ri.substring(0, 2 + i));
			}
		}
		return new ServiceLimit().entityListToSingle(this.g_roleLimit
				.selectByRoleIdListToEntity(rIds));
	}

	/**
	 * 从角色ID 含有的权限继承上去，集合到一起 改进：返回拥有角色和权限列表
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 所有权限信息列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public TreeMap<String, String> getAllLimitsByRoleIdEx(String roleId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空！");
		if (this.g_roleDao.checkRoleIdFormat(roleId)) {
			Set<String> rIds = new HashSet<String>();
			for (int i = 0; i < roleId.length(); i += 2) {
				rIds.add(roleId.substring(0, 2 + i));
			}
			if (rIds.size() <= 0)
				return null;
			// The DAO builds the TreeMap itself; no conversion through ServiceLimit happens here.
			return this.g_roleLimit.selectByRoleIdListEx(rIds);
		}
		return null;
	}

	/**
	 * 从角色ID 含有的权限继承上去，集合到一起
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 所有权限信息列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public Set<String> getAllLimitsByRoleIdToSet(String roleId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空！");
		if (this.g_roleDao.checkRoleIdFormat(roleId)) {
			Set<String> rIds = new HashSet<String>();
			for (int i = 0; i < roleId.length(); i += 2) {
				rIds.add(roleId.substring(0, 2 + i));
			}
			if (rIds.size() <= 0)
				return null;
			// Returns limit IDs as a set; addRoleLimitByRoleId, both hasLimitById overloads,
			// hasLimitByName and getRoleByRoleId use this for inherited limits.
			return this.g_roleLimit.selectByRoleIdList(rIds);
		}
		return null;
	}

	/**
	 * 从角色ID 含有的权限继承上去，集合到一起
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 所有权限名称列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public Set<String> getAllLimitsNameByRoleIdToSet(String roleId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空！");
		// A badly formatted ID returns null here as well.
		if (!this.g_roleDao.checkRoleIdFormat(roleId)) {
			return null;
		}
		Set<String> rIds = new HashSet<String>();
		for (int i = 0; i < roleId.length(); i += 2) {
			rIds.add(roleId.substring(0, 2 + i));
		}
		if (rIds.size() <= 0)
			return null;
		List<EntityLimit> listLimit = this.g_roleLimit
				.selectByRoleIdListToEntity(rIds);
		if (listLimit == null)
			return null;
		Set<String> listLimitName = new HashSet<String>();
		// Names go into a set, so two limits with the same name appear once.
		for (int i = 0; i < listLimit.size(); i++) {
			listLimitName.add(listLimit.get(i).getLimitName());
		}
		return listLimitName;
	}

	/**
	 * 根据角色ID 父权限名称获取子权限信息
	 * 
	 * @param roleId
	 *            角色ID
	 * @param limitName
	 *            父权限名称
	 * @return 返回父权限下的所有子权限
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public List<SingleLimit> getChildLimitsByLimitName(String roleId,
			String limitName) throws DAOException, NullPointerException,
			IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		String limitId = "";
		// A null or empty limitName leaves limitId as "", which the roleId overload then passes to
		// the DAO as the parent filter.
		if (!this.isNullOrEmpty(limitName))
			limitId = new ServiceLimit().getLimitIdByLimitName(limitName);

		return getChildLimitsByLimitId(roleId, limitId);

	}

	/**
	 * 从角色ID 含有的权限继承上去，集合到一起并筛选出权限子权限
	 * 
	 * @param roleIds
	 *            角色ID列表
	 * @param limitId
	 *            权限ID
	 * @return 筛选的权限信息列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public List<SingleLimit> getChildLimitsByLimitId(Set<String> roleIds,
			String limitId) throws DAOException, NullPointerException,
			IllegalArgumentException {
		// limitId is passed through as given, null included; the single-ID overload turns null
		// into "" instead.
		this.assertNotNull(roleIds, "角色ID不能为空！");

		Set<String> rIds = new HashSet<String>();
		for (String ri : roleIds) {
			if (!this.g_roleDao.checkRoleIdFormat(ri)) {
				throw new IllegalArgumentException("角色ID格式不正确!");
			}
			for (int i = 0; i < ri.length(); i += 2) {
				rIds.add(ri.substring(0, 2 + i));
			}

		}
		// An empty roleIds set leaves no prefixes and returns null.
		if (rIds.size() <= 0)
			return null;
		return new ServiceLimit().entityListToSingle(this.g_roleLimit
				.selectChildLimitToEntity(rIds, limitId));

	}

	/**
	 * 从角色ID 含有的权限继承上去，集合到一起并筛选出权限子权限
	 * 
	 * @param roleId
	 *            角色ID
	 * @param limitId
	 *            权限ID
	 * @return 筛选的权限信息列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public List<SingleLimit> getChildLimitsByLimitId(String roleId,
			String limitId) throws DAOException, NullPointerException,
			IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空！");
		// Null and empty both become "", so the DAO receives a non-null parent filter.
		if (this.isNullOrEmpty(limitId))
			limitId = "";
		if (this.g_roleDao.checkRoleIdFormat(roleId)) {
			String lId = null;
			Set<String> rIds = new HashSet<String>();
			for (int i = 0; i < roleId.length(); i += 2) {
				lId = roleId.substring(0, 2 + i);
				rIds.add(lId);
			}
			if (rIds.size() <= 0)
				return null;
			return new ServiceLimit().entityListToSingle(this.g_roleLimit
					.selectChildLimitToEntity(rIds, limitId));
		}
		return null;
	}

	/**
	 * 根据角色ID 获取当前角色有的权限，SN存放到Set中
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 权限Set列表
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public Set<String> getLimitsByRoleId(String roleId) throws DAOException,
			NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		if (this.g_roleDao.checkRoleIdFormat(roleId)) {
			// Unlike getAllLimitsByRoleIdToSet, this reads only the rows stored for this exact
			// role, without ancestor limits.
			return this.g_roleLimit.selectByRoleId(roleId);
		}
		return null;
	}

	/**
	 * 根据角色ID 获取角色信息
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 查询角色信息实体
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public SingleRole getRoleByRoleId(String roleId) throws DAOException,
			NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		// A missing role returns null instead of throwing.
		if (!this.g_roleDao.isExist(roleId)) {
			return null;
		}
		SingleRole clsData = entityToSingle(this.g_roleDao
				.getRoleById(roleId));
		// The limit set includes the limits inherited from every ancestor prefix, not only the
		// role's own rows.
		clsData.setLimits(getAllLimitsByRoleIdToSet(roleId));

		return clsData;
	}

	/**
	 * 根据角色ID 获取角色名
	 * 
	 * @param roleId
	 *            角色ID
	 * @return 角色名
	 * @throws DAOException
	 *             对数据库操作的异常
	 * @throws NullPointerException
	 *             程序对象空指针
	 * @throws IllegalArgumentException
	 *             输入参数错误
	 */
	public String getRoleNameByRoleId(String roleId) throws DAOException,
			NullPointerException, IllegalArgumentException {

		this.assertStringValid(roleId, "角色ID不能为空！");
		if (!this.g_roleDao.isExist(roleId)) {
			// A missing role yields this message text as the return value, not null.
			return "该角色不存在！";
		}
		String roleName = this.g_roleDao.getNameByRoleId(roleId);
		return roleName;
	}

	@Override
	public <T> T getDataObject() {
		// Unchecked cast: T is whatever type the caller assigns to, and a type other than
		// EntityRole fails with ClassCastException at that assignment.
		return (T) new EntityRole();
	}

	/**
	 * 获取查询数据总条数
	 * 
	 * @param tempQuery
	 *            查询条件
	 * @return 查询到的数据条数总和
	 */
	public int getTotalCount(ConditionGroup tempQuery) {

		// Alias names in the caller's conditions are translated by the inherited
		// exchangeMappingToField before the count query.
		ConditionGroup clsQuery = this.exchangeMappingToField(tempQuery);

		return this.g_roleDao.getTotalCount(clsQuery);
	}

	public boolean hasLimitById(String roleId) throws DAOException,
			NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空!");
		Set<String> limits = this.getAllLimitsByRoleIdToSet(roleId);
		// true whenever a set comes back, even an empty one; false only when the ID fails the
		// format check or the DAO returns null.
		if (limits != null) {
			return true;
		}
		return false;
	}

	public boolean hasLimitById(String roleId, String limitId)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空!");
		this.assertStringValid(limitId, "权限编号不能为空!");
		Set<String> limits = this.getAllLimitsByRoleIdToSet(roleId);
		// Inherited limits count, so a limit granted to any ancestor gives true.
		if (limits != null && limits.contains(limitId)) {
			return true;
		}
		return false;
	}

	public boolean hasLimitByName(String roleId, String limitName)
			throws DAOException, NullPointerException, IllegalArgumentException {
		this.assertStringValid(roleId, "角色ID不能为空!");
		this.assertStringValid(limitName, "权限名不能为空!");
		ServiceLimit limit = new ServiceLimit();
		// The name is resolved through ServiceLimit, and the resulting ID is matched against the
		// role's inherited limit IDs.
		String limitId = limit.getLimitIdByLimitName(limitName);
		Set<String> limits = this.getAllLimitsByRoleIdToSet(roleId);
		if (limits != null && limits.contains(limitId)) {
			return true;
		}
		return false;
	}

	/**
	 * 加载所有已启用角色，以RoleId为主键
	 * 
	 * @return 返回Map数据集列表
	 */
	public LinkedHashMap<String, String> selectRoleForMap() {
		// The overloads chain with null arguments; a null or empty module or roleType drops that
		// condition, so this loads every enabled role.
		return selectRoleForMap(null);
	}

	/**
	 * 加载所有已启用角色，以RoleId为主键
	 * 
	 * @param module
	 *            模块编号
	 * @return 返回Map数据集列表
	 */
	public LinkedHashMap<String, String> selectRoleForMap(String module) {
		return selectRoleForMap(module, null);
	}

	/**
	 * 加载所有已启用角色，以RoleId为主键
	 * 
	 * @param module
	 *            模块编号
	 * @param roleType
	 *            角色类型
	 * @return Map数据集列表
	 */
	public LinkedHashMap<String, String> selectRoleForMap(String module,
			String roleType) {
		ConditionGroup clsQuery = new ConditionGroup();
		// Enabled is matched as "1"; module and roleType conditions are ANDed on only when given.
		clsQuery.addForFirst(new ConditionNormal(
				EntityRole.FieldList.enable.getValue(), "1"));
		if (!this.isNullOrEmpty(module)) {
			clsQuery.addWithAnd(new ConditionNormal(
					EntityRole.FieldList.belongModule.getValue(), module));
		}
		if (!this.isNullOrEmpty(roleType)) {
			clsQuery.addWithAnd(new ConditionNormal(
					EntityRole.FieldList.roleType.getValue(), roleType));
		}
		List<EntityRole> listSearch = this.g_roleDao.selectByCondition(
				clsQuery, null);
		if (listSearch == null)
			return null;
		// An empty result also returns null, not an empty map.
		if (listSearch.size() <= 0)
			return null;

		// LinkedHashMap keeps the DAO's row order; a repeated roleId keeps its first position but
		// takes the last name.
		LinkedHashMap<String, String> listResult = new LinkedHashMap<String, String>();
		for (int i = 0; i < listSearch.size(); i++) {
			listResult.put(listSearch.get(i).getRoleId(), listSearch.get(i)
					.getRoleName());
		}

		return listResult;
	}

	/**
	 * 获取当前角色类别为指定类型的角色
	 * 
	 * @param roleType
	 *            角色类型
	 * @return 返回指定类别的角色列表
	 */
	public List<SingleRole> selectByRoleType(String roleType) {
		// Only null is rejected; an empty string is used as the filter value as it stands.
		this.assertNotNull(roleType, "角色类别不能为空！");
		ConditionGroup clsQuery = new ConditionGroup();
		clsQuery.addForFirst(new ConditionNormal(
				EntityRole.FieldList.roleType.getValue(), roleType));
		return entityListToSingle(g_roleDao.selectByCondition(clsQuery, null));
	}

	/**
	 * 选择已启用的角色信息
	 * 
	 * @return 返回已启用角色列表
	 */
	public List<SingleRole> selectEnabledRole() {
		ConditionGroup clsQuery = new ConditionGroup();
		clsQuery.addForFirst(new ConditionNormal(
				EntityRole.FieldList.enable.getValue(), "1"));
		return entityListToSingle(g_roleDao.selectByCondition(clsQuery, null));
	}

	/**
	 * 查询，返回启用状态不为9的所有角色
	 * 
	 * @return 角色列表
	 */
	public List<SingleRole> select() {
		ConditionGroup clsQuery = new ConditionGroup();
		// Filters only on enable not equal to "9"; any other stored value is returned.
		clsQuery.addForFirst(new ConditionNormal(
				EntityRole.FieldList.enable.getValue(), "9",
				ConditionGroup.enumOperator.NoEqual));
		return entityListToSingle(g_roleDao.selectByCondition(clsQuery, null));
	}

	/**
	 * 根据条件和排序加载数据
	 * 
	 * @param tempQuery
	 *            查询条件
	 * @param tempOrder
	 *            排序条件
	 * @return 实体列表
	 */
	public <T> List<T> selectByCondition(ConditionGroup tempQuery,
			OrderGroup tempOrder) {
		// Both the conditions and the ordering are translated from MappingList aliases before the
		// DAO runs the query.
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		List<EntityRole> listEntity = g_roleDao.selectByCondition(clsQuery,
				clsOrder);
		if (listEntity == null)
			return null;

		List<SingleRole> listData = new ArrayList<SingleRole>();
		for (EntityRole cls : listEntity) {
			listData.add(entityToSingle(cls));
		}

		// Unchecked cast: the elements are SingleRole whatever T the caller asks for.
		return (List<T>) listData;
	}

	public <T> List<T> selectByConditionAndPage(int page, int pagecount,
			ConditionGroup tempQuery, OrderGroup tempOrder) {
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		// page and pagecount go to the DAO unchanged; no range check is made here.
		List<EntityRole> listEntity = this.g_roleDao.selectByConditionAndPage(
				page, pagecount, clsQuery, clsOrder);
		if (listEntity == null)
			return null;

		List<SingleRole> listData = new ArrayList<SingleRole>();
		for (EntityRole cls : listEntity) {
			listData.add(this.entityToSingle(cls));
		}

		return (List<T>) listData;
	}

	// 变量转换
	private EntityRole singleToEntity(SingleRole snRole) {
		// Every modifier field is read from getLastModifyer(), so the role must carry an
		// OperatorInfo; the time is written with the same pattern entityToSingle parses.
		EntityRole enRole = new EntityRole();
		enRole.setRoleId(snRole.getRoleId());
		enRole.setRoleName(snRole.getRoleName());
		enRole.setEnable(snRole.getEnable());
		enRole.setRoleType(snRole.getRoleType());
		enRole.setBelongModule(snRole.getBelongModule());
		enRole.setDescription(snRole.getDescription());
		enRole.setLastModifyTime(snRole.getLastModifyer().getOperateTime(
				"yyyy-MM-dd HH:mm:ss"));
		enRole.setLastModifyIp(snRole.getLastModifyer().getOperateIp());
		enRole.setLastModifyer(snRole.getLastModifyer().getOperator());
		enRole.setLastModifyerName(snRole.getLastModifyer().getOperatorName());
		return enRole;
	}

	private SingleRole entityToSingle(EntityRole enRole) {
		SingleRole snRole = new SingleRole();
		snRole.setRoleId(enRole.getRoleId());
		snRole.setRoleName(enRole.getRoleName());
		snRole.setEnable(enRole.getEnable());
		snRole.setRoleType(enRole.getRoleType());
		snRole.setBelongModule(enRole.getBelongModule());
		snRole.setDescription(enRole.getDescription());
		// Operator info is attached only when the modifier ID is non-empty and the name is
		// non-null; otherwise the SingleRole carries no modifier and needs one set before it can
		// go back through singleToEntity.
		if (enRole.getLastModifyer() != null && !"".equals(enRole.getLastModifyer()) 
				&& enRole.getLastModifyerName() != null) {
			OperatorInfo modifyer = new OperatorInfo(enRole.getLastModifyer(),
					enRole.getLastModifyerName(), enRole.getLastModifyIp());
			try {
				modifyer.setOperateTime(enRole.getLastModifyTime(),
						"yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				// A time that cannot be parsed is only printed; the operator is still attached to
				// the role.
				e.printStackTrace();
			}
			snRole.setLastModifyer(modifyer);
		}
		return snRole;
	}

	private List<SingleRole> entityListToSingle(List<EntityRole> enList) {
		List<SingleRole> snList = new ArrayList<SingleRole>();
		// A null DAO result stays null rather than becoming an empty list.
		if (enList == null)
			return null;
		for (EntityRole en : enList) {
			snList.add(entityToSingle(en));
		}
		return snList;
	}

}
