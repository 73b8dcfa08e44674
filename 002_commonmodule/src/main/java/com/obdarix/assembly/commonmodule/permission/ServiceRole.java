package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;
import com.obdarix.assembly.utils.tree.TreeHelper;
import com.obdarix.assembly.utils.tree.TreeNode;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 角色服务类,注意数据和树状结构的同步性问题
 */
public class ServiceRole extends DataService implements IQueryResolve ,Iterable<SingleRole>
{
	/**
	 * Result of add(); RoleNameExisted is returned before anything is written.
	 */
	public static enum EnumReturnResult
	{
		Success,
		Fail,
		RoleNameExisted
	}
	/**
	 * Maps the abstract field names used in query conditions to the database column names defined
	 * in EntityRole.FieldList.
	 */
	public static enum MappingList
	{
		roleId(EntityRole.FieldList.roleId.getValue()),
		roleName(EntityRole.FieldList.roleName.getValue()),
		enable(EntityRole.FieldList.enable.getValue()),
		roleType(EntityRole.FieldList.roleType.getValue()),
		description(EntityRole.FieldList.description.getValue()),
		lastModifyTime(EntityRole.FieldList.lastModifyTime.getValue()),
		lastModifyIp(EntityRole.FieldList.lastModifyIp.getValue()),
		lastModifyer(EntityRole.FieldList.lastModifyer.getValue()),
		lastModifyerName(EntityRole.FieldList.lastModifyerName.getValue()),
		application(EntityRole.FieldList.application.getValue());
		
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
	 * Walks the in-memory role tree. The first node is the abstract root, which holds no role, so
	 * the constructor consumes it.
	 */
	private class itr implements Iterator<SingleRole>
	{
		/**
		 * @return  true if the iteration has more elements
		 */
		@Override
		public boolean hasNext() {
			return it.hasNext();
		}
		Iterator<TreeNode<SingleRole>> it= null;
		public itr()
		{
			it = g_treeroot.iterator();
			it.next();//第一个节点为根节点
		}
		/**
		 * Returns the next element in the iteration.
		 * @return the next element in the iteration
		 * @exception NoSuchElementException iteration has no more elements
		 */
		@Override
		public SingleRole next() {
			TreeNode<SingleRole> tn= it.next();
			if(tn!=null) {
				return tn.getSelfObject();
			}
			return null;
		}
		/**
		 * Removes from the underlying collection the last element
		 * returned by this iterator (optional operation).  This method can
		 * be called only once per call to {@link #next}.
		 * @throws UnsupportedOperationException if the {@code remove}
		 *         operation is not supported by this iterator
		 * @throws IllegalStateException if the {@code next} method has not
		 *         yet been called, or the {@code remove} method has already
		 *         been called after the last call to the {@code next} method
		 */
		@Override
		public void remove() {
			// Removal acts on the underlying tree only; the database row is not touched.
			it.remove();
		}
	}
	/**
	 * 得到小写的映射抽象字段Id名对应的字段名
	 * @param mappingId 映射抽象字段
	 * @return 数据库字段
	 */
	@Override
	public String getMappingValueById(String mappingId)
	{
		// mappingId must match a constant name exactly, for example "roleId". An unknown name
		// makes valueOf throw IllegalArgumentException.
		return MappingList.valueOf(mappingId).getValue();
	}
	/**
	 * The DAOs hit the database, while g_treeroot is the in-memory copy loaded once in the
	 * constructor. Every write must update both.
	 */
	private DAORole g_daoRole;
	private DAORolePermission g_rolePermission;
	private TreeNode<SingleRole> g_treeroot;
	private String g_application;
	/**
	 * 类的构造函数,
	 * 通过应用的所有角色数据信息创建应用的角色树状结构
	 * @param application 应用名
	 * @throws IllegalArgumentException 只抛 1.应用名为空的异常
	 */
	public ServiceRole(String application)
			throws IllegalArgumentException
	{
		if(isNullOrEmpty(application)) {
			throw new IllegalArgumentException("应用名不能为空!");
		}
		this.g_daoRole= new DAORole();
		
		this.g_rolePermission= new DAORolePermission();
		this.g_application= application;
		ConditionGroup cg= new ConditionGroup();
		List<EntityRole> entityList;
		// Only roles whose application column equals this application are loaded into the tree.
		cg.addForFirst(new ConditionNormal(MappingList.application.getValue(), application));
		entityList= g_daoRole.selectByCondition(cg, null);
		// When the application has no roles, the tree is an empty abstract root.
		if (entityList!=null && !entityList.isEmpty()) {		
			generateNodeList(entityList);
		} else {
			this.g_treeroot= new TreeHelper<SingleRole>().getAbstractRoot();
		}
	}

