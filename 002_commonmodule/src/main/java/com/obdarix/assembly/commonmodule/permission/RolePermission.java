/*
 * Holds the permission ids of one application, one role or a set of roles. They are loaded once
 * through DAORolePermission in a constructor, and membership checks run against that in-memory
 * set, with URLs mapped to permissions through the ApplicationPermission singleton. The add and
 * delete methods go straight to DAORolePermission and never touch the loaded sets, so checks on an
 * instance only see the data as it was when that instance was built. Role ids are hierarchical:
 * getPermissionByRoleId expands a role into its two-character prefixes, so a role also gets the
 * permissions stored for each ancestor.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.BaseClass;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @file  RolePermission.java
 * @brief 
 *				（角色权限类）
 *
 */

public class RolePermission extends BaseClass
{
	private String 						g_application = null;
	/**
	 * Role ids this instance covers; it is filled only in the constructors.
	 */
	private	Set<String> 				g_roleSet  		= null;
	/**
	 * Permission ids behind hasPermission, hasPermissionByUrl and countOfPermission. Every
	 * constructor leaves it non-null.
	 */
	private	Set<String> 				g_permissionSet = null;
	private DAORolePermission 			g_daoRolePermission = null;
	/**
	 * Shared application-wide permission catalogue, used to check that a permission id exists and
	 * to resolve URLs.
	 */
	private ApplicationPermission 	g_appPermission = null;	
	
	/**
	 *<B><I>构造函数</I></B>
	 * @param application	应用名称
	 */
	public RolePermission(String application)	
	{
		this.g_application =application;
		g_daoRolePermission = new DAORolePermission();
		
		g_permissionSet = new HashSet<String>();
		g_roleSet       = new HashSet<String>();
		
		// Loads every role-permission row of the application. The HashSets remove duplicates, so a
		// permission granted to several roles counts once.
		List<EntityRolePermission> enList = g_daoRolePermission.select(application);
		
		if (enList != null)
		{
			for (EntityRolePermission en : enList)
			{
				if(!g_permissionSet.contains(en.getPermissionId()))
					g_permissionSet.add(en.getPermissionId());
				if(!g_roleSet.contains(en.getRoleId()))
					g_roleSet.add(en.getRoleId());
			}
		}
		
		g_appPermission = ApplicationPermission.getInstance();
	}

	/**
	 *<B><I>构造函数</I></B>
	 * 构造函数，根据某个角色加载权限，每个RolePermission实例对应一个角色<br>
	 * @param roleId	角色权限
	 * @throws DAOException
	 */
	public RolePermission (String application,String roleId) throws IllegalArgumentException, DAOException
	{
		//application不能为空
		this.g_application=application;
		// The format check runs before any DAO access, so an invalid id fails without touching the
		// store.
		if(!checkValidityOfRoleId(roleId))
		{
			throw new IllegalArgumentException(roleId+" is a invalid roleId!");
		}
		g_daoRolePermission = new DAORolePermission();
		// Only the role's own stored permissions are loaded; ancestor roles are not expanded here.
		g_permissionSet = g_daoRolePermission.selectByRoleId(g_application,roleId);
		
		// A null result becomes an empty set, so later checks return false instead of throwing.
		if(g_permissionSet==null)
			g_permissionSet = new HashSet<String>();
		
		g_roleSet = new HashSet<String>();
		g_roleSet.add(roleId);
		
		g_appPermission = ApplicationPermission.getInstance();
	}	
	
	/**
	 *<B><I>构造函数</I></B>
	 * 构造函数，根据角色集合加载权限，每个RolePermission实例对应多个角色<br>
	 * @param roleIdSet	角色权限集合
	 * @throws DAOException
	 */
	public RolePermission(String application,Set<String> roleIdSet) throws  IllegalArgumentException,DAOException
	{
		//application不能为空
		this.g_application=application;
		// Null and empty sets are both rejected, and the first id that fails the format check
		// aborts construction.
		if(roleIdSet==null)
		{
			throw new IllegalArgumentException("roleIdSet cannot null!");
		}
		else if(roleIdSet.size()==0)
		{
			throw new IllegalArgumentException("number of roleIdSet connot equal 0!");			
		}
		else
		{
			for(String roleId:roleIdSet)
			{
				if(!checkValidityOfRoleId(roleId))
				{
					throw new IllegalArgumentException(roleId+" is a invalid roleId!");
				}
			}
		}
		g_roleSet = new HashSet<String>();
		// Copies the caller's ids, so later changes to roleIdSet do not affect this instance.
		g_roleSet.addAll(roleIdSet);
		
		g_daoRolePermission = new DAORolePermission();
		g_permissionSet = g_daoRolePermission.selectByRoleIdSet(g_application,roleIdSet);
		
		if(g_permissionSet==null)
			g_permissionSet = new HashSet<String>();
		
		g_appPermission = ApplicationPermission.getInstance();		
	}	

