/*
 * Serves limit records to callers as SingleLimit objects while storing them through DAOLimit as
 * EntityLimit rows, converting in both directions with entityToSingle and singleToEntity. Limit
 * ids are hierarchical, two characters per level, so a parent's id is a prefix of its children's
 * ids; getFamilyLimitByLimitId walks those prefixes and LimitComparator sorts by them. Query
 * methods translate caller field names through MappingList before handing conditions to the DAO,
 * and fall back to ordering by limitid then showorder. Moving or deleting a limit also updates the
 * role-limit links through DAORoleLimit, after the limit itself has been changed.
 */
package com.obdarix.assembly.commonmodule.authority;

import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ServiceLimit extends DataService implements IQueryResolve
{
	/**
	 * Orders limits as a depth-first tree. Ids use two characters per level, so siblings share
	 * every character except the last two. Siblings sort by showOrder, and ties are broken by id.
	 * Limits that are not siblings compare by their prefixes cut to the shorter length. For
	 * example, "0102" sorts before "0201". Where one is the other's prefix, the ancestor comes first,
	 * so "0102" sorts before "010203".
	 */
	public static class LimitComparator implements Comparator<SingleLimit>
	{
		public int compare(SingleLimit o1, SingleLimit o2)
		{
			String s1LimitNo = o1.getLimitId();
			String s2LimitNo = o2.getLimitId();
			int s1Order = o1.getShowOrder();
			int s2Order = o2.getShowOrder();
			
			int result = 0;
			if (isBrother(s1LimitNo,s2LimitNo)) // 如果是亲兄弟
			{
				if (s1Order == s2Order) // 顺序值是否相等
				{
					result = s1LimitNo.compareTo(s2LimitNo); // 直接按权限id比
				}
				else
				{
					// Example: siblings "0103" with showOrder 2 and "0102" with showOrder 5 give
					// -1, so "0103" comes first despite its larger id.
					result = s1Order > s2Order?1:-1; // 顺序值决胜负
				}
			}
			else
			{
				if (s1LimitNo.length() == s2LimitNo.length()) // 权限长度相等的情况下说明不是亲兄弟
				{
					result = s1LimitNo.compareTo(s2LimitNo);
				}
				else if (s1LimitNo.length() > s2LimitNo.length()) // 两个权限长度不等，需要将较长的继续向下找到同辈
				{
					// For "030101" against "0201", the longer id is cut to "0301", which is
					// greater, so it sorts after the whole "02" branch.
					result = s1LimitNo.substring(0,s2LimitNo.length()).compareTo(s2LimitNo);
				}
				else
				{
					result = s1LimitNo.compareTo(s2LimitNo.substring(0,s1LimitNo.length()));
				}
				// 祖先排在其子孙之前
				if (result == 0)
				{
					// Reached only when the shorter id is a prefix of the longer one; the length
					// difference is negative when s1 is the ancestor.
					result = s1LimitNo.length() - s2LimitNo.length();
				}
			}
			
			return result;
		}
		
		private boolean isBrother(String limit1, String limit2)
		{
			// Same-length ids are siblings when all but their last two characters match, so all
			// two-character ids compare empty prefixes and count as siblings. An id shorter than
			// two characters makes substring throw.
			if (limit1.length()==limit2.length())
			{
				String l1 = limit1.substring(0,limit1.length()-2);
				String l2 = limit2.substring(0,limit2.length()-2);
				
				return l1.equals(l2);
			}
			
			return false;
		}
	}
	
	
	/**
	 * Maps the names callers use in ConditionGroup and OrderGroup to EntityLimit's column strings;
	 * each constant takes its value from the matching EntityLimit field constant.
	 */
	public enum MappingList
	{
	    limitId(EntityLimit.FieldList.limitId.getValue()),
	    limitName(EntityLimit.FieldList.limitName.getValue()),
	    chineseName(EntityLimit.FieldList.chineseName.getValue()),
	    enable(EntityLimit.FieldList.enable.getValue()),
	    showOrder(EntityLimit.FieldList.showOrder.getValue()),
		description(EntityLimit.FieldList.description.getValue()),
		lastModifyTime(EntityLimit.FieldList.lastModifyTime.getValue()),
		lastModifyIp(EntityLimit.FieldList.lastModifyIp.getValue()),
		lastModifyer(EntityLimit.FieldList.lastModifyer.getValue()),
	    lastModifyerName(EntityLimit.FieldList.lastModifyerName.getValue()),	
		limitTarget(EntityLimit.FieldList.limitTarget.getValue()),
		visible(EntityLimit.FieldList.visible.getValue()),
	    belongModule(EntityLimit.FieldList.belongModule.getValue());
	    
		private String value;

		private MappingList(String value) 
		{
			this.value = value;
		}
		
		protected String getValue()
		{
			return value;
		}
	}
	
	public String getMappingValueById(String MappingId)
	{
		// Enum.valueOf is case-sensitive and throws IllegalArgumentException for a name that is
		// not a constant.
		return MappingList.valueOf(MappingId).getValue();
	}
	
	private DAOLimit g_limit;
	
	public ServiceLimit()
	{
		// If DAOLimit cannot be created, the message is kept in the inherited error field and
		// g_limit stays null.
		try 
		{
			g_limit = new DAOLimit();
		} 
		catch (InstantiationException e) 
		{
			this.error = e.getMessage();
			e.printStackTrace();
		}
	}
	
	public String add(SingleLimit clsData, String parentId)
	{
		// 检查权限名称是否为空或已存在
		assertStringValid(clsData.getLimitName(),"权限名称不能为空!");
		if (g_limit.isExistName(clsData.getLimitName()))
		{
			throw new IllegalArgumentException("权限名称已经存在！");
		}
		
		// The new id comes from the DAO for the given parent and is written into the caller's
		// clsData before conversion, so the passed object is changed.
		String limitId = g_limit.getNewChildLimitId(parentId);
		clsData.setLimitId(limitId);
		return g_limit.add(this.singleToEntity(clsData), parentId);
	}
	
	
	// 权限名称唯一
	public boolean modifyByLimitName(SingleLimit clsData, String limitName)
	{
		// The limit to change is found by its current name, and the name check then excludes that
		// id, so keeping the same name is allowed.
		String limitId = g_limit.getLimitIdByLimitName(limitName);
		
		if (g_limit.isExistNameWithoutId(clsData.getLimitName(), limitId))
		{
			return false;
		}
		
		// The id is cleared on the caller's object so the converted entity carries no limitId; the
		// row to update is chosen by the limitId argument instead.
		clsData.setLimitId(null);
		return g_limit.modifyById(this.singleToEntity(clsData),limitId);
	}
	

	public boolean modifyByLimitId(SingleLimit clsData, String limitId)
	{
		clsData.setLimitId(null);
		
		if (g_limit.isExistNameWithoutId(clsData.getLimitName(),limitId))
		{
			return false;
		}
		
		return g_limit.modifyById(this.singleToEntity(clsData),limitId);
	}
	
	public String moveLimitTo(String newParentId, String limitId)
	{
		this.assertStringValid(newParentId, "父编号不能为空！");
		this.assertStringValid(limitId, "权限编号不能为空！");
		String newLimitId = g_limit.moveLimitTo(newParentId, limitId);
		// A null id from the DAO means no move, and role links are left as they are.
		if (newLimitId != null )
		{
			DAORoleLimit g_roleLimit = new DAORoleLimit();
			// Only a limit granted to roles has links to rewrite, as in delete.
			if (g_roleLimit.isExistLimit(limitId) && !g_roleLimit.modifyLimitNo(limitId, newLimitId))
			{
				// Null is also returned here when rewriting the role links fails, after the limit
				// itself has already moved.
				return null;
			}
		}
		
		return newLimitId;
	}
	

	
	public boolean delete(String limitId) 
	{
		
		if(!g_limit.deleteById(limitId))
		{
			return false;
		}
		else
		{
			// Once the limit is deleted, any role links to it are removed too. False is returned
			// if the limit was not deleted (it has children) or that removal fails.
			DAORoleLimit g_roleLimit = new DAORoleLimit();
			if (g_roleLimit.isExistLimit(limitId))
			{
				if (!g_roleLimit.deleteByLimitId(limitId))
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	public SingleLimit getLimitByLimitId(String limitId)
	{
		List<EntityLimit> temp =g_limit.selectByLimitId(limitId);
		if (temp!=null)
		{
			// Only the first row is used; a non-null empty list would make get(0) throw
			// IndexOutOfBoundsException.
			return entityToSingle(temp.get(0));
		}
		
		return null;
	}
	
	public String getLimitNameByLimitId(String sLimitId)
	{
		List<EntityLimit> temp = g_limit.selectByLimitId(sLimitId);
		if (temp!=null)
		{
			return temp.get(0).getLimitName();
		}
		
		return null;
	}
	
	public String getLimitIdByLimitName(String limitName)
	{
		return g_limit.getLimitIdByLimitName(limitName);
	}	
	
	public List<SingleLimit> getFamilyLimitByLimitId(String limitId)
	{
		assertNotNull(limitId, "权限编号不能为空！");
		ConditionGroup clsQuery = new ConditionGroup();
		
		// 每两位为一级，依次加入自身及各级祖先的编号
		for(int i=0;i<limitId.length();i+=2)
		{
			clsQuery.addWithOr(new ConditionNormal(MappingList.limitId.getValue(),limitId.substring(0,i+2)));
		}
		
		OrderGroup clsOrder = new OrderGroup();
		// Ordering by id lists the family by depth, since in this one chain every shorter id is a
		// prefix of the longer ones.
		clsOrder.Add(MappingList.limitId.getValue(), true);
		
		return selectByCondition(clsQuery, clsOrder);
	}
	
	public List<SingleLimit> getFamilyLimitByLimitName(String limitName)
	{
		assertNotNull(limitName, "权限名称不能为空！");
		
		String limitId = this.getLimitIdByLimitName(limitName);
		assertNotNull(limitId, "权限编号不能为空！");
		
		return getFamilyLimitByLimitId(limitId);
	}
	
	
	public List<SingleLimit> selectByCondition(int iPage, int iPageSize, String limitId, String limitName, String chineseName)
	{
		return this.entityListToSingle(g_limit.selectByCondition(iPage, iPageSize, limitId, limitName, chineseName));
	}
	
	public List<SingleLimit> selectAllEnableLimit()
	{
		ConditionGroup clsQuery = new ConditionGroup();
		// Only limits whose enable column equals the string "1" are returned, listed by limit id.
		clsQuery.addForFirst(new ConditionNormal(EntityLimit.FieldList.enable.getValue(), "1"));
		
		OrderGroup clsOrder = new OrderGroup();
		clsOrder.Add(EntityLimit.FieldList.limitId.getValue(), true);
		
		return this.entityListToSingle(g_limit.selectByCondition(clsQuery, clsOrder));
	}
	
	public List<SingleLimit> selectAllEnableLimitByModule(String module)
	{
		// A null module is rejected by assertNotNull, here with an empty message.
		this.assertNotNull(module, "");
		
		ConditionGroup clsQuery = new ConditionGroup();
		clsQuery.addForFirst(new ConditionNormal(EntityLimit.FieldList.enable.getValue(), "1"));
		clsQuery.addForFirst(new ConditionNormal(EntityLimit.FieldList.belongModule.getValue(), module));
		
		OrderGroup clsOrder = new OrderGroup();
		// Unlike selectAllEnableLimit, results within the module are ordered by showOrder rather
		// than by id.
		clsOrder.Add(EntityLimit.FieldList.showOrder.getValue(), true);
		
		return this.entityListToSingle(g_limit.selectByCondition(clsQuery, clsOrder));
	}
	
	
	public List<SingleLimit> selectLimitByParentId(String parentId, int level) 
	{		
		return this.entityListToSingle(g_limit.selectLimitByParentId(parentId,level));
	}
		
	
	public boolean hasChildren(String limitId)
	{
		this.assertStringValid(limitId, "权限编号不能为空！");
		
		return g_limit.hasChildren(limitId);
	}
	
	public boolean isExistNameWithoutId(String limitName, String limitId) 
	{		
		return g_limit.isExistNameWithoutId(limitName, limitId);
	}
	
	public boolean isExistName(String limitName)
	{
		return g_limit.isExistName(limitName);
	}
	
	
	@Override
	public EntityLimit getDataObject()
	{
		return new EntityLimit();
	}

	public List<SingleLimit> selectByCondition(ConditionGroup tempQuery,
			OrderGroup tempOrder) 
	{
		
		// Caller field names are translated to columns first, and a null mapped order gets the
		// default of limitid then showorder.
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		if (clsOrder == null)
		{
			clsOrder = new OrderGroup();
			clsOrder.Add("limitid", true);
			clsOrder.Add("showorder", true);
		}
		List<EntityLimit> list =g_limit.selectByCondition(clsQuery, clsOrder);
		// A null list from the DAO is passed through as null, while an empty list gives an empty
		// result.
		if(list==null)
		{
			return null;
		}
		List<SingleLimit> result=new ArrayList<SingleLimit>();
		for(int i=0;i<list.size();i++)
		{
			result.add(this.entityToSingle(list.get(i)));
		}
		return result;
	}

	public List<SingleLimit> selectByConditionAndPage(int page, int pagecount,
			ConditionGroup tempQuery, OrderGroup tempOrder) 
	{
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		// Page 0 is treated as page 1; other values, including negatives, go to the DAO unchanged.
		if (page==0)
			page = 1;
		if (clsOrder == null)
		{
			clsOrder = new OrderGroup();
			clsOrder.Add("limitid", true);
			clsOrder.Add("showorder", true);
		}
		List<SingleLimit> result= null;
		List<EntityLimit> list =g_limit.selectByConditionAndPage(page, pagecount, clsQuery, clsOrder);
		if(list==null)
		{
			return null;
		}
		result = new ArrayList<SingleLimit>();
		for(int i=0;i<list.size();i++)
		{
			result.add(this.entityToSingle(list.get(i)));
		}
		return result;
	}

	public int getTotalCount(ConditionGroup tempQuery) 
	{
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		return g_limit.getTotalCount(clsQuery);
	}
	
	private SingleLimit entityToSingle(EntityLimit cls)
	{
		SingleLimit single = new SingleLimit();
		single.setLimitId(cls.getLimitId());
		single.setLimitName(cls.getLimitName());
		single.setChineseName(cls.getChineseName());
		single.setEnable(cls.getEnable());
		single.setShowOrder(cls.getShowOrder());			
		single.setBelongModule(cls.getBelongModule());
		single.setDescription(cls.getDescription());
		
		OperatorInfo modifyer = new OperatorInfo(cls.getLastModifyer(), cls.getLastModifyerName(), cls.getLastModifyIp());
		// A time that fails to parse with the "yyyy-MM-dd HH:mm:ss" pattern is only printed, and
		// conversion continues with the remaining fields.
		try 
		{
			modifyer.setOperateTime(cls.getLastModifyTime(), "yyyy-MM-dd HH:mm:ss");
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		single.setLastModifyer(modifyer);
		single.setLimitTarget(cls.getLimitTarget());
		
		single.setVisible(cls.getVisible());
		
		return single;
	}
	
	private EntityLimit singleToEntity(SingleLimit single)
	{
		EntityLimit cls = new EntityLimit();
		cls.setLimitId(single.getLimitId());
		cls.setLimitName(single.getLimitName());
		cls.setChineseName(single.getChineseName());
		cls.setEnable(single.getEnable());
		cls.setShowOrder(single.getShowOrder());			
		cls.setBelongModule(single.getBelongModule());		
		cls.setDescription(single.getDescription());
		// getLastModifyer must be non-null here, since every modifier field reads from it. The
		// time is formatted with the same pattern entityToSingle parses, so times round-trip.
		cls.setLastModifyTime(single.getLastModifyer().getOperateTime("yyyy-MM-dd HH:mm:ss"));
		cls.setLastModifyIp(single.getLastModifyer().getOperateIp());
		cls.setLastModifyer(single.getLastModifyer().getOperator());
		cls.setLastModifyerName(single.getLastModifyer().getOperatorName());
		cls.setLimitTarget(single.getLimitTarget());			
		cls.setVisible(single.getVisible());
		
		return cls;
	}
	
	protected List<SingleLimit> entityListToSingle(List<EntityLimit> enList)
	{
		// Null in gives null out, matching how the query methods report a null DAO result.
		if (enList==null)
		{
			return null;
		}
		
		List<SingleLimit> snList = new ArrayList<SingleLimit>();
		for(EntityLimit en: enList)
		{
			snList.add(this.entityToSingle(en));
		}
		
		return snList;
	}

}