	/**
	 * 不限定应用的构造函数：供分页列表等按条件查询角色（IQueryResolve 的方法）使用，角色树为空
	 */
	public ServiceRole()
	{
		this.g_daoRole= new DAORole();
		this.g_rolePermission= new DAORolePermission();
		this.g_treeroot= new TreeHelper<SingleRole>().getAbstractRoot();
	}

	/**
	 * 向指定节点下添加子角色,在添加角色时,不包含有父子关系的同名角色
	 * @param role 角色属性集
	 * @param parentId 父角色Id,如果为空,则为根节点
	 * @return 返回操作结果,角色名重复
	 * @throws IllegalArgumentException 1.父角色Id不符合规定格式 2.父角色不存在
	 */
	public EnumReturnResult add(SingleRole role,String parentId)
			throws DAOException,NullPointerException,IllegalArgumentException
	{
		String application= this.g_application;
		assertNotNull(role,"角色对象不能为空！");
		assertStringValid(role.getRoleName(),"角色名不能为空！");
		assertStringValid(role.getRoleType(),"角色类型不能为空！");
		// A null parentId creates a top-level role; a non-null one must be well-formed and already
		// stored.
		if (parentId!=null) {
			if(!DAORole.checkRoleIdFormat(parentId)) {
				throw new IllegalArgumentException("父角色ID格式不正确!");
			} 
			if(!g_daoRole.isExist(application,parentId)) {
				throw new IllegalArgumentException("父角色不存在!");
			}
		}	
		// The id is assigned before the name check, so role is changed even when RoleNameExisted
		// is returned.
		role.setRoleId(g_daoRole.getNewChildLimitNo(application, parentId));
		role.setApplication(this.g_application);
		//判断同名角色的存在性
		if (g_daoRole.isExistName(application,role.getRoleName()))
		{
			return EnumReturnResult.RoleNameExisted;
		}
		boolean bReturn;
		//角色可用状态未赋值时赋默认值
		if (role.getEnable()==null)
		{
			role.setEnable(true);//默认角色可用
		}
		// singleToEntity reads role.getLastModifyer(), so a role without modifier info fails here
		// with NullPointerException.
		bReturn= g_daoRole.add(singleToEntity(role));
		// The new role joins the cached tree under its parent, or under the abstract root.
		if (bReturn) {
			TreeNode<SingleRole> node= singleToTreeNode(role);
			if (!g_treeroot.insertJuniorNode(node))
				g_treeroot.addChildNode(node);
		}
		return (bReturn)?EnumReturnResult.Success:EnumReturnResult.Fail;
	}

	/**
	   * 通过角色Id删除角色(单个角色)
	   * @param roleId 角色Id
	   * @return 操作成功与否标志 true:成功,false失败并将错误信息保存在error中
	   * @throws IllegalArgumentException 分支角色Id格式错误
	   */
	public boolean deleteRoleByRoleId(String roleId) throws DAOException,NullPointerException,IllegalArgumentException
	{	
		//检查角色Id
		this.assertStringValid(roleId,"角色ID不能为空！");
		this.error= null;
		// Roles with children are refused, and the reason is left in error for the caller.
		if(g_daoRole.hasChildren(this.g_application,roleId)) {//判断角色是否存在子角色
			this.error= "当前角色包含子角色，请先删除子角色！";
			return false;
		}
		
		// Permission links go first. If deleting them fails, the role row is kept and error is
		// set.
		if(g_rolePermission.isExistRole(g_application,roleId)) {
			if(g_rolePermission.deleteByRoleId(g_application,roleId)) {
				return deleteRoleRow(roleId);
			}
			else {
				this.error= "删除角色权限失败!";
				return false;
			}	
		}
		else {
			return deleteRoleRow(roleId);
		}
	}
	
