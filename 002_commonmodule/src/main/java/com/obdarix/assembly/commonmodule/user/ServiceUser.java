/*
 * Provides the user service that sits between callers and DAOUser: every write converts a
 * SingleUser into an EntityUser with singleToEntity, and every read converts entities back with
 * entityToSingle. The DAO is created in the constructor and the department service at field
 * initialisation, and all methods share both. The two-argument add writes the user first and then
 * hands the user id it got back to ServiceDepartment. Query methods take conditions and orders
 * keyed by MappingList names and pass them through the inherited exchangeMappingToField before
 * calling the DAO.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.commonmodule.user.department.ServiceDepartment;
import com.obdarix.assembly.commonmodule.user.department.SingleDepartment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：							ServiceUser
 * 内容摘要：							操作用户数据对象相关方法
 *
 */
public class ServiceUser extends DataService implements IQueryResolve
{
	
	//数据库操作对象
	private DAOUser g_userDao = null;
	
	/**
	 * Each constant's name is the field id callers use in conditions and orders, and its value is
	 * the matching column taken from EntityUser.FieldList.getValue(). A field that needs to be
	 * queryable must have a constant here.
	 */
	public enum MappingList
	{ 
		userId(EntityUser.FieldList.userId.getValue()), 		//人员ID
		roleId(EntityUser.FieldList.roleId.getValue()), 		//角色ID
		unitNo(EntityUser.FieldList.unitNo.getValue()), 		//所属单位编号
		loginName(EntityUser.FieldList.loginName.getValue()), 	//登录账号
		password(EntityUser.FieldList.password.getValue()), 	//登录密码
		realName(EntityUser.FieldList.realName.getValue()), 	//真实姓名
		sexInfo(EntityUser.FieldList.sexInfo.getValue()), 		//性别
		loginLimit(EntityUser.FieldList.loginLimit.getValue()), //登录权限状态
		loginReason(EntityUser.FieldList.loginReason.getValue()), 		//禁止登陆原因
		lastLoginTime(EntityUser.FieldList.lastLoginTime.getValue()),   //最后登陆时间
		lastLoginIp(EntityUser.FieldList.lastLoginIp.getValue()), 		//最后登陆IP
		lastModifyTime(EntityUser.FieldList.lastModifyTime.getValue()), //最后修改时间
		lastModifyIp(EntityUser.FieldList.lastModifyIp.getValue()), 	//最后修改IP
		lastModifyer(EntityUser.FieldList.lastModifyer.getValue()), 	//最后修改人id
		lastModifyerName(EntityUser.FieldList.lastModifyerName.getValue()),	//最后修改人姓名
		displayorder(EntityUser.FieldList.displayorder.getValue()), 	//排序值
		heardImage(EntityUser.FieldList.heardImage.getValue()), 		//人员头像
		signature(EntityUser.FieldList.signature.getValue()); 			//个人签名
		
		private String value;
		private MappingList(String value)
		{
			this.value = value;
		}
		
		/**
		 * Protected, so code outside the class or package reads the column only through
		 * getMappingValueById.
		 */
		protected String getValue()
		{
			return this.value;
		}
	}
	/**
	 * 获取程序ID对应的字段名称
	 * @param mappingId		程序ID，对象的对应字段ID
	 * @return 对应的字段值
	 */
	@Override
	public String getMappingValueById(String mappingId)
	{
		// Looks the constant up by its exact name, so "loginName" resolves to
		// EntityUser.FieldList.loginName.getValue(); an unknown name makes Enum.valueOf throw
		// IllegalArgumentException, and null throws NullPointerException.
		return MappingList.valueOf(mappingId).getValue();
	}



	/** 部门操作对象 */
	private ServiceDepartment g_service = new ServiceDepartment();
	
	/**
	 * 构造函数，实例化数据操作对象
	 */
	public ServiceUser()
	{
		// Every data method below goes through this single DAO instance.
		g_userDao = new DAOUser();
	}
	
