/*
 * Service layer for custom attributes, where each attribute record in DAOAttribute matches an
 * extra column that DAOTable adds to or drops from the owning data table. add and the delete
 * methods keep record and column in step: the column is checked and changed in a fixed order
 * around the record. Failures are reported through the return value and through the Error field
 * read by getError(). modify and deleteByTableIdAndMappingId return null even when a step fails,
 * so callers must read getError() as well. deleteByTable calls deleteByTableIdAndMappingId for
 * each attribute and reads Error after each call. The IQueryResolve queries turn mapping names
 * into field names with the inherited exchangeMappingToField before calling the DAO.
 */
package com.obdarix.assembly.basic.customattribute;

import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServiceAttribute extends DataService  implements IQueryResolve{
	private DAOAttribute g_dao;
	private DAOTable g_daoTable;
	/**
	 * Last failure message. It is set by the constructor, add, modify and the delete methods, and
	 * it is cleared only inside deleteByTable's loop.
	 */
	private String Error;

	public ServiceAttribute() {
		// If either DAO constructor throws, its message goes to Error and the DAO that failed
		// stays null.
		try {
			g_dao = new DAOAttribute();
			g_daoTable = new DAOTable();
		} catch (InstantiationException e) {
			Error = e.getMessage();
			e.printStackTrace();
		}
	}

	/**
	 * 添加属性表对应的实体，并操作表对应的表的增加字段等的业务处理
	 * 
	 * @param clsData
	 * @return null表明成功，否则返回错误信息
	 */
	public String add(EntityAttribute clsData) {
		String sTr;
		// step1 先在属性表中添加记录
		int id = g_dao.readNewId();
		clsData.setId(id);
		sTr = g_dao.add(clsData);
		if (sTr == null) {
			// step2 在对应的表中增加字段
			sTr = g_daoTable.addFieldId(clsData);
			if (sTr == null) {
				return null;
			} else {
				this.Error = sTr;
				return this.getError();
			}
		} else {
			this.Error = sTr;
		}
		return this.getError();
	}

	/**
	 * 修改自定义属性的数据
	 * 出错时错误信息记录在getError()中
	 * @param clsData 映射到页面的数据
	 * @return null
	 */
	public String modify(EntityAttribute clsData) {
		String sTr;
		sTr = g_dao.modify(clsData);
		if (sTr == null) {
			return null;
		} else {
			this.Error = sTr;
		}
		return null;
	}

	/**
	 * 删除自定义属性对应的数据信息和原来的表中的字段信息
	 * 如果自定义属性对应的表字段中有值，则不允许删除字段，否则执行删除操作
	 * 
	 * @param TableId
	 *            表的id
	 * @param MappingId
	 *            映射id
	 * @return 字段中有数据或字段不存在时返回错误信息，否则返回null，删除出错的信息记录在getError()中
	 */
	public String deleteByTableIdAndMappingId(String TableId, String MappingId) {
		String sTr;
		// Deletion is refused while the column still holds data, so no stored values are dropped.
		boolean flag = g_dao.isHashData(TableId, MappingId);
		if (flag) {
			return "自定义字段中有数据，不能删除！";
		}

		// The field id is read from the attribute record, so it must be fetched before that record
		// is deleted.
		String fieldId = g_dao.readFiledId(TableId, MappingId);
		if (fieldId == null) {
			return "tableId和mappingId对应的字段不存在";
		}

		// 删除原来表中的字段
		sTr = g_daoTable.deleteFieldId(TableId, fieldId);
		if (sTr != null) {
			this.Error = sTr;
		} else {// 删除自定属性实体对应的数据信息
			sTr = g_dao.deleteByMappingIdAndTableId(TableId, MappingId);
			if (sTr != null) {
				this.Error = sTr;
			}
		}
		// A null here means either success or a failure stored in Error.
		return null;
	}

	/**
	 * 删除id表对应的所有自定义属性数据和自定义属性对应的字段信息
	 * 如果自定义属性对应的表字段中有值，则不允许删除字段，否则执行删除操作
	 * @param TableId
	 *            表的id
	 * @return null，表明删除成功，否则返回错误信息
	 */
	public String deleteByTable(String TableId) {
		String sTr = null;
		// step 1 首先删除对应的表的所有的字段及其属性记录（须在属性记录删除前读取）
		HashMap<String, EntityAttribute> hashData = g_dao
				.selectByTableId(TableId);
		if (hashData != null) {
			Set<String> KEY = hashData.keySet();
			for (Iterator it = KEY.iterator(); it.hasNext();) {
				String key = (String) it.next();
				// Error is cleared first so that a non-null value after the call belongs to this
				// attribute.
				this.Error = null;
				sTr = this.deleteByTableIdAndMappingId(TableId,
						hashData.get(key).getMappingId());
				// A null return can still hide a failure: if the column drop fails, the call
				// returns null with Error set to the message, sTr picks up that message, and the
				// loop stops.
				if (sTr == null) {
					sTr = this.Error;
				}
				if (sTr != null) {
					this.Error = sTr;
					return this.getError();
				}
			}

		}
		// step 2 然后删除剩余的自定义属性实体对应的数据信息
		sTr = g_dao.deleteByTableId(TableId);
		if (sTr != null) {
			this.Error = sTr;
			return this.getError();
		}
		return null;
	}

	/**
	 * 根据表的id，将对应的所有属性数据读取出来
	 * 
	 * @param tableid
	 *            操作的表的id
	 * @return 数据对应的HashMap
	 */
	public HashMap<String, EntityAttribute> selectByTableId(String tableid) {
		return g_dao.selectByTableId(tableid);
	}

	/**
	 * 根据tableid和页码，pagecount获取对应页的数据记录
	 * 
	 * @param tableid
	 *            表的id
	 * @param page
	 *            分页参数，页码
	 * @param pagecount
	 *            分页参数，每页的数据记录条数
	 * @return 对应页的数据记录
	 */
	public HashMap<String, EntityAttribute> selectByConditionAndPage(
			String tableid, int page, int pagecount) {
		return g_dao.selectByConditionAndPage(tableid, page, pagecount);
	}

	/**
	 * 根据表的id和mappingid读取对应的属性实体
	 * 
	 * @param tableId
	 *            表的id
	 * @param MappingId
	 *            属性映射id
	 * @return 属性实体
	 */
	public EntityAttribute selectByTableIdAndMappingId(String tableId,
			String MappingId) {
		// The DAO takes the mapping id first, the reverse of this method's argument order.
		EntityAttribute attribute = g_dao.selectByMappingIdAndTableId(
				MappingId, tableId);
		return attribute;
	}

	/**
	 * 根据id读取对应的属性实体
	 * 
	 * @param id
	 *            属性id
	 * @return
	 */
	public EntityAttribute selectById(int id) {
		return g_dao.selectById(id);
	}

	/**
	 * 根据表id读取对应的数量
	 * 
	 * @param tableId
	 *            表id
	 * @return 数量
	 */
	public int getTotalRows(String tableId) {
		return g_dao.readTotalCount(tableId);

	}

	@Override
	public <T> T  getDataObject() {
		return (T) new EntityAttribute();
	}

	@Override
	public String getError() {
		return this.Error;
	}

	@Override
	public <T> List<T> selectByCondition(ConditionGroup tempQuery, OrderGroup tempOrder) {
		// Both the conditions and the ordering are translated from mapping names to field names
		// before they reach DAOAttribute.
		ConditionGroup clsQuery = this.exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		List<EntityAttribute> listValue = g_dao.selectByCondition(clsQuery, clsOrder);
		if (listValue == null) {
			return null;
		}
		return (List<T>) listValue;
	}

	@Override
	public <T> List<T> selectByConditionAndPage(int page, int pagecount, ConditionGroup tempQuery,
			OrderGroup tempOrder) {
		ConditionGroup clsQuery = this.exchangeMappingToField(tempQuery);
		OrderGroup clsOrder = exchangeMappingToField(tempOrder);
		List<EntityAttribute> listValue = g_dao.selectByConditionAndPage(page, pagecount, clsQuery,clsOrder);
		if (listValue == null) {
			return null;
		}
		return (List<T>) listValue;
	}

	@Override
	public int getTotalCount(ConditionGroup tempQuery) {
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
		return g_dao.getTotalPage(clsQuery);
	}

	@Override
	public String getMappingValueById(String mappingId) {
		// Returns an empty string for every id.
		return "";
	}

}