	/**
	 *函数功能：根据角色为角色增加权限
	 *@param		roleId
	 *@param		permissionSet
	 *@return		int
	 *@throws 	DAOException
	 *@throws 	NullPointerException
	 *@throws 	IllegalArgumentException
	 */
	public  int add(String roleId, Set<String> permissionSet)  throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId, "角色ID不能为空！");
		assertNotNull(permissionSet);
		
		if(permissionSet.size()<=0)
			throw new IllegalArgumentException("没有可增加的权限！");

		if(!checkValidityOfRoleId(roleId))
			throw new IllegalArgumentException("The roleId is invalid!");	
		
		// This set includes ancestor roles' permissions, so a permission already held through a
		// parent is skipped rather than stored again on this role.
		Set<String> allLimits = getPermissionByRoleId(roleId);  //得到这个角色对应的所有的权限
		
		Set<String> newLimits = new HashSet<String>();
		for(String lt :permissionSet)
		{
			if(allLimits!=null&&allLimits.contains(lt))
			{
			}
			else
			{
				// Clears any row for this role and permission before the batch insert, so the
				// insert cannot meet an existing pair.
				g_daoRolePermission.deleteByPermissionIdAndRoleId(lt, g_application, roleId);	//先删除这个角色相关的属于这个lt的权限
				newLimits.add(lt);
			}
		}
		
		// Returns -1 when nothing is new; for example, if all six requested ids are already held,
		// no insert happens. Otherwise the result is whatever batchAdd returns.
		if(newLimits.size()<=0)
			return -1;
		
		return g_daoRolePermission.batchAdd(g_application,roleId,newLimits);
	}	

	/**
	 *函数功能：为角色增加权限
	 *@param		_roleId
	 *@param		_perId
	 *@return		boolean
	 */
	public boolean add(String _roleId,String _perId)	
	{
		//roleid要检查
		if(!checkValidityOfRoleId(_roleId))
			throw new IllegalArgumentException("The roleId is invalid!");	
		
		//perId都不能为空
		if(isNullOrEmpty(_perId))
			throw new IllegalArgumentException("The perId can not null!");	
		
		//检查roleid,perId是否已经存在
		if(isExistRoleIdAndPerId(_roleId,_perId))
			throw new IllegalArgumentException("The perId("+_perId+") already exist in the roleId("+_roleId+") !");
		
		// The permission must be known to the application catalogue, or the call throws.
		if(!g_appPermission.hasPermission(_perId))
		{
			throw new IllegalArgumentException("The perId("+_perId+") does not exist" +" in the current application!");
		}
		// A permission that is not an action is refused with false and nothing is stored.
		if(!g_appPermission.getPermissionById(_perId).isAction())
		{
			return false;
		}
		else
		{
			return g_daoRolePermission.add(g_application,_roleId, _perId);
		}
	}
	
	/**
	 *函数功能：删除某个角色的某个 权限
	 *@param		permissionId
	 *@param		roleId
	 *@return		boolean
	 *@throws 	DAOException
	 *@throws 	NullPointerException
	 *@throws 	IllegalArgumentException
	 */
	public boolean deleteByPermissionIdAndRoleId(String permissionId,String roleId) throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId, "角色ID不能为空!");
		assertStringValid(permissionId, "权限编号不能为空!");

		return g_daoRolePermission.deleteByPermissionIdAndRoleId(permissionId, g_application, roleId);
	}	
	
	/**
	 *函数功能：删除某个角色
	 *@param		roleId
	 *@return		boolean
	 *@throws 	DAOException
	 *@throws 	NullPointerException
	 *@throws 	IllegalArgumentException
	 */
	public boolean deleteByRoleId(String roleId)
	throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId, "角色ID不能为空！");
		// Returns false without deleting when the role has no rows in this application.
		if(g_daoRolePermission.isExistRole(g_application,roleId))
			return g_daoRolePermission.deleteByRoleId(g_application,roleId);
		else
			return false;
	}	
	
	/**
	 *函数功能：删除某个权限
	 *@param		permissionId
	 *@return		boolean
	 *@throws 	DAOException
	 *@throws 	NullPointerException
	 *@throws 	IllegalArgumentException
	 */
	public boolean deleteByPermissionId(String permissionId)
	throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(permissionId);
		return g_daoRolePermission.deleteByPermissionId(g_application,permissionId);
	}
	
	/**
	 *函数功能：获得当前用户的权限个数
	 *@return		int
	 */
	public int countOfPermission()
	{
		// Counts only what was loaded at construction, not later additions or deletions.
		return g_permissionSet.size();
	}	
	
	/**
	 *函数功能：判定当前用户是否拥有某个特定的操作权限
	 *@param		permissionId
	 *@return		boolean
	 */
	public boolean hasPermission(String permissionId)			
	{
		// Answers from the construction-time set; no DAO call is made.
		return g_permissionSet.contains(permissionId);
	}
	
	/**
	 *函数功能：判定当前用户是否拥有某个资源的访问权限
	 *@param		url
	 *@return		boolean
	 */
	public boolean hasPermissionByUrl(String url)
	{
		// A URL the catalogue cannot map to a permission yields false.
		SinglePermission sp = g_appPermission.getPermissionByUrl(url);	//根据url找到相应的权限数据对象
		if(sp!=null)
		{
			return g_permissionSet.contains(sp.getPermissionId());
		}
		else
			return false;
	}	
	
	/**
	 *函数功能：判断这个角色是否有该权限
	 *@param		permissionId
	 *@param		roleId
	 *@return		boolean
	 *@throws 	DAOException
	 *@throws 	NullPointerException
	 *@throws 	IllegalArgumentException
	 */
	public boolean hasPermissionByRoleId(String permissionId,String roleId)throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId, "角色ID不能为空!");
		assertStringValid(permissionId, "权限编号不能为空!");

		Set<String> limits =getPermissionByRoleId(roleId);
		
		// A null from an invalid role id also produces false.
		if((limits!=null)&&(limits.contains(permissionId)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 *函数功能：根据某个角色返回权限值,该角色只包含自己设置的权限，不包含父节点的权限
	 *@param		roleId
	 *@return		Set<String>
	 */
	public Set<String> getSelfPermissionByRoleId(String roleId)throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId, "角色ID不能为空！");
		
		// An id with a bad format gives null here instead of an exception, unlike the
		// constructors.
		if(checkValidityOfRoleId(roleId))
			return g_daoRolePermission.selectByRoleId(g_application, roleId);
		else
			return null;
	}	
	
	/**
	 *函数功能：根据多个角色获得权限，【包含所有级别】
	 *@param		roleIdSet
	 *@return		Set<String>
	 *@throws 	IllegalArgumentException
	 *@throws 	NullPointerException
	 *@throws 	DAOException
	 */
	public Set<String> getPermissionByRoleId(Set<String> roleIdSet)	throws DAOException,NullPointerException,IllegalArgumentException
	{
		if(roleIdSet==null||roleIdSet.isEmpty())
		{
			throw new IllegalArgumentException("角色集合不能为空");
		}
		else
		{
			Set<String> allRoleSet = new HashSet<String>();
			// Replaces the empty set just created with the ServiceRole result. An empty result
			// makes the method return null, not an empty set.
			allRoleSet = ServiceRole.getContainsElderId(roleIdSet);	//过滤出角色的父节点
			if(!allRoleSet.isEmpty())
				return g_daoRolePermission.selectByRoleIdSet(g_application,allRoleSet);		//得到父节点集合的权限
			else
				return null;
		}
	}
	
	/**
	 *函数功能：根据某个角色获得权限，【包含所有级别】
	 *@param		roleId
	 *@return		Set<String>
	 *@throws 	DAOException
	 *@throws 	IllegalArgumentException
	 *@throws 	NullPointerException
	 */
	public Set<String> getPermissionByRoleId(String roleId) throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId, "角色ID不能为空！");
		
		if(checkValidityOfRoleId(roleId))
		{
			//每级角色ID占2位，依次取出各个上级节点
			Set<String> rIds = new HashSet<String>();
			// Collects every two-character prefix. For example, "0102" gives {"01", "0102"}, so
			// permissions stored on parent "01" are included.
			for(int i=0;i<roleId.length();i+=2)
			{
				rIds.add(roleId.substring(0, 2+i));
			}
			Set<String> pSet = g_daoRolePermission.selectByRoleIdSet(g_application, rIds);
			return pSet;
		}
		else
			return null;
		
	}
	
	/**
	 *函数功能：判断这个roleId是否合理
	 *@param		roleId
	 *@return		boolean
	 */
	private boolean checkValidityOfRoleId(String roleId) 
	{ 
		// Every role-id check in this class goes through this single format rule.
		return DAORole.checkRoleIdFormat(roleId);
	}
	
	/**
	 *函数功能：判断roleId和perId是否存在
	 *@param		roleId
	 *@param		perId
	 *@return		boolean
	 */
	private boolean isExistRoleIdAndPerId(String roleId,String perId)	
	{
		// The permission is looked up among the role's own stored permissions, so it is tied to
		// that particular role.
		if(roleId==null||perId==null)
			return false;
		// Reads only the role's own rows, so a permission inherited from a parent does not count
		// as existing here.
		Set<String> selfSet = g_daoRolePermission.selectByRoleId(g_application, roleId);
		if(selfSet!=null&&selfSet.contains(perId))
		{
			return true;
		}
		return false;
	}

}
