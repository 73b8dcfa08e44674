/*
 * Serves photo operations in terms of SinglePhoto, converting to and from EntityPhoto and
 * delegating to the DAOPhotoAlbum held in g_dao. Adds instead go through the DAOPhotoAlbumAdd
 * singleton, with the creation date stamped here. The three IQueryResolve query methods first pass
 * their ConditionGroup and OrderGroup through the inherited exchangeMappingToField, and the DAO
 * then resolves them into SQL. MappingList pairs each property name with its column from
 * EntityPhoto.FieldList.
 */
package com.obdarix.assembly.photoalbum;

import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**<br>
 * 功能：<br>
 * 1.相片的增加、删除、修改 <br>
 * 2.相片分组，相片默认选择。<br>
 */
public class PhotoAlbum extends DataService implements IQueryResolve
{
	/**
    * 类的实体属性数据库对应表<br>
    */
    public static enum MappingList 
    {
	    /**
	     * Each constant reuses the column string from EntityPhoto.FieldList, so both enums resolve
	     * to the same column names.
	     */
	    photoId(EntityPhoto.FieldList.photoId.getValue()), 
	    caption(EntityPhoto.FieldList.caption.getValue()),
	    savedPath(EntityPhoto.FieldList.savedPath.getValue()), 
	    photoClass(EntityPhoto.FieldList.photoClass.getValue()),
		createDate(EntityPhoto.FieldList.createDate.getValue()),
		defaultFlag(EntityPhoto.FieldList.defaultFlag.getValue()),
		owner(EntityPhoto.FieldList.owner.getValue()),
		visible(EntityPhoto.FieldList.visible.getValue()),
		mediaAttribute(EntityPhoto.FieldList.mediaAttribute.getValue());

		private String value;

		MappingList(String value) {
			this.value = value;
		}

		protected String getValue() {
			return this.value;
		}
	}
    
    /**
     * One DAO per service instance, and no other state is kept between calls.
     */
    private DAOPhotoAlbum g_dao = new DAOPhotoAlbum();    
    
    public String getMappingValueById(String mappingId)
    {
    	// Takes the constant name, so "savedPath" gives "savedpath"; Enum.valueOf throws
    	// IllegalArgumentException for an unknown name.
    	return MappingList.valueOf(mappingId).getValue();
    }
    
    /**
	 * 通过photoid删除数据信息
	 *
	 * @param photoId 相片编号
	 * @return
	 */
	public boolean delete(int photoId) 
	{
		return g_dao.delete(photoId);
	}
	
	/**
     * 通过ID批量删除对应拥有者的相片
     * @param photos
     * @param owner 拥有者
     * @return
     */
	public int delete(Integer[] photos, String owner) 
    {
		// Returns the summed affected-row count of the chunked delete.
		return g_dao.batchDelete(photos, owner);
    }

	/**
	 * 根据组名称和用户号码来删除相片
	 *
	 * @param photoClass  分组
	 * @param owner       对应拥有者
	 * @return
	 */
	public int deleteByGroupAndOwner(String photoClass,String owner){
		return g_dao.deleteByGroupAndOwner(photoClass, owner);	
	}	

	/**
	 * 添加相片信息
	 *
	 * @param savedPath 存储路径
	 * @param caption 相片描述
	 * @param photoClass 相片分类
	 * @param isDefault 是否默认
	 * @param owner 所有者
	 * @param visible 是否显示
	 * @param mediaAttribute 媒体类型
	 * @return
	 */
	public boolean add(String savedPath, String caption, String photoClass, boolean isDefault, 
			String owner, boolean visible, String mediaAttribute) {
		// Only path and owner are checked; caption, class and media attribute pass through as
		// given.
		assertStringValid(savedPath, "图片路径不能为空！");
		assertStringValid(owner, "所有者不能为空！");
		
		// The creation date is the current time formatted with the inherited dateFormat.
		String createDate = dateFormat.format(new Date());
		// The DAO takes caption before savedPath, the reverse of this method's parameter order.
		return (DAOPhotoAlbumAdd.getInstance()).add(caption,savedPath, photoClass, createDate, isDefault, owner, visible, mediaAttribute);
	}
	
	/**
	 * 根据 caption、photoClass、defaultFlag、visible、savedPath 来 更新相片 。
	 *
	 * @param caption     描述
	 * @param photoClass  分组
	 * @param defaultFlag 默认标志
	 * @param photoId     相片编号
	 * @param visible     是否显示
	 * @param savedPath   存储路径
	 * @return
	 */
	public boolean modify(String caption, String photoClass, Boolean defaultFlag,
			int photoId ,Boolean visible, String savedPath){
		return g_dao.modify(caption, photoClass, defaultFlag, photoId,visible, savedPath);	
	}
	
