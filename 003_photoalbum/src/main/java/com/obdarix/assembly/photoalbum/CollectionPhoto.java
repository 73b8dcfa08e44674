/*
 * Wraps one owner's photo records from DAOPhotoAlbum and converts each EntityPhoto into a
 * SinglePhoto through entityToSingle. The constructor stores the owner and calls reload, which
 * caches that owner's rows in g_allPhotos. getById, photosByClass and the iterator read only that
 * cache, so they see storage changes only after reload runs again. The list and paging methods
 * query the DAO on every call. For display they build string maps holding a prefixed path, "1"/"0"
 * flags and, when the image can be read, width and height.
 */
package com.obdarix.assembly.photoalbum;

import com.obdarix.assembly.basic.baseclasses.DataCommonService;
import com.obdarix.assembly.utils.file.ImageObject;
import com.obdarix.assembly.utils.file.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.struts2.ServletActionContext;

/**
 * 这个应该是个组装对象，具体内容需要在看
 */
public class CollectionPhoto extends DataCommonService implements Iterable<SinglePhoto>
{

    /**
     * 拥有者，系统要求将统一图片池，不同的人只能看到自己能够看到的内容。这个接口的用户，可以把当前用户的信息传过过来给一个唯一标识赋值就可以了。
     */
    private String           g_owner;
    /**
     * 图片到集合
     */
    private List<EntityPhoto> g_allPhotos;
    /**
     * 获取数据库数据的句柄
     */
    private DAOPhotoAlbum      g_dao = new DAOPhotoAlbum();

    /**
     * 构造方法，参数是当前登录的用户
     *
     * @param owner 当前用户的唯一标识
     */
    public CollectionPhoto(String owner)
    {
        // The owner must be set before reload, because the DAO query filters on it.
        g_owner = owner;
        reload();
    }

    /**
     * 重要方法，图片不同，则需要重新读取图片信息
     */
    public void reload()
    {
        // Replaces the whole cache, so iterators created earlier keep walking the previous list.
        g_allPhotos = g_dao.selectByOwner(g_owner);

    }

    /**
     * 按ID获取图片
     *
     * @param photoId 图片的ID
     * @return 单个图片对象，主要前台不同的人(g_owner)只能操作自己的图片
     */
    public SinglePhoto getById(int photoId)
    {
        SinglePhoto snRtn = null;
        // A null cache and an empty cache both give null rather than an empty result.
        if (g_allPhotos == null || g_allPhotos.isEmpty())
        { return null; }
        // Linear scan where the first match wins, so a duplicate id returns the earlier record;
        // with no match snRtn stays null.
        for (EntityPhoto en : g_allPhotos)
        {
            if (photoId == en.getPhotoId())
            {
                snRtn = entityToSingle(en);
                break;
            }
        }
        return snRtn;
    }

