/*
 * Provides read-only queries over joined user and department data through DAOUser. Convenience
 * selectors check their arguments, build a ConditionGroup from MappingList constant names, and add
 * an order on the unit number; they all funnel into selectByCondition. That method,
 * selectByConditionAndPage and getTotalCount translate names with the inherited
 * exchangeMappingToField before calling the DAO's joined-data methods. Each entity row is copied
 * into a SingleUserDepartment by the private entityToSingle. No rows gives a null list rather than
 * an empty one.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.commonmodule.user.department.EntityDepartment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：						ServiceUserDepartment
 * 内容摘要：						操作人员所属部门的综合关联数据类
 */
public class ServiceUserDepartment extends DataService implements IQueryResolve
{
	/**
	 * Covers the user columns plus five department columns, with values taken from
	 * getContainTable() of the entity field lists rather than getValue() as in ServiceUser. The
	 * selectors below refer to these constants by name().
	 */
	public enum MappingList
	{ 
		userId(EntityUser.FieldList.userId.getContainTable()), 		//人员ID
		roleId(EntityUser.FieldList.roleId.getContainTable()), 		//角色ID
		unitNo(EntityUser.FieldList.unitNo.getContainTable()), 		//所属单位编号
		loginName(EntityUser.FieldList.loginName.getContainTable()), 	//登录账号
		password(EntityUser.FieldList.password.getContainTable()), 	//登录密码
		realName(EntityUser.FieldList.realName.getContainTable()), 	//真实姓名
		sexInfo(EntityUser.FieldList.sexInfo.getContainTable()), 		//性别
		loginLimit(EntityUser.FieldList.loginLimit.getContainTable()), //登录权限状态
		loginReason(EntityUser.FieldList.loginReason.getContainTable()), 		//禁止登陆原因
		lastLoginTime(EntityUser.FieldList.lastLoginTime.getContainTable()),   //最后登陆时间
		lastLoginIp(EntityUser.FieldList.lastLoginIp.getContainTable()), 		//最后登陆IP
		lastModifyTime(EntityUser.FieldList.lastModifyTime.getContainTable()), //最后修改时间
		lastModifyIp(EntityUser.FieldList.lastModifyIp.getContainTable()), 	//最后修改IP
		lastModifyer(EntityUser.FieldList.lastModifyer.getContainTable()), 	//最后修改人id
		lastModifyerName(EntityUser.FieldList.lastModifyerName.getContainTable()),	//最后修改人姓名
		displayorder(EntityUser.FieldList.displayorder.getContainTable()), 	//排序值
		heardImage(EntityUser.FieldList.heardImage.getContainTable()), 		//人员头像
		signature(EntityUser.FieldList.signature.getContainTable()), 			//个人签名
		departmentno(EntityDepartment.FieldList.departmentno.getContainTable()),//所属部门编号
		departmentname(EntityDepartment.FieldList.departmentname.getContainTable()),//所属部门名称
		job(EntityDepartment.FieldList.job.getContainTable()),					//部门职务
		positional(EntityDepartment.FieldList.positional.getContainTable()),	//部门职位
		ischarge(EntityDepartment.FieldList.ischarge.getContainTable()); 		//是否主要人员
		
		private String value;
		private MappingList(String value)
		{
			this.value = value;
		}
		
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
		// An unknown name makes Enum.valueOf throw IllegalArgumentException, so every condition or
		// order field must be one of the constants above.
		return MappingList.valueOf(mappingId).getValue();
	}
	
	/** 数据操作对象 */
	private DAOUser g_dao = null;

	/**
	 * 构造函数，实例化数据访问对象
	 */
	public ServiceUserDepartment()
	{
		// Uses the same DAOUser type as ServiceUser, but calls only its joined user-and-department
		// methods.
		g_dao = new DAOUser();
	}
	
	
	/**
	 * 方法名称：								selectById
	 * 内容摘要：								通过人员id编号查询人员用户表的相关数据
	 * 异常抛出：								空参数
	 * @param userId							人员的id编号
	 * @return									查询的数据集合对象
	 */
	public List<SingleUserDepartment> selectById(String userId)
	{
		assertStringValid(userId, "人员ID编号不能为空");
		
		ConditionGroup cond = new ConditionGroup();
		// The constant name, not the column, is put in the condition; selectByCondition translates
		// it. No order is given, so null is passed.
		cond.addWithAnd(new ConditionNormal(MappingList.userId.name(),userId));
		List<SingleUserDepartment> listUser = selectByCondition(cond, null);
		
		return listUser;
	}
	
