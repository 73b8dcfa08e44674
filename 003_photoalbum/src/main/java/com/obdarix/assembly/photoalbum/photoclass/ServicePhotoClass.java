/*
 * Business layer for photo groups that exchanges SinglePhotoClass objects with callers and
 * EntityPhotoClass objects with DAOPhotoClass, copying fields in both directions. Incoming
 * conditions and orders are passed through the inherited exchangeMappingToField before they reach
 * the DAO. getMappingValueById implements the IQueryResolve lookup from a MappingList name to its
 * column name. add assigns a fresh group number before inserting, and add, modify and delete
 * report true only when the DAO changed at least one row.
 */
package com.obdarix.assembly.photoalbum.photoclass;

import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * service：相册分类表访问对象
 */
public class ServicePhotoClass extends DataService implements IQueryResolve {
	
	/**
	 * Each mapping name currently equals its column name; for example, owner maps to "owner"
	 * through EntityPhotoClass.FieldList.
	 */
	public enum MappingList{
		/**分组号码*/
		groupNo(EntityPhotoClass.FieldList.groupNo.getValue()),
		/**所有者*/
		owner(EntityPhotoClass.FieldList.owner.getValue()),
		/**组名*/
		groupName(EntityPhotoClass.FieldList.groupName.getValue()),
		/**顺序*/
		showOrder(EntityPhotoClass.FieldList.showOrder.getValue()),;
		
		
		private String value;
		private MappingList(String value){
			this.value = value;
		}
		protected String getValue(){
			return this.value;
		}
	}
	
	/**
	 * Each service instance owns its own DAO, together with that DAO's resolver.
	 */
	private DAOPhotoClass a_dao = new DAOPhotoClass();
	
	/**
	 * 根据映射ID获取BO层内容
	 * @param mappingId 映射键
	 * @return 实际对应的字段名；注意：需要先判断MappingId的内容是否存在
	 */
	@Override
	public String getMappingValueById(String mappingId) {
		// Enum.valueOf throws IllegalArgumentException for a name that is not a constant, so
		// callers must check the name first.
		return MappingList.valueOf(mappingId).getValue();
	}
	
	/**
	 * 新增相册分类
	 * @param data 信息对象
	 * @return true 新增成功；false 新增失败 
	 */
	public boolean add(SinglePhotoClass data){
		assertNotNull(data,"新增对象不能为空!");
		// The new group number is written into the caller's data object, so after a successful add
		// the caller can read the assigned id from it.
		Integer groupNo = a_dao.getNewId();
		data.setGroupNo(groupNo);
		// Both a duplicate (-1) and a failed insert (0) come back as false.
		Boolean addResult = a_dao.add(singleToEntity(data)) > 0;
		return addResult;
	}
	
	/**
	 * 修改相册分类
	 * @param groupNo Integer
	 * @param data SinglePhotoClass
	 * @return Boolean true 修改成功；false 修改失败
	 */
	public Boolean modify(Integer groupNo,SinglePhotoClass data){
		assertNotNull(groupNo,"修改ID编号不能为空!");
		assertNotNull(data,"修改对象不能为空!");
		// The groupNo argument, not the group number inside data, decides which row is updated.
		return a_dao.modify(groupNo, singleToEntity(data)) > 0;
	}
	
	/**
	 * 删除相册分类
	 * @param groupNo Integer
	 * @return Boolean true 删除成功；false 删除失败
	 */
	public Boolean delete(Integer groupNo){
		// groupNo is unboxed to int for the DAO, so a null argument throws NullPointerException.
		return a_dao.delete(groupNo) > 0;
	}
	
	/**
	 * 获取某个用户的相册分类，返回组号到组名的映射；没有数据时返回空映射
	 * @param owner String
	 * @return HashMap<String, String>
	 */
	public HashMap<String, String> selectByOwner(String owner){
		HashMap<String, String> rtnMap = new HashMap<String, String>();
		ConditionGroup cond = new ConditionGroup();
		// The condition uses the mapping name "owner", which selectByCondition converts before
		// querying.
		cond.addWithAnd(new ConditionNormal(MappingList.owner.name(),owner));
		List<SinglePhotoClass> listVal = selectByCondition(cond, null);
		if(listVal == null || listVal.size() <= 0) return rtnMap;
		for (SinglePhotoClass item : listVal) {
			// Keys are group numbers as text; for example, group 7 becomes "7".
			rtnMap.put(""+item.getGroupNo(), item.getGroupName());
		}
		return rtnMap;
	}