    /**
     * 按类别返回图片
     *
     * @param photoClass 类别
     * @return 图片对象的集合
     */
    public List<SinglePhoto> photosByClass(String photoClass)
    {
        // The class argument is checked before the cache, so a null class throws even when the
        // cache is null.
        if (photoClass == null)
            throw new NullPointerException("图片分类为空！");

        List<SinglePhoto> snRtn = new ArrayList<SinglePhoto>();
        // A null cache yields null, while a cache with no matching class yields an empty list;
        // callers that loop over the result directly fail only on the first case.
        if (g_allPhotos == null)
        { return null; }

        for (EntityPhoto en : g_allPhotos)
        {
            // Calling equals on photoClass means entries whose class is null simply never match.
            if (photoClass.equals(en.getPhotoClass()))
            {
                snRtn.add(entityToSingle(en));
            }
        }

        return snRtn;

    }
    /**
     * 取图片
     *
     * @param photoClass 图片类别
     * @param path       服务器路径
     * @return 图片的List集合
     */
    public List<HashMap<String, String>> photosByClassForIn(String photoClass, String path)
    {
        List<HashMap<String, String>> rtnList = null;
        // Queries the DAO directly instead of filtering g_allPhotos, so the result reflects
        // storage without a reload.
        List<EntityPhoto> alist = g_dao.selectByClass(g_owner, photoClass);
        if (alist == null)
        { return null; }
        rtnList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < alist.size(); i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            SinglePhoto single = entityToSingle(alist.get(i));
            map.put("caption", single.getCaption());//照片描述
            // The path is joined with no separator, so it must end where the saved path begins;
            // for example "/app/" plus "p/a.jpg" gives "/app/p/a.jpg".
            map.put("savedpath", path + single.getSavedPath());//照片保存路径
            map.put("photoid", single.getPhotoId() + "");//照片ID
            map.put("photoclass",single.getPhotoClass());//照片类别
            boolean defaultFlag = single.getDefaultFlag();
            boolean visible = single.getVisible();
            map.put("defaultflag", defaultFlag ? "1" : "0");
            map.put("visible", visible ? "1" : "0");
            // Dimensions are read from the full URL just built; when ImageUtil returns null the
            // width and height keys are absent, so consumers must treat them as optional.
            ImageObject obj = ImageUtil.getImageByURL(map.get("savedpath"));
            if (obj != null)
            {
                map.put("width", obj.getWidth() + "");
                map.put("height", obj.getHeight() + "");
            }
            rtnList.add(map);
        }

