/*
 * Caches area rows in memory, keyed by ncode, and answers name lookups from that cache instead of
 * the database. The constructor creates the map and calls reload once, which fills it from
 * DAOArea.selectByParentNode(null); later lookups read only the map. getFullAreaNameByNCode climbs
 * fncode links through the same map, so a chain is only as complete as what was loaded. Iterating
 * yields the cached EntityArea values in HashMap order, and Iterator.remove deletes from the cache
 * itself.
 */
package com.obdarix.assembly.commonmodule.area;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataCommonService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 地址集合类。此地址集合类可以做为缓存使用
 * <br>ncode===》name
 *
 */
public class CollectionArea extends DataCommonService implements Iterable<EntityArea>{
    DAOArea g_dao = new DAOArea();
    Map<String,EntityArea> mapList = null;//用来保存地址map
    public CollectionArea(){
        mapList = new HashMap<String,EntityArea>();
        reload();
    }
    /**
     * Only adds or overwrites entries by ncode; mapList is never cleared.
     */
    public void reload(){
        // Whatever rows this call returns become the cache; a null result leaves the map
        // untouched.
        List<EntityArea> enArea = g_dao.selectByParentNode(null);
        if(enArea!=null){
            for(EntityArea en:enArea){
                mapList.put(en.getNcode(), en);
            }
            return;
        }
    }
    /**
     * 根据区域编码查询区域名称
     * @param ncode 地址编码
     * @return 查询到的区域名称，如果没有找到就返回null
     * @exception java.lang.IllegalArgumentException 所传递的地址编码参数为null或者为""。
     */
    public String getAreaNameByNCode(String ncode) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        EntityArea enArea = mapList.get(ncode);
        if(enArea==null){
            return null;
        }
        return enArea.getName();
    }
    /**
     * 根据区域编号获取完整的区域名称
     * @param ncode 区域编号
     * @param separator 区域间的分隔符
     * @return 一个完整的区域名称，按层次由低向高排列。
     */
    public String getFullAreaNameByNCode(String ncode,String separator) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        StringBuffer strRtn = new StringBuffer();
        EntityArea enArea = null;
        String curCode = ncode;
        // Climbs from the given code toward the top: each cached row prepends separator plus its
        // name, then moves to its fncode. With rows N (fncode C), C (fncode P), P (fncode
        // "000000") and separator "-", the buffer grows "-N", "-C-N", "-P-C-N"; the loop stops at
        // "000000" and the result is "P-C-N", top-most name first. A code missing from the map
        // stops the walk with what was gathered so far.
        while(curCode!=null && !"000000".equals(curCode)){
            enArea = mapList.get(curCode);
            if(enArea!=null){
                curCode = enArea.getFncode();
                strRtn.insert(0,(separator==null?"":separator)+enArea.getName());
            }else{
                break;
            }
        }
        // Strips the leading separator, whatever its length. An uncached ncode gives null.
        return strRtn.length()<=0?null:strRtn.substring(separator==null?0:separator.length()).toString();
    }
    
    private class itr implements Iterator<EntityArea>{
        /**
         * Created when the itr is constructed, so changes to mapList made outside this iterator
         * during a loop, such as a reload, can make HashMap's fail-fast iterator throw
         * ConcurrentModificationException.
         */
        private final Iterator<Map.Entry<String,EntityArea>> ownIt = mapList.entrySet().iterator();
        @Override
        public boolean hasNext() {
            return ownIt.hasNext();
        }

        @Override
        public EntityArea next() {
            return ownIt.next().getValue();
        }

        @Override
        public void remove() {
            ownIt.remove();
        }
    }
    @Override
    public Iterator<EntityArea> iterator() {
        return new itr();
    }
}