	/**
	 * 根据 SinglePhoto 更新相片
	 *
	 * @param single SinglePhoto
	 * @return
	 */
	public boolean modify(SinglePhoto single) {
		assertNotNull(single);
		// The id is turned into a string by concatenation before the check.
		assertStringValid(single.getPhotoId() + "");

		// singleToEntity copies all nine fields, createDate included, onto the entity that builds
		// the update.
		int iN = g_dao.modify(singleToEntity(single));

		// True when at least one row was updated.
		return iN>=1;
	}

	/**
	 * 查找单个相片
	 *
	 * @param photoId 相片id
	 * @return 单个相片信息
	 */
	public SinglePhoto getData(int photoId) {
		EntityPhoto entity = g_dao.selectById(photoId);
		// A missing photo gives null, as ServicePhotoClass.getData does for a missing group.
		return entity == null ? null : entityToSingle(entity);
	}

	/**
	 * 把控制层的Single转成数据层的Entity
	 * @param single
	 * @return
	 */
	private EntityPhoto singleToEntity(SinglePhoto single) {
		// Copies field by field; createDate is taken from the single as it is and is not
		// restamped.
		EntityPhoto entity = new EntityPhoto();
		entity.setPhotoId(single.getPhotoId());
		entity.setCaption(single.getCaption());
		entity.setDefaultFlag(single.getDefaultFlag());
		entity.setOwner(single.getOwner());
		entity.setPhotoClass(single.getPhotoClass());
		entity.setSavedPath(single.getSavedPath());
		entity.setVisible(single.getVisible());
		entity.setMediaAttribute(single.getMediaAttribute());
		entity.setCreateDate(single.getCreateDate());
		return entity;
	}
	/**
	 * 把数据层的Entity转成Single传送到控制层
	 * @param entity
	 * @return
	 */
	private SinglePhoto entityToSingle(EntityPhoto entity) {
		SinglePhoto single = new SinglePhoto();
		single.setPhotoId(entity.getPhotoId());
		single.setCaption(entity.getCaption());
		single.setDefaultFlag(entity.getDefaultFlag());
		single.setOwner(entity.getOwner());
		single.setPhotoClass(entity.getPhotoClass());
		single.setSavedPath(entity.getSavedPath());
		single.setVisible(entity.getVisible());
		single.setMediaAttribute(entity.getMediaAttribute());
		single.setCreateDate(entity.getCreateDate());
		return single;
	}

	@Override
	public <T> T getDataObject() {
		
		// Returns a new empty SinglePhoto on each call, through an unchecked cast to T.
		return (T) new SinglePhoto();
	}

	@Override
	public <T> List<T> selectByCondition(ConditionGroup tempQuery, OrderGroup tempOrder) {

		// Property names in the conditions and ordering are swapped for column names before any
		// SQL is built.
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);

        List<EntityPhoto> listData = g_dao.selectByCondition(clsQuery, clsOrder);

        // A null DAO result passes through as null, and an empty list gives an empty list.
        if(listData == null){
            return null;
        }

        List<SinglePhoto> list = new ArrayList<SinglePhoto>();
        for(EntityPhoto data : listData){
            list.add(entityToSingle(data));
        }

        // The cast is unchecked, so callers get SinglePhoto elements whatever T they ask for.
        return (List<T>)list;
	}

	@Override
	public <T> List<T> selectByConditionAndPage(int page, int pagecount, ConditionGroup tempQuery,
			OrderGroup tempOrder) {
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);

        // page and pagecount go to the resolver unchanged.
        List<EntityPhoto> listData = g_dao.selectByConditionAndPage(page,pagecount,clsQuery, clsOrder);

        if(listData == null){
            return null;
        }

        List<SinglePhoto> list = new ArrayList<SinglePhoto>();
        for(EntityPhoto data : listData){
            list.add(entityToSingle(data));
        }

        return (List<T>)list;
	}

	@Override
	public int getTotalCount(ConditionGroup tempQuery) {
		ConditionGroup clsQuery = exchangeMappingToField(tempQuery);

        // Counting takes no ordering, so only the query is mapped; the DAO counts a null resolved
        // query as 0.
        return g_dao.getTotalCount(clsQuery);
	}
}
