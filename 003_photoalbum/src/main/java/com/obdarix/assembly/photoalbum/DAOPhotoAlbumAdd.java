/*
 * Inserts photo rows through one shared instance, giving each row its photo id from a static
 * counter. The first add seeds the counter from DataUtils.createNewIdByNaturalNumber on the
 * photoid column. Later adds only increment the counter in memory and do not read the table again.
 */
package com.obdarix.assembly.photoalbum;

import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.database.DataUtils;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.photoalbum.EntityPhoto.FieldList;

public class DAOPhotoAlbumAdd extends DataHandle {

    private static DAOPhotoAlbumAdd instance;
    public static synchronized DAOPhotoAlbumAdd getInstance() {
        if (instance == null) {
            instance = new DAOPhotoAlbumAdd();
        }
        return instance;
    }
    private DAOPhotoAlbumAdd() {
    }
    
    /**
     * Public and static, so all code sees one counter; a value of 0 means it has not been seeded
     * yet.
     */
    public static int maxId = 0;
    private String tablename = EntityPhoto.s_tableName;
    
    /**
     * 增加相片照片。
     *
     * @param caption 相片描述
     * @param savedPath 存储路径
     * @param photoClass 相片分类
     * @param createDate 创建日期
     * @param defaultFlag 是否默认
     * @param owner 所有者
     * @param visible 是否显示
     * @param mediaAttribute 媒体类型
     * @return 
     */
    public synchronized boolean add(String caption,String savedPath,
    		String photoClass,String createDate,Boolean defaultFlag,String owner,boolean visible,String mediaAttribute)
    {
        // If the seed call returns 7, the first add uses 7 and the next ones use 8, 9 and so on.
        // The method is synchronized on the single instance, so adds made through it read and bump
        // the counter one at a time.
        if (maxId < 1) {
            maxId = DataUtils.createNewIdByNaturalNumber(tablename, FieldList.photoId.getValue());
        }else {
            maxId++;
        }
        
        EntityPhoto enPhoto = new EntityPhoto(maxId, caption,savedPath, photoClass, createDate, defaultFlag, owner,visible,mediaAttribute);

        EntitySql enSql = enPhoto.getInsertIntoSql();
        int iN = executeUpdate(enSql);

        // True when the insert reported at least one affected row.
        return iN > 0;
    }
}