	/**
	 * 方法名称：								selectByUnitNo
	 * 内容摘要：								通过单位id编号查询人员用户表的相关数据
	 * 异常抛出：								空参数
	 * @param unitNo							单位的id编号
	 * @return									查询的数据集合对象
	 */
	public List<SingleUserDepartment> selectByUnitNo(String unitNo)
	{
		assertStringValid(unitNo, "所属单位ID编号不能为空");
		
		ConditionGroup cond = new ConditionGroup();
		cond.addWithAnd(new ConditionNormal(MappingList.unitNo.name(),unitNo));
		OrderGroup order = new OrderGroup();
		// Orders by unit number with the flag set to true, as every unit-based selector in this
		// class does.
		order.Add(MappingList.unitNo.name(), true);
		List<SingleUserDepartment> listUser = selectByCondition(cond, order);
		
		return listUser;
	}
	
	/**
	 * 方法名称：								selectByUnitNoAndRoleId
	 * 内容摘要：								通过单位id编号和人员roleId编号查询人员用户表的相关数据
	 * 异常抛出：								空参数
	 * @param unitNo							单位的id编号
	 * @param roleId							人员的roleId编号
	 * @return									查询的数据集合对象
	 */
	public List<SingleUserDepartment> selectByUnitNoAndRoleId(String unitNo,String roleId)
	{
		assertStringValid(unitNo, "所属单位ID编号不能为空");
		assertStringValid(roleId, "人员的角色ID编号不能为空");
		
		ConditionGroup cond = new ConditionGroup();
		cond.addWithAnd(new ConditionNormal(MappingList.unitNo.name(),unitNo));
		// Both conditions are combined with AND, so only rows matching the unit and the role are
		// returned.
		cond.addWithAnd(new ConditionNormal(MappingList.roleId.name(),roleId));
		OrderGroup order = new OrderGroup();
		order.Add(MappingList.unitNo.name(), true);
		List<SingleUserDepartment> listUser = selectByCondition(cond, order);
		
		return listUser;
	}
	
	/**
	 * 方法名称：								selectByUnitNoAndJob
	 * 内容摘要：								通过单位id编号和人员job编号查询人员用户表的相关数据
	 * 异常抛出：								空参数
	 * @param unitNo							单位的id编号
	 * @param job								人员的职务编号
	 * @return									查询的数据集合对象
	 */
	public List<SingleUserDepartment> selectByUnitNoAndJob(String unitNo,String job)
	{
		assertStringValid(unitNo, "所属单位ID编号不能为空");
		assertStringValid(job, "职务不能为空");
		
		ConditionGroup cond = new ConditionGroup();
		cond.addWithAnd(new ConditionNormal(MappingList.unitNo.name(),unitNo));
		// The job is compared with the Like operator, while the unit number uses ConditionNormal's
		// two-argument default.
		cond.addWithAnd(new ConditionNormal(MappingList.job.name(),job,ConditionGroup.enumOperator.Like));
		OrderGroup order = new OrderGroup();
		order.Add(MappingList.unitNo.name(), true);
		List<SingleUserDepartment> listUser = selectByCondition(cond, order);
		
		return listUser;
	}
	
	/**
	 * 方法名称：								selectByUnitNoAndIsCharge
	 * 内容摘要：								通过单位id编号和是否主要人员标志查询人员用户表的相关数据
	 * 异常抛出：								空参数
	 * @param unitNo							单位的id编号
	 * @param isCharge							人员是否主要人员标志
	 * @return									查询的数据集合对象
	 */
	public List<SingleUserDepartment> selectByUnitNoAndIsCharge(String unitNo,boolean isCharge)
	{
		assertStringValid(unitNo, "所属单位ID编号不能为空");
		
		ConditionGroup cond = new ConditionGroup();
		cond.addWithAnd(new ConditionNormal(MappingList.unitNo.name(),unitNo));
		// The boolean is sent as the string "1" or "0" for the ischarge column.
		cond.addWithAnd(new ConditionNormal(MappingList.ischarge.name(), isCharge ? "1":"0"));
		OrderGroup order = new OrderGroup();
		order.Add(MappingList.unitNo.name(), true);
		List<SingleUserDepartment> listUser = selectByCondition(cond, order);
		
		return listUser;
	}