        return rtnList;
    }
    /**
     * 图片按不同类别分组显示
     *
     * @param path       服务器路径
     * @return 图片的List集合
     */
    public List<HashMap<String, String>> photosGroupByClass(String path)
    {
        List<HashMap<String, String>> rtnList = null;
        // Same map shape as photosByClassForIn, but the DAO's selectGroupByClass chooses which
        // rows appear.
        List<EntityPhoto> alist = g_dao.selectGroupByClass(g_owner);
        if (alist == null)
        { return null; }
        rtnList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < alist.size(); i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            SinglePhoto single = entityToSingle(alist.get(i));
            map.put("caption", single.getCaption());
            map.put("savedpath", path + single.getSavedPath());
            map.put("photoid", single.getPhotoId() + "");
            map.put("photoclass", single.getPhotoClass());
            boolean defaultFlag = single.getDefaultFlag();
            boolean visible = single.getVisible();
            map.put("defaultflag", defaultFlag ? "1" : "0");
            map.put("visible", visible ? "1" : "0");
            ImageObject obj = ImageUtil.getImageByURL(map.get("savedpath"));
            if (obj != null)
            {
                map.put("width", obj.getWidth() + "");
                map.put("height", obj.getHeight() + "");
            }
            rtnList.add(map);
        }

        return rtnList;
    }
    /**
     * 取图片
     *
     * @param path 服务器路径
     * @return 图片的List集合
     */
    public List<HashMap<String, String>> selectByOwner(String path)
    {
        // Unlike the other map builders, the list is created before the null check, and these maps
        // carry no photoclass, width or height.
        List<HashMap<String, String>> rtnList = new ArrayList<HashMap<String, String>>();
        List<EntityPhoto> alist = g_dao.selectByOwner2(g_owner);
        if (alist == null)
        { return null; }
        for (int i = 0; i < alist.size(); i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            SinglePhoto single = entityToSingle(alist.get(i));
            map.put("caption", single.getCaption());
            map.put("savedpath", path + single.getSavedPath());
            map.put("photoid", single.getPhotoId() + "");
            map.put("defaultflag", single.getDefaultFlag() ? "1" : "0");
            map.put("visible", single.getVisible() ? "1" : "0");
            rtnList.add(map);
        }
        return rtnList;
    }
    //按拥有者查图片
    public List<HashMap<String, String>> photosByOwner(String path)
    {
        List<HashMap<String, String>> rtnList = new ArrayList<HashMap<String, String>>();
        // Same rows as selectByOwner, but each map also gets photoclass and dimensions; appending
        // "" turns a null class into the string "null".
        List<EntityPhoto> alist = g_dao.selectByOwner2(g_owner);
        if (alist == null)
        { return null; }
        for (int i = 0; i < alist.size(); i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            SinglePhoto single = entityToSingle(alist.get(i));
            map.put("caption", single.getCaption());
            map.put("savedpath", path + single.getSavedPath());
            map.put("photoid", single.getPhotoId() + "");
            map.put("photoclass", single.getPhotoClass()+"");
            boolean defaultFlag = single.getDefaultFlag();
            boolean visible = single.getVisible();
            map.put("defaultflag", defaultFlag ? "1" : "0");
            map.put("visible", visible ? "1" : "0");
            ImageObject obj = ImageUtil.getImageByURL(map.get("savedpath"));
            if (obj != null)
            {
                map.put("width", obj.getWidth() + "");
                map.put("height", obj.getHeight() + "");
            }
            rtnList.add(map);
        }
        return rtnList;
    }
    //增加视频的展示
    public List<HashMap<String, String>> photosByOwner2(String path, String mutilmediatype)
    {
        List<HashMap<String, String>> rtnList = new ArrayList<HashMap<String, String>>();
        // The DAO filters by media type, and each row's media attribute then decides how its
        // display path and dimensions are found.
        List<EntityPhoto> alist = g_dao.selectByOwner(g_owner, mutilmediatype);
        if (alist == null)
        { return null; }
        for (int i = 0; i < alist.size(); i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            SinglePhoto single = entityToSingle(alist.get(i));
            map.put("caption", single.getCaption());//视频名称
            map.put("photoid", single.getPhotoId() + "");
            map.put("photoclass", single.getPhotoClass()+"");
            boolean defaultFlag = single.getDefaultFlag();
            boolean visible = single.getVisible();//是否可见
            map.put("defaultflag", defaultFlag ? "1" : "0");
            map.put("visible", visible ? "1" : "0");
            ImageObject obj = null;
            // getMediaAttribute must not be null here. Any other value, informationConst
            // included, keeps the saved path and gets no width or height.
            if (photoConst.equals(single.getMediaAttribute().trim()))
            {
                // Dimensions come from the file on disk under the web root, while savedpath still
                // uses the caller's prefix.
                obj = ImageUtil.getImageByFile(getSerPath() + single.getSavedPath());
                map.put("savedpath", path + single.getSavedPath());
            } else if (mediaConst.equals(single.getMediaAttribute().trim()))
            {
                // Every "1" item shares the same placeholder picture instead of its own saved
                // path. Like photos, it is measured from the file under the web root.
                obj = ImageUtil.getImageByFile(getSerPath() + "images/video.png");
                map.put("savedpath", path + "images/video.png");
            } else if (videoConst.equals(single.getMediaAttribute().trim()))
            {
                String savedPath = single.getSavedPath();//视频地址（带后缀，如:dd/xx/cc.mp4）
                // Swaps the extension for .jpg, so "dd/xx/cc.mp4" becomes "dd/xx/cc.jpg"; a path
                // with no dot makes lastIndexOf return -1 and substring throw.
                String videoPath = savedPath.substring(0,savedPath.lastIndexOf("."))+".jpg";
                obj = ImageUtil.getImageByFile(getSerPath() + videoPath);
                map.put("savedpath", path + videoPath);//视频首帧截图，的路径
                // Only this branch adds the vediopath key, which holds the original saved path.
                map.put("vediopath", path + savedPath);//视频的路径
            } else
            {
                map.put("savedpath", path + single.getSavedPath());
            }
            if (obj != null)
            {
                map.put("width", obj.getWidth() + "");
                map.put("height", obj.getHeight() + "");
            }
            rtnList.add(map);
        }
        return rtnList;
    }

    /**
     * 获取服务器工程绝对路径
     * @return 工程根目录的绝对路径
     */
    public String getSerPath(){
        // Needs the servlet context of the current Struts2 action, so this works only while one is
        // active.
        ServletContext sctx = ServletActionContext.getServletContext();
//		獲取絕對路徑
        String path = sctx.getRealPath("/");
        return path;
    }

    /**
     * 分页数据查询
     *
     * @param page        当前页
     * @param pageSize    分页大小
     * @param photoClass  图片类型
     * @return 图片对象的集合
     */
    public List<SinglePhoto> selectByPage(int page, int pageSize, String photoClass)
    {
        List<SinglePhoto> snRtn = null;
        // page and pageSize are passed unchanged to the DAO, which decides how they map to rows.
        List<EntityPhoto> listData = g_dao.selectByPage(page, pageSize, g_owner, photoClass);
        if (listData == null)
        { return null; }
        snRtn = new ArrayList<SinglePhoto>();
        for (EntityPhoto en : listData)
        {
            snRtn.add(entityToSingle(en));
        }

        return snRtn;
    }

    /**
     * 分页所需总数据
     *
     * @param photoClass 按类型查询
     * @return 数据库中的条数
     */
    public int getTotalCount(String photoClass)
    {
        // Counts rows for the same owner and class as selectByPage, so the two together give the
        // number of pages.
        return g_dao.getTotalCount(g_owner, photoClass);
    }

    @Override
    public Iterator<SinglePhoto> iterator()
    {
        // Each itr walks its own iterator over g_allPhotos. If g_allPhotos is null this throws
        // NullPointerException.
        return new itr();
    }

    /**
     * These values are compared with the trimmed media attribute in photosByOwner2.
     */
    public static final String photoConst = "0";
    public static final String mediaConst = "1";
    public static final String videoConst = "2";
    public static final String informationConst = "3";

    private class itr implements Iterator<SinglePhoto>
    {
        /**
         * Bound when itr is constructed, so the iterator walks whichever list g_allPhotos held at
         * that moment.
         */
        private final Iterator<EntityPhoto> ownIt = g_allPhotos.iterator();

        public itr()
        {
        }

        @Override
        public boolean hasNext()
        {
            return ownIt.hasNext();
        }

        @Override
        public SinglePhoto next()
        {
            // Each call builds a fresh SinglePhoto, so changes to the returned object never reach
            // the cached entity.
            return entityToSingle(ownIt.next());
        }

        @Override
        public void remove()
        {
            // Removes from g_allPhotos itself; nothing here writes that removal back through the
            // DAO, and whether it is allowed depends on the list the DAO returned.
            ownIt.remove();
        }
    }

    public List<SinglePhoto> selectByCLass()
    {
        List<SinglePhoto> alist2;
        // The DAO's selectByCLass chooses the rows, and each one is converted here without further
        // filtering.
        List<EntityPhoto> alist = g_dao.selectByCLass(g_owner);
        if (alist == null)
        { return null; }
        alist2 = new ArrayList<SinglePhoto>();
        for (int i = 0; i < alist.size(); i++)
        {
            SinglePhoto single = entityToSingle(alist.get(i));
            alist2.add(single);
        }
        return alist2;
    }

    /**
     * 把实体对象（单个）转化成描述信息单个对象
     */
    private SinglePhoto entityToSingle(EntityPhoto en)
    {
        // Copies field by field, so a field added to EntityPhoto must also be copied here or every
        // caller loses it.
        SinglePhoto sn = new SinglePhoto();//新建一个描述图片的对象
        sn.setPhotoId(en.getPhotoId());
        sn.setCaption(en.getCaption());
        sn.setSavedPath(en.getSavedPath());
        sn.setPhotoClass(en.getPhotoClass());
        sn.setCreateDate(en.getCreateDate());
        sn.setDefaultFlag(en.getDefaultFlag());
        sn.setOwner(en.getOwner());
        sn.setVisible(en.getVisible());
        sn.setMediaAttribute(en.getMediaAttribute());
        return sn;
    }


    /**
     * Returns the cached list itself, so a caller that changes it changes what getById and the
     * iterator see.
     */
    public List<EntityPhoto> getG_allPhotos()
    {
        return g_allPhotos;
    }

}