	/**
	 * 方法名称：						add
	 * 内容摘要：						注册新用户，执行DAO方法进行数据库操作
	 * 异常抛出：						数据库异常，空参数异常
	 * @param clsUser					用户数据实体对象（必填属性：单位编号、账号、密码，从头像到签名非必填）
	 * @return							人员ID编号
	 */
	public String add(SingleUser clsUser) throws DAOException,IllegalArgumentException
	{
		if(clsUser == null)
		{
			throw new IllegalArgumentException("用户实体对象没有实例化");
		}
		// Only the unit number is checked here; account and password are passed to the DAO without
		// validation in this method.
		if(clsUser.getUnitNo() == null || "".equals(clsUser.getUnitNo()))
		{
			throw new IllegalArgumentException("用户所属单位编号不能为空");
		}
		// The string the DAO returns is passed back unchanged as the new user's id.
		String str = g_userDao.add(singleToEntity(clsUser));
		return str;
	}
	
	/**
	 * 方法名称：						add
	 * 内容摘要：						添加新用户信息
	 * 异常抛出：						空指针异常
	 * @param clsUser					用户实体对象
	 * @param list						用户的部门实体集合
	 */
	public boolean add(SingleUser clsUser, List<SingleDepartment> list)
	{
		assertNotNull(clsUser,"人员实体对象不能为空");
		assertNotNull(list, "人员部门实体集合对象不能为空");
		
		// The entity is kept in a variable so the id can be read back from it after the insert;
		// the id is copied onto clsUser because the department insert below takes it from there.
		EntityUser cls = singleToEntity(clsUser);
		String str = g_userDao.add(cls);
		clsUser.setUserId(cls.getUserId());
		// An empty id from the DAO counts as failure, and no department rows are written.
		if("".equals(str))
			return false;
		else
		{
			boolean flag = true;
			// An empty department list still returns true, with only the user row written.
			if(list == null || list.isEmpty()==true)
				flag = true;
			else
			{
				// The result is the department insert's flag, and the user insert has already been
				// issued by the time this runs.
				flag = g_service.add(list, clsUser.getUserId());
			}
			return flag;
		}
	}
	
	/**
	 * 方法名称：						modify
	 * 内容摘要：						修改用户属性，执行DAO方法进行数据库操作
	 * 异常抛出：						数据库异常，空参数异常
	 * @param clsUser					用户数据实体对象
	 * @param userId					修改人员的ID编号或登陆账号，用来匹配数据库唯一
	 * @return							调用是否成功标志
	 */
	public boolean modify(SingleUser clsUser, String userId) throws DAOException,IllegalArgumentException
	{
		boolean flag = false;
		if(clsUser == null)
		{
			throw new IllegalArgumentException("用户实体对象没实例化");
		}
		
		// The userId argument overwrites the caller's object before conversion, so the parameter,
		// not the field already on clsUser, picks the row to modify.
		clsUser.setUserId(userId);
		flag = g_userDao.modify(singleToEntity(clsUser));
		
		return flag;
	}


	
	
	/**
	 * 方法名称：						delete
	 * 内容摘要：						通过用户ID删除用户数据
	 * 异常抛出：						数据异常把封装成DAOException 抛出
	 * @param userId					用户ID
	 * @return							方法是否成功标志
	 */
	public boolean delete(String userId) throws DAOException
	{
		boolean flag = g_userDao.deleteById(userId);
		return flag;
	}
	
	/**
	 * 方法名称：						isExistLoginName
	 * 内容摘要：						判断登陆账号名称是否存在在数据库里面
	 * 异常抛出：						空指针异常
	 * @param loginName					账号名称
	 * @return							结果标志
	 */
	public boolean isExistLoginName(String loginName) throws DAOException,NullPointerException
	{
		if(loginName == null)
		{
			throw new NullPointerException("登陆名不能为空");
		}
		return g_userDao.isExistLoginName(loginName);
	}
	
	
	
	/**
	 * 方法名称：						modifyLimitState
	 * 内容摘要：						用户ID修改用户的禁止登陆状态
	 * 异常抛出：						参数异常
	 * @param userid					用户ID
	 * @param state						用户状态
	 * @return							方法是否成功标志
	 */
	public boolean modifyLimitState(String userid,int state) throws DAOException
	{
		if(userid == null)
			userid = "";
		
		// Null was turned into "" above, so null, "" and whitespace-only ids such as "  " all end
		// here with IllegalArgumentException.
		if("".equals(userid.trim()))
			throw new IllegalArgumentException("用户id编号不能为负值");
		
		boolean flag = false;
		
		// Any state other than 0 or 1 throws before the DAO is called; for example, 2 is rejected.
		if(state == 1 || state == 0)
		{
			flag = g_userDao.startUser(userid, state);
		}
		else
			throw new IllegalArgumentException("权限状态只能是0或者1");
		
		return flag;
	}
	