	/**
	 * 方法名称：							getDataObject
	 * 内容摘要：							获取正在操作的数据对象
	 * 异常抛出：							无
	 */
	@Override
	public SingleUserDepartment getDataObject()
	{
		return new SingleUserDepartment();
	}
	
	/**
	 * 方法名称：						selectByCondition
	 * 内容摘要：						查询获取用户信息集合
	 * 异常抛出：						数据异常
	 * @param clsQuery					条件分组类实例化对象
	 * @param clsOrder					排序分组类的实例化对象
	 * @return							返回用户信息的集合
	 */
	public List<SingleUserDepartment> selectByCondition(ConditionGroup clsQuery,OrderGroup clsOrder) throws DAOException
	{
		ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
		OrderGroup tempOrder = exchangeMappingToField(clsOrder);
		// Page 0 and count 0 go to the paged DAO method; according to selectByConditionAndPage's
		// notes, a count of 0 means all rows.
		List<EntityUserDepartment> listUser = g_dao.selectUserAndDepartByPage(0, 0, tempQuery, tempOrder);
		
		// Both a null list and an empty list become null, so callers must check for null before
		// iterating.
		if(listUser == null || listUser.isEmpty())
		{
			return null;
		}
		//有结果数据
		List<SingleUserDepartment> listData = new ArrayList<>();
		for(EntityUserDepartment cls : listUser)
		{
			listData.add(entityToSingle(cls));
		}
		return listData;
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
	public List<SingleUserDepartment> selectByConditionAndPage(int page,int pagecount,ConditionGroup clsQuery,OrderGroup clsOrder)
	{
		ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
		OrderGroup tempOrder = exchangeMappingToField(clsOrder);
		// Unlike selectByCondition, which passes page 0, this method turns page 0 into page 1
		// before calling the DAO.
		if(page == 0)
			page = 1;
		List<EntityUserDepartment> listUser = g_dao.selectUserAndDepartByPage(page, pagecount, tempQuery, tempOrder);
		if(listUser == null || listUser.isEmpty())
		{
			return null;
		}
		//有结果数据
		List<SingleUserDepartment> listData = new ArrayList<>();
		for(EntityUserDepartment cls : listUser)
		{
			listData.add(entityToSingle(cls));
		}
		return listData;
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
		// Counts with the DAO's joined-data count, so the condition may use department fields as
		// well as user fields.
		return g_dao.getUserDepartTotalCount(tempQuery);
	}
	
	//一般情况下 是linkTable 类中的字段对应的字段
	private SingleUserDepartment entityToSingle(EntityUserDepartment cls)
	{
		// cls is dereferenced directly, so it must not be null; the two callers pass elements of a
		// non-empty DAO list.
		SingleUserDepartment single = new SingleUserDepartment();
		single.setUserId(cls.getUserId());
		single.setRoleId(cls.getRoleId());
		single.setUnitNo(cls.getUnitNo());
		single.setLoginName(cls.getLoginName());
		single.setPassword(cls.getPassword());
		single.setRealName(cls.getRealName());
		single.setSexInfo(cls.getSexInfo());
		// Only a stored value of 1 gives true.
		single.setLoginLimit(cls.getLoginLimit() == 1);
		single.setLoginReason(cls.getLoginReason());
		single.setLastLoginTime(cls.getLastLoginTime());
		single.setLastLoginIp(cls.getLastLoginIp());
		single.setDisplayorder(cls.getDisplayorder());
		single.setHeardImage(cls.getHeardImage());
		single.setSignature(cls.getSignature());
		
		// The modifier is built only when a modifier id is present; on a ParseException the trace
		// is printed and the modifier is still set.
		if(cls.getLastModifyer() != null && !"".equals(cls.getLastModifyer()))
		{
			OperatorInfo modifyer = new OperatorInfo(cls.getLastModifyer(), cls.getLastModifyerName(), cls.getLastModifyIp());
			try 
			{
				modifyer.setOperateTime(cls.getLastModifyTime(), "yyyy-MM-dd HH:mm:ss");
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}
			single.setLastModifyer(modifyer);
		}
		// The department fields are copied last, and ischarge is passed through as a Boolean
		// without conversion.
		single.setDepartmentno(cls.getDepartmentno());
		single.setDepartmentname(cls.getDepartmentname());
		single.setJob(cls.getJob());
		single.setPositional(cls.getPositional());
		single.setIscharge(cls.getIscharge());
		
		return single;
	}
}