	private boolean deleteRoleRow(String roleId)
	{
		boolean bReturn= g_daoRole.deleteByRoleId(this.g_application,roleId);
		if (bReturn) {
			//更新角色树
			this.g_treeroot.deleteChildNode(roleId);
		}
		return bReturn;
	}
	
	/**
	   * 通过角色码删除角色当事人信息，同时删除其子孙信息
	   * @param roleId 角色码
	   * @return boolean 角色当事人信息删除状态
	   * @throws IllegalArgumentException 角色码为空的异常
	   */
	public boolean deleteRoleAndPosterityByRoleId(String roleId) throws DAOException,NullPointerException,IllegalArgumentException
	{
		//检查角色码
		this.assertStringValid(roleId,"角色ID不能为空！");
		// The permission rows of the role and its descendants go first (there may be none), then
		// the roles.
		g_rolePermission.deleteAllByRoleId(this.g_application,roleId);
		boolean bReturn= g_daoRole.deleteContainDescendantByRoleId(this.g_application,roleId);
		if (bReturn) {
			//更新角色树
			this.g_treeroot.deleteChildNode(roleId);
		}
		return bReturn;
	}
	
	/**
	 * 修改角色属性
	 * @param clsData 角色属性
	 * @param roleId 角色Id
	 * @return 返回操作状态标志,true:修改成功,false:修改失败
	 * @throws IllegalArgumentException  角色码格式错误
	 */
	public boolean modifyRole(SingleRole clsData,String roleId)  throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId,"角色ID不能为空！");
		assertNotNull(clsData,"角色对象不能为空！");
		// The roleId argument overrides any id already in clsData.
		clsData.setRoleId(roleId);
		boolean 
		brtn= g_daoRole.modify(singleToEntity(clsData),this.g_application,roleId);
		if (!brtn)
		{
			return false;
		}
		TreeNode<SingleRole> node= this.g_treeroot.findNodeById(roleId);
		if (node!=null)
		{
			// The tree node holds clsData itself, so later changes the caller makes to clsData
			// show up in the tree.
			node.setSelfObject(clsData);
			node.setNodeName(clsData.getRoleName());
		}
		return true;
	}
	
	/**
	 * 通过角色码修改角色类型
	 * @param roleId 角色码
	 * @param roleType 角色类型
	 * @return 操作成功与否标志
	 * @throws IllegalArgumentException role为空，角色码为空的异常
	 */
	public boolean modifyRoleType(String roleId,String roleType)  throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId,"角色ID不能为空！");
		assertStringValid(roleType,"角色类型不能为空！");
		// The tree is updated only after the database reports success. A role missing from the
		// tree is ignored.
		if(g_daoRole.modifyType(roleType,this.g_application,roleId)) {
			TreeNode<SingleRole> node= this.g_treeroot.findNodeById(roleId);
			if (node!=null) {
				node.getSelfObject().setRoleType(roleType);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 修改角色使启用状态
	 * @param roleId 待修改的角色Id
	 * @param enable 启用状态
	 * @return 操作是否成功标志
	 * @throws IllegalArgumentException 角色码为空的异常
	 */
	public boolean modifyRoleEnable(String roleId,boolean enable)  throws DAOException,NullPointerException,IllegalArgumentException
	{
		assertStringValid(roleId,"角色ID不能为空！");
		// As in modifyRoleType, the cached object changes only after the database write succeeds.
		if(g_daoRole.setEnable(enable,this.g_application,roleId)) {
			TreeNode<SingleRole> node= this.g_treeroot.findNodeById(roleId);
			if (node!=null) {
				node.getSelfObject().setEnable(enable);
			}
			return true;
		}
		return false;
	}
	
	
	/**
	 * 通过角色Id查询该角色属性集;角色对象的子集为null对象	
	 * @param roleId 角色Id
	 * @return SingleRole 该角色属性
	 * @throws IllegalArgumentException 角色Id为空
	 */
	public SingleRole getRoleByRoleId(String roleId) throws DAOException,NullPointerException,IllegalArgumentException
	{
		this.assertStringValid(roleId,"角色ID不能为空！");
		// Served from the tree, not the database. The returned object is the cached one, so
		// changes to it alter the tree's state. Returns null when no node has this id.
		TreeNode<SingleRole> node= g_treeroot.findNodeById(roleId);
		if(node==null) {
			return (null);
		}
		SingleRole clsData;
		clsData= node.getSelfObject();
		return clsData;
	}
	/**
	 * 通过角色Id查询角色名
	 * @param roleId 角色Id
	 * @return 角色名
	 * @throws IllegalArgumentException 角色Id为空
	 * 
	 */
	public String getRoleNameByRoleId(String roleId) throws DAOException,NullPointerException,IllegalArgumentException
	{
		this.assertStringValid(roleId,"角色ID不能为空！");
		TreeNode<SingleRole> node= g_treeroot.findNodeById(roleId);
		if(node==null) {
			return (null);
		}
		SingleRole clsData= node.getSelfObject();
		return (clsData==null)?null:clsData.getRoleName();
	}
	
	//查询该应用下特定类型的全部角色
	public LinkedHashMap<String,String> selectToMapByType(String roleType)
	{
		assertNotNull(roleType,"角色类别不能为空！");
		LinkedHashMap<String,String>
		listResult= new LinkedHashMap<String,String>();
		SingleRole sr= null;
		for (Iterator iterator = g_treeroot.iterator(); iterator.hasNext();) {
			TreeNode<SingleRole> tn = (TreeNode<SingleRole>) iterator.next();
			// Type matching ignores case. Nodes without a role object, such as the root, are
			// skipped. Entries keep the tree's iteration order.
			if((sr=tn.getSelfObject())!=null && sr.getRoleType().equalsIgnoreCase(roleType)) {
				listResult.put(sr.getRoleId(), sr.getRoleName());
			}
		}
		return listResult;
	}
	
	//查询该应用下特定类型的全部角色
	public List<SingleRole> selectByType(String roleType)
	{
		assertNotNull(roleType,"角色类别不能为空！");
		List<SingleRole>
		listResult= new ArrayList<SingleRole>();
		SingleRole sr= null;
		for (Iterator iterator = g_treeroot.iterator(); iterator.hasNext();) {
			TreeNode<SingleRole> tn = (TreeNode<SingleRole>) iterator.next();
			if((sr=tn.getSelfObject())!=null && sr.getRoleType().equalsIgnoreCase(roleType)) {
				listResult.add(sr);
			}
		}
		return listResult;
	}
	
	//查询该应用下可用的全部角色	
	public List<SingleRole> selectByEnabled()
	{
		List<SingleRole>
		listResult= new ArrayList<SingleRole>();
		SingleRole sr= null;
		for (Iterator iterator = g_treeroot.iterator(); iterator.hasNext();) {
			TreeNode<SingleRole> tn = (TreeNode<SingleRole>) iterator.next();
			// The root has no role object and is skipped.
			if((sr=tn.getSelfObject())!=null && sr.getEnable()) {
				listResult.add(sr);
			}
		}
		return listResult;
	}
	/**
	 * 返回角色数据对象
	 * @return  返回角色数据对象
	 */
	@Override
	public <T> T getDataObject()
	{
		return (T)new EntityRole();
	}
	/**
	 * 通过条件查询总数据量
	 * @param tempQuery 条件组
	 * @return 满足条件的数据总量
	 */
	@Override
	public int getTotalCount(ConditionGroup tempQuery)
	{
		// Conditions use MappingList names and are translated to column names. This reads the
		// database directly, not the tree.
		ConditionGroup
		clsQuery	= exchangeMappingToField(tempQuery);
		return g_daoRole.getTotalCount(clsQuery);
	}
	/**
	 * 通过条件查询数据,每条数据为抽象类型
	 * @param tempQuery 条件组
	 * @param tempOrder 排序条件对象
	 * @return 满足条件的数据列表
	 */
	@Override
	public <T> List<T> selectByCondition(ConditionGroup tempQuery, OrderGroup tempOrder)
	{
		ConditionGroup
		clsQuery	= exchangeMappingToField(tempQuery);
		OrderGroup
		clsOrder	= exchangeMappingToField(tempOrder);
		List<EntityRole>
		listEntity	= g_daoRole.selectByCondition(clsQuery,clsOrder);
		// A null from the DAO is passed on as null; an empty list comes back as an empty list.
		if (listEntity==null)
		{
			return null;
		}
		List<SingleRole>
		listData	= new ArrayList<SingleRole>();
		for (EntityRole cls :listEntity)
		{
			listData.add(entityToSingle(cls));
		}
		return (List<T>) listData;
	}
	/**
	 * 通过条件及指定页码(页容量)查询数据,每条数据为抽象类型
	 * @param page 页码
	 * @param pagecount 页容量
	 * @param tempQuery 条件组
	 * @param tempOrder 排序条件对象
	 * @return 满足条件的数据列表
	 */
	@Override
	public <T> List<T> selectByConditionAndPage(int page, int pagecount, ConditionGroup tempQuery, OrderGroup tempOrder)
	{
		ConditionGroup
		clsQuery	= exchangeMappingToField(tempQuery);
		OrderGroup
		clsOrder	= exchangeMappingToField(tempOrder);
		List<EntityRole>
		listEntity	= g_daoRole.selectByConditionAndPage(page,pagecount,clsQuery,clsOrder);
		if (listEntity==null)
		{
			return null;
		}
		List<SingleRole>
		listData	= new ArrayList<SingleRole>();
		for (EntityRole cls :listEntity)
		{
			listData.add(entityToSingle(cls));
		}
		return (List<T>) listData;
	}
	private EntityRole singleToEntity(SingleRole snRole)
	{
		EntityRole enRole= new EntityRole();
		enRole.setRoleId(snRole.getRoleId());
		enRole.setRoleName(snRole.getRoleName());
		enRole.setEnable(snRole.getEnable());
		enRole.setRoleType(snRole.getRoleType());
		enRole.setApplication(snRole.getApplication());
		enRole.setDescription(snRole.getDescription());
		// The time format must match the one entityToSingle parses with.
		enRole.setLastModifyTime(snRole.getLastModifyer().getOperateTime("yyyy-MM-dd HH:mm:ss"));
		enRole.setLastModifyIp(snRole.getLastModifyer().getOperateIp());
		enRole.setLastModifyer(snRole.getLastModifyer().getOperator());
		enRole.setLastModifyerName(snRole.getLastModifyer().getOperatorName());
		return enRole;
	}
	
	private SingleRole entityToSingle(EntityRole enRole)
	{
		SingleRole snRole = new SingleRole();
		snRole.setRoleId(enRole.getRoleId());
		snRole.setRoleName(enRole.getRoleName());
		snRole.setEnable(enRole.getEnable());
		snRole.setRoleType(enRole.getRoleType());
		snRole.setApplication(enRole.getApplication());
		snRole.setDescription(enRole.getDescription());
		// The modifier is built only when the modifier id is non-empty and its name is non-null;
		// otherwise lastModifyer stays null.
		if(enRole.getLastModifyer() != null && !"".equals(enRole.getLastModifyer()) 
				&& enRole.getLastModifyerName() != null){
			OperatorInfo
			modifyer = new OperatorInfo(enRole.getLastModifyer(),enRole.getLastModifyerName(),enRole.getLastModifyIp());
			try {
				modifyer.setOperateTime(enRole.getLastModifyTime(),"yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			snRole.setLastModifyer(modifyer);
		}
		return snRole;
	}

	/**
	 * 从角色扁平结构数据中生成树状的角色结构
	 * @param entityList 角色扁平结构数据
	 * @throws NullPointerException 不允许出现null对象
	 */
	private void generateNodeList(List<EntityRole> entityList) throws NullPointerException
	{
		// Parent links come from the id prefix via getParentRoleId. Top-level roles get "" as
		// parent, and TreeHelper hangs them under the abstract root.
		SingleRole sp;
		List<TreeNode<SingleRole>> treeList = new ArrayList<TreeNode<SingleRole>>();
		for(EntityRole en:entityList)
		{
			sp= this.entityToSingle(en);
			treeList.add(this.singleToTreeNode(sp));
		}
		TreeHelper<SingleRole>
		tree= new TreeHelper<SingleRole>(treeList);
		this.g_treeroot= tree.getAbstractRoot();
	}
	/**
	 * 将角色的单个属性对象转换为树节点的形式
	 * @param sp 角色属性对象
	 * @return 树的节点
	 */
	private TreeNode<SingleRole> singleToTreeNode(SingleRole sp)
	{
		if (sp!=null)
		{
			TreeNode<SingleRole> node= new TreeNode<SingleRole>();
			node.setSelfId(sp.getRoleId());
			node.setNodeName(sp.getRoleName());
			node.setSelfObject(sp);
			node.setParentId(sp.getParentRoleId());
			return node;
		}
		return (null);
	}
	/**
	 * 返回树的迭代器,可按角色Id从小到大的方式进行迭代,不包含根节点
	 * @return 树的迭代器
	 */
	@Override
	public Iterator<SingleRole> iterator()
	{
		return new itr();
	}
	
	/**
	 * 通过规范角色Id集合得到其所包含的全部先辈角色Id;
	 * 规范角色Id:即符合正常规则建立的角色Id;
	 * @param roleIdSet 规范角色Id集合
	 * @return 角色Id集合,为roleIdSet及其中角色Id元素所有父角色Id及其本身
	 * @throws IllegalArgumentException 角色Id不符合规定格式
	 */
	public static Set<String> getContainsElderId(Set<String> roleIdSet)
					throws IllegalArgumentException
	{
		// Null or empty input gives null, not an empty set.
		if (roleIdSet==null || roleIdSet.isEmpty())
		{
			return null;
		}
		Set<String>
		allRoleSet= new HashSet<String>();
		String id= null;
		for (String ris :roleIdSet)
		{
			if(!DAORole.checkRoleIdFormat(ris)) {//判断角色码长度的正确性
				throw new IllegalArgumentException("角色Id("+ris+")格式不正确!");
			}
			// Ids are read in two-character steps, so the length must be a multiple of two. For
			// {"0102","0103"} the result is {"01","0102","0103"}.
			for (int i=0;i<ris.length();i+=2)
			{
				id= ris.substring(0,2+i);
				if (!allRoleSet.contains(id))
				{
					allRoleSet.add(id);
				}
			}
		}
		return allRoleSet;
	}
	/**
	 * 通过规范角色Id得到其所包含的全部先辈角色Id;
	 * 规范角色Id:即符合正常规则建立的角色Id;
	 * @param roleId 规范角色Id
	 * @return 角色Id集合,为该角色Id所有父角色Id及其本身
	 * @throws IllegalArgumentException 角色Id不符合规定格式
	 */
	public static Set<String> getContainsElderId(String roleId)
	{
		// A blank id gives null. Unlike the set overload, this one trims before the emptiness
		// test.
		if (roleId==null || roleId.trim().isEmpty())
		{
			return null;
		}
		if(!DAORole.checkRoleIdFormat(roleId)) {//判断角色码长度的正确性
			throw new IllegalArgumentException("角色Id("+roleId+")格式不正确!");
		}
		Set<String>
		allRoleSet= new HashSet<String>();
		String id= null;
		// Example: "010203" gives {"01","0102","010203"}.
		for (int i=0;i<roleId.length();i+=2)
		{
			id= roleId.substring(0,2+i);
			if (!allRoleSet.contains(id))
			{
				allRoleSet.add(id);
			}
		}
		return allRoleSet;
	}
}