	/**
	 * 方法名称：						resetUserPwd
	 * 内容摘要：						修改用户的密码
	 * 异常抛出：						数据异常
	 * @param id						用户ID
	 * @param password					新密码
	 * @return							方法是否成功标志
	 */
	public boolean resetUserPwd(String id,String password)
	{
		// Id and password go to the DAO as given, with no checks in this method.
		return g_userDao.modifyPasswordById(id, password);
	}
	
	/**
	 * 方法名称：						selectById
	 * 内容摘要：						通过用户ID编号或者登陆账号获取用户实体对象
	 * 异常抛出：						数据库异常，空参数异常
	 * @param userId					用户ID编号或者登陆账号
	 * @return							返回用户实体
	 */
	public SingleUser selectById(String userId) throws DAOException,NullPointerException
	{
		EntityUser user = null;
		// The first argument is null, so the lookup relies only on the second value; no match
		// gives a null result instead of an exception.
		user = g_userDao.selectByLoginNameAndId(null, userId);
		if(user == null)
		{
			return null;
		}
		SingleUser single = entityToSingle(user);
		return single;
		
	}
	
	/**
	 * 获取正在操作的数据对象
	 */
	@Override
	public SingleUser getDataObject()
	{
		return new SingleUser();
	}
	
	/**
	 * 方法名称：						selectByCondition
	 * 内容摘要：						查询获取用户信息集合
	 * 异常抛出：						数据异常
	 * @param clsQuery					条件分组类实例化对象
	 * @param clsOrder					排序分组类的实例化对象
	 * @return							返回用户信息的集合
	 */
	public List<SingleUser> selectByCondition(ConditionGroup clsQuery,OrderGroup clsOrder) throws DAOException
	{
		ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
		OrderGroup tempOrder = exchangeMappingToField(clsOrder);
		List<EntityUser> listValue = g_userDao.selectByCondition(tempQuery, tempOrder);
		// A null from the DAO is passed on as null, not as an empty list.
		if(listValue == null)
		{
			return null;
		}
		List<SingleUser> listUser = entityListToSingle(listValue);
		return listUser;
	}
	

	/**
	 * 方法名称：						selectByConditionAndPage
	 * 内容摘要：						分页查询用户信息
	 * 异常抛出：						程序不会主动抛异常 
	 * @param page					当前页面
	 * @param pagecount					一页显示的条数，传0是所有
	 * @param clsQuery					条件集合对象实例
	 * @param clsOrder					排序语句对象实例 
	 * @return							返回该条件的结果集合
	 */
	public List<SingleUser> selectByConditionAndPage(int page,int pagecount,ConditionGroup clsQuery,OrderGroup clsOrder)
	{
		ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
		OrderGroup tempOrder = exchangeMappingToField(clsOrder);
		// Page 0 is treated as the first page; other values, including negatives, reach the DAO
		// unchanged.
		if(page == 0)
			page = 1;
		List<EntityUser> listValue = g_userDao.selectByConditionAndPage(page, pagecount, tempQuery, tempOrder);
		if(listValue == null)
		{
			return null;
		}
		List<SingleUser> listUser = entityListToSingle(listValue);
		return listUser;
	}	
	