	/**
	 * 获取某个相册分类的信息
	 * @param groupNo Integer
	 * @return SinglePhotoClass
	 */
	public SinglePhotoClass getData(Integer groupNo){
		assertNotNull(groupNo,"ID编号不能为空!");
		// The DAO returns null when no row matches, and this method then returns null as well.
		EntityPhotoClass cls = a_dao.selectById(groupNo);
		if(cls != null){
			return entityToSingle(cls);
		}
		return null;
	}
	
	/**
	 * 获取总数量
	 * @param tempQuery 查询条件
	 * @return int
	 */
	public int getTotalCount(ConditionGroup tempQuery){
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		return a_dao.getTotalCount(clsQuery);
	}
	
	/**
	 * 获取data对象
	 * @return SinglePhotoClass对象
	 */
	public <T> T getDataObject() {
		// The cast is unchecked; a caller that binds T to anything other than SinglePhotoClass
		// gets a ClassCastException where the value is used.
		return (T)new SinglePhotoClass();
	}
	
	/**
	 * 查询用户相册分类信息
	 * @param tempQuery ConditionGroup
	 * @param tempOrder OrderGroup
	 * @return List<SinglePhotoClass>
	 */
	public <T> List<T> selectByCondition(ConditionGroup tempQuery,OrderGroup tempOrder){
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		
		List<EntityPhotoClass> listData = a_dao.selectByCondition(clsQuery,clsOrder);
		// A null DAO result is passed on as null, while an empty list yields an empty list.
		if(listData == null) return null;
		List<SinglePhotoClass> list = new ArrayList<SinglePhotoClass>();
		
		for (EntityPhotoClass data : listData) {
			list.add(entityToSingle(data));
		}
		return (List<T>) list;
	}
	
	/**
	 * 根据条件查询相册分类信息
	 * @param page int
	 * @param pageCount int
	 * @param tempQuery ConditionGroup
	 * @param tempOrder OrderGroup
	 * @return List<T>
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> selectByConditionAndPage(int page,int pageCount,ConditionGroup tempQuery, OrderGroup tempOrder) {
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		List<EntityPhotoClass> listData = a_dao.selectByConditionAndPage(page,pageCount,clsQuery,clsOrder);
		// As in selectByCondition, null is passed through and each entity is converted to a
		// SinglePhotoClass in the order returned.
		if(listData == null) return null;
		List<SinglePhotoClass> list = new ArrayList<SinglePhotoClass>();
		
		for (EntityPhotoClass data : listData) {
			list.add(entityToSingle(data));
		}
		return (List<T>) list;
	}
	
	/**
	 * 实体类向对象转换
	 * @param cls EntityPhotoClass
	 * @return SinglePhotoClass
	 */
	public SinglePhotoClass entityToSingle(EntityPhotoClass cls){
		// Copies the four fields one by one; a new column has to be added here and in
		// singleToEntity, or it will be lost in one direction.
		SinglePhotoClass single = new SinglePhotoClass();
		single.setGroupNo(cls.getGroupNo());
		single.setOwner(cls.getOwner());
		single.setGroupName(cls.getGroupName());
		single.setShowOrder(cls.getShowOrder());
		return single;
	}
	
	/**
	 * 对象向实体类转换
	 * @param single SinglePhotoClass
	 * @return EntityPhotoClass
	 */
	public EntityPhotoClass singleToEntity(SinglePhotoClass single){
		EntityPhotoClass cls = new EntityPhotoClass();
		cls.setGroupNo(single.getGroupNo());
		cls.setOwner(single.getOwner());
		cls.setGroupName(single.getGroupName());
		cls.setShowOrder(single.getShowOrder());
		return cls;
	}

}
