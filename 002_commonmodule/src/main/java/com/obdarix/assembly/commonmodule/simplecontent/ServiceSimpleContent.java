package com.obdarix.assembly.commonmodule.simplecontent;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataCommonService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceSimpleContent extends DataCommonService {
	
	private DAOSimpleContent g_dao = new DAOSimpleContent();
	
	
	/**
	 * <p>功能描述 :</p>
	 * <p> 保存一条内容记录到数据库中</p>
	 * @param contentId
	 * @param groupNumber
	 * @param owner
	 * @param contentTitle
	 * @param content
	 * @param createDate
	 * @param creator
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public boolean add(String contentId, int groupNumber, String owner, String contentTitle, String content, Date createDate, String creator) throws NullPointerException, IllegalArgumentException, DAOException {
		
		assertStringValid(contentId, "请输入有效的内容编号！");	
		assertStringValid(contentTitle, "请输入有效的内容标题！");
		assertNotNull(createDate, "请输入有效的创建时间！");
		assertStringValid(creator, "请输入有效的创建人！");
		
		return g_dao.add(contentId, groupNumber, owner, contentTitle, content, createDate, creator) ;
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>更新内容</p>
	 * <p>如果要更新的内容为NULL类型则更新失败，不更新内容标题</p>
	 * @param content
	 * @param modifier
	 * @param contentId
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public boolean updateContent(String content, String modifier, String contentId) throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编码！");
		assertStringValid(modifier, "修改人不能为空");
		assertNotNull(content, "要更新的内容不能为null类型！");
		return g_dao.modify(null, content, new Date(), modifier, contentId);
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>不对信息做验证通过该内容编号更新内容</p>
	 * @param contentTitle
	 * @param content
	 * @param modifier
	 * @param contentId
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public boolean update(String contentTitle, String content, String modifier, String contentId) throws NullPointerException, IllegalArgumentException, DAOException {
		return g_dao.modify(contentTitle, content, new Date(), modifier, contentId);
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据内容编号删除内容记录</p>
	 * @param contentId
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public boolean delete(String contentId) throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		return g_dao.delete(contentId);
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据内容编号取出该条记录中的内容</p>
	 * @param contentId
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public String getContentById(String contentId) throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		EntitySimpleContent enContent = g_dao.getContentById(contentId);
		if(enContent != null) {
			return enContent.getContent();
		} else {
			return null;
		}
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据内容编号获取该条记录的内容标题</p>
	 * @param contentId
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public String getTitleById(String contentId) throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		EntitySimpleContent enContent = g_dao.getContentById(contentId);
		if(enContent != null) {
			return enContent.getContentTitle();
		} else {
			return null;
		}
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据内容编号获取一条记录</p>
	 * @param contentId
	 * @return
	 * @throws NullPointerException
	 * @throws IllegalArgumentException
	 * @throws DAOException
	 */
	public SingleSimpleContent getById(String contentId) throws NullPointerException, IllegalArgumentException, DAOException {
		assertStringValid(contentId, "请输入有效的内容编号！");
		EntitySimpleContent enContent = g_dao.getContentById(contentId);
		if(enContent != null) {
			return entityToSingle(enContent);
		} else {
			return null;
		}
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据分组编号获取内容编号对应的标题</p>
	 * @param groupNumber
	 * @return
	 */
	public Map<String, String> getTitlesByGroup(int groupNumber) throws DAOException {
		List<EntitySimpleContent> enList = g_dao.selectByGroup(groupNumber);
		Map<String, String> mapTitles = null;
		if(enList != null) {
			mapTitles = new HashMap<String, String>();
			for(EntitySimpleContent en : enList) {
				mapTitles.put(en.getContentId(), en.getContentTitle());
			}
			return mapTitles;
		} else {
			return mapTitles;
		}
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据责任人找内容标题</p>
	 * @param owner
	 * @return
	 */
	public Map<String, String> getTitlesByOwner(String owner) throws DAOException {
		List<EntitySimpleContent> enList = g_dao.selectByOwner(owner);
		Map<String, String> mapTitles = null;
		if(enList != null) {
			mapTitles = new HashMap<String, String>();
			for(EntitySimpleContent en : enList) {
				mapTitles.put(en.getContentId(), en.getContentTitle());
			}
			return mapTitles;
		} else {
			return mapTitles;
		}		
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>根据分组编号获取该组的所有内容记录</p>
	 * @param groupNumber
	 * @return
	 * @throws DAOException
	 */
	public List<SingleSimpleContent> selectByGroup(int groupNumber) throws DAOException {
		List<EntitySimpleContent> enList = g_dao.selectByGroup(groupNumber);
		return enListToSingle(enList);
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>获取该责任人的所有内容</p>
	 * @param owner
	 * @return
	 * @throws DAOException
	 */
	public List<SingleSimpleContent> selectByOwner(String owner) throws DAOException {
		List<EntitySimpleContent> enList = g_dao.selectByOwner(owner);
		return enListToSingle(enList);
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>获取所有的内容记录</p>
	 * @return
	 * @throws DAOException
	 */
	public List<SingleSimpleContent> selectAll() throws DAOException {
		List<EntitySimpleContent> enList = g_dao.selectAll();
		return enListToSingle(enList);
	}
	
	
	/*------------------------------ 以下为私有方法 --------------------------------*/
	 
	/**
	 * <p>功能描述 :</p>
	 * <p>实体类对象entity 转 单个记录类型single</p>
	 * @param en
	 * @return
	 */
	private SingleSimpleContent entityToSingle(EntitySimpleContent en) {
		if(en == null) {
			return null;
		} else {
			SingleSimpleContent sn = new SingleSimpleContent();
			sn.setContentId(en.getContentId());
			sn.setGroupNumber(en.getGroupNumber());
			sn.setContentTitle(en.getContentTitle());
			sn.setContent(en.getContent());
			sn.setCreateDate(en.getCreateDate());
			sn.setCreator(en.getCreator());
			sn.setModifyDate(en.getModifyDate());
			sn.setModifier(en.getModifier());
			return sn;
		}
	}
	
	/**
	 * <p>功能描述 :</p>
	 * <p>实体类集合enList 转 单记录类型列表singles</p>
	 * @param enList
	 * @return
	 */
	private List<SingleSimpleContent> enListToSingle(List<EntitySimpleContent> enList) {
		if(enList == null) {
			return null;
		} else {
			List<SingleSimpleContent> snList = new ArrayList<SingleSimpleContent>();
			for(EntitySimpleContent en : enList) {
				snList.add(entityToSingle(en));
			}
			return snList;
		}
	}
	
}