	/**
	 * 方法名称：						getTotalCount
	 * 内容摘要：						查询符合条件的总条数
	 * 异常抛出：						
	 * @param clsQuery					条件集合对象实例
	 * @return							返回结果条数
	 */
	public int getTotalCount(ConditionGroup clsQuery) throws DAOException
	{
		ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
		// Only the condition is translated, because a count needs no order.
		return g_userDao.getTotalCount(tempQuery);
	}
	
	
	/**
	 * 实体类转成单实例类对象
	 */
	protected SingleUser entityToSingle(EntityUser enUser)
	{
		if(enUser == null)
			return null;
		SingleUser snUser = new SingleUser();
		snUser.setUserId(enUser.getUserId());
		snUser.setRoleId(enUser.getRoleId());
		snUser.setUnitNo(enUser.getUnitNo());
		snUser.setLoginName(enUser.getLoginName());
		snUser.setPassword(enUser.getPassword());
		snUser.setRealName(enUser.getRealName());
		snUser.setSexInfo(enUser.getSexInfo());
		// The stored int becomes a boolean where only 1 means true, so both 0 and 2 give false.
		snUser.setLoginLimit(enUser.getLoginLimit() == 1);
		snUser.setLoginReason(enUser.getLoginReason());
		snUser.setLastLoginTime(enUser.getLastLoginTime());
		snUser.setLastLoginIp(enUser.getLastLoginIp());
		snUser.setDisplayorder(enUser.getDisplayorder());
		snUser.setHeardImage(enUser.getHeardImage());
		snUser.setSignature(enUser.getSignature());
		// The last-modifier time, IP and name are carried over only when a modifier id is present;
		// otherwise lastModifyer stays unset on the result.
		if(enUser.getLastModifyer() != null && !"".equals(enUser.getLastModifyer()))
		{
			OperatorInfo modifyer = new OperatorInfo(enUser.getLastModifyer(), enUser.getLastModifyerName(), enUser.getLastModifyIp());
			try 
			{
				// A time that does not match the pattern prints the ParseException, and the
				// modifier is still attached.
				modifyer.setOperateTime(enUser.getLastModifyTime(), "yyyy-MM-dd HH:mm:ss");
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}
			snUser.setLastModifyer(modifyer);
		}
		return snUser;
	}
	
	/**
	 * 单实例类转成实体类对象
	 */
	protected EntityUser singleToEntity(SingleUser snUser)
	{
		// snUser is dereferenced without a check, so callers must pass a non-null object.
		EntityUser enUser = new EntityUser();
		enUser.setUserId(snUser.getUserId());
		enUser.setRoleId(snUser.getRoleId());
		enUser.setUnitNo(snUser.getUnitNo());
		enUser.setLoginName(snUser.getLoginName());
		enUser.setPassword(snUser.getPassword());
		enUser.setRealName(snUser.getRealName());
		enUser.setSexInfo(snUser.getSexInfo());
		// A null loginLimit leaves the entity's own value in place; true is stored as 1 and false
		// as 0, which entityToSingle reads back.
		if(snUser.getLoginLimit() != null)
			enUser.setLoginLimit(snUser.getLoginLimit() ? 1 : 0);
		enUser.setLoginReason(snUser.getLoginReason());
		enUser.setLastLoginTime(snUser.getLastLoginTime());
		enUser.setDisplayorder(snUser.getDisplayorder());
		enUser.setHeardImage(snUser.getHeardImage());
		enUser.setSignature(snUser.getSignature());
		
		// The time is formatted with the same pattern that entityToSingle parses with, so the
		// value round-trips.
		if(snUser.getLastModifyer() != null && snUser.getLastModifyer().getOperator() != null)
		{
			enUser.setLastModifyTime(snUser.getLastModifyer().getOperateTime("yyyy-MM-dd HH:mm:ss"));
			enUser.setLastModifyIp(snUser.getLastModifyer().getOperateIp());
			enUser.setLastModifyer(snUser.getLastModifyer().getOperator());
			enUser.setLastModifyerName(snUser.getLastModifyer().getOperatorName());
		}
		return enUser;
	}
	
	/**
	 * 实体类集合转成单实例类对象集合
	 */
	protected List<SingleUser> entityListToSingle(List<EntityUser> enList)
	{
		List<SingleUser> snList = new ArrayList<>();
		// enList must not be null; both callers return before this point when the DAO gives null.
		for(EntityUser en : enList)
		{
			snList.add(entityToSingle(en));
		}
		return snList;
	}
	
	/**
	 * Loads the user with id "11" through selectById and prints the result, which prints "null"
	 * when no row matches.
	 */
	public static void main(String[] args) 
	{
		ServiceUser service = new ServiceUser();
		SingleUser s = service.selectById("11");
		System.out.println(s);
	}
}
