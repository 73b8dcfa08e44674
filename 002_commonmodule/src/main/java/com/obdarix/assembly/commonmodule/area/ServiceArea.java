/*
 * Exposes area operations over DAOArea, returning SingleArea objects or ncode-to-name
 * LinkedHashMaps instead of EntityArea rows. Public methods check their arguments with the
 * base-class assertions, call one or two DAO methods, and convert the result through
 * entityToSingle, entityListToSingle or ListEntityToMap. Nothing is cached, so each call reaches
 * the database. Condition and order groups from callers use MappingList names and pass through
 * exchangeMappingToField before reaching the DAO. add, update and delete check existence and
 * parent rules first and report failure as codes or false; argument and DAO errors still surface
 * as exceptions.
 */
package com.obdarix.assembly.commonmodule.area;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 地址子服务类
 */
public class ServiceArea extends DataService implements IQueryResolve {
    /**
     * Result of checkAreaTypeByCode; only these three levels are distinguished.
     */
    public enum EnumAreaType{
        province,city,county
    }
    
    /**
     * Caller-facing names for query fields, each resolved to the matching EntityArea column;
     * fullname has no entry here.
     */
    public enum MappingList{
        nCode(EntityArea.FieldList.nCode.getValue()),            //编号
        sName(EntityArea.FieldList.sName.getValue()),            //名称
        sLetter(EntityArea.FieldList.sLetter.getValue()),        //字母缩写
        sCCode(EntityArea.FieldList.sCCode.getValue()),            //区号
        iOrder(EntityArea.FieldList.iOrder.getValue()),            //排序
        sFNCode(EntityArea.FieldList.sFNCode.getValue());        //父结点编号
        private String value;
        
        private MappingList(String value) {
            this.value = value;
        }

        protected String getValue() {
            return value;
        }
        
        @Override
        public String toString() {
            return value;
        }
    }
    /**
     * Looks the id up by enum constant name, so "sName" yields "name"; an unknown id makes
     * Enum.valueOf throw IllegalArgumentException, and null throws NullPointerException.
     */
    public String getMappingValueById(String mappingId) {
        return MappingList.valueOf(mappingId).getValue();
    }
    
    /**
     * Single DAO instance shared by every method of this service.
     */
    private DAOArea daoArea = new DAOArea();
    /**
     * 新增区域单条对象。
     * @param clsArea 需要新增的区域对象。
     * @return 
     * <br>　　0   :新增成功。
     * <br>　　-1    :由于该编码对应的数据记录已存在，因而新增失败。
     * <br>　　-2    :由于所属父结点编码对应的数据记录不存在，因而新增失败。
     * <br>　　-3    :由于根结点不唯一，因而新增失败。
     * <br>　　-4：由于持久化到数据库时发生异常，因而新增失败。
     * @exception java.lang.NullPointerException 当需要新增的区域对象为null时，将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public int add(SingleArea clsArea) throws NullPointerException,DAOException{
        assertNotNull(clsArea, "新增的编码对象不能为null!");
        // Checks run in a fixed order and the first failure decides the code: an existing ncode
        // returns -1 before the parent is looked at.
        if(daoArea.isExistByNCode(clsArea.getNcode())){
            return -1;
        }

        // A fncode of "000000" skips both the parent-existence and isEquals checks; any other
        // value must exist as a row (else -2) and pass isEquals against the new ncode (else -3). A
        // null fncode throws NullPointerException here, after the ncode check.
        if(!clsArea.getFncode().equals("000000")){
            if(!daoArea.isExistByNCode(clsArea.getFncode())){
                return -2;
            }
            if(!daoArea.isEquals(clsArea.getNcode(), clsArea.getFncode())){
                return -3;
            }
        }
        // Only the six mapped fields are copied into the row, so fullname is not set on insert; a
        // null from the DAO maps to -4.
        if(daoArea.add(singleToEntity(clsArea))==null){
            return -4;
        }
        return 0;
    }
    
    /**
     * 根据编码主键删除一条记录
     * @param ncode 需要删除的编码主键
     * @return 
     * <br>　　true　:删除成功。
     * <br>　　false :由于该编码对应的数据记录不存在，因而删除失败。
     * @exception java.lang.NullPointerException 当需要删除的主键对象为null时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public boolean delete(String ncode) throws NullPointerException,IllegalArgumentException,DAOException{
        assertStringValid(ncode, "区域编码不能为空！");
        // The existence check lets false mean that no row had this code; otherwise the DAO's own
        // result is returned.
        if(!daoArea.isExistByNCode(ncode)){
            return false;
        }
        return daoArea.deleteByNcode(ncode);
    }
    
    /**
     * 根据区域编码判断区域类型。
     * @param code 区域编码
     * @return 判断出的区域类型
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public EnumAreaType checkAreaTypeByCode(String code) throws NullPointerException,IllegalArgumentException,DAOException{
        assertStringValid(code);
        // Province is tested before city; when both DAO checks are false the code is reported as
        // county without calling isCounty, so the answer depends only on isProvince and isCity.
        if(daoArea.isProvince(code)){
            return EnumAreaType.province;
        }
        if(daoArea.isCity(code)){
            return EnumAreaType.city;
        }
        return EnumAreaType.county;
    }
    
    /**
     * 查询系统中有关的省份总个数
     * @return 省份总个数
     */
    public int getAllProvinceCount() throws DAOException{
        return daoArea.getAllProvinceCount();
    }
    /**
     * 查询系统中有关的地级市的总个数
     * @param province 省份编码
     * @return 地级市总个数
     */
    public int getAllCityCount(String province) throws DAOException,NullPointerException,IllegalArgumentException{
        // Only the province code is checked for being non-empty; whether it exists is left to the
        // DAO.
        assertStringValid(province, "省份编码不能为空！");
        return daoArea.getAllCityCount(province);
    }
    /**
     * 查询系统中有关的区县镇的总个数
     * @param code 省份/地级市编码
     * @return 区县镇总个数
     */
    public int getAllCountyCount(String code) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(code, "区域编码不能为空！");
        return daoArea.getAllCountyCount(code);
    }
    /**
     * 根据区域名称查询区域编码
     * @param areaName 区域名称
     * @return 查询到的区域编码。
     * @exception java.lang.NullPointerException 当需要查询的区域名称为null时，将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public String getAreaCodeByName(String areaName) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(areaName, "区域名称不能为空！");
        // If several rows share the name, the DAO decides which code comes back.
        return daoArea.getCodeByName(areaName);
    }
    /**
     * 根据区域编号查询区域名称
     * @param ncode 地址编码
     * @return 查询到的区域名称，如果没有找到就返回null
     * @exception java.lang.IllegalArgumentException 所传递的地址编码参数为null或者为""。
     */
    public String getAreaNameByNCode(String ncode) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        // Unlike CollectionArea.getAreaNameByNCode, this reads the database on each call.
        return daoArea.getNameByNCode(ncode);
    }
    /**
     * 根据区域编号获取完整的区域名称
     * @param ncode 区域编号
     * @param separator 区域间的分隔符
     * @return 一个完整的区域名称，按层次由低向高排列。
     */
    public String getFullAreaNameByNCode(String ncode,String separator) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        String name = daoArea.getFullNameByNCode(ncode);
        if("".equals(name)){
            return "";
        }
        // Each "-" in the DAO's text is replaced by separator, so "A-B-C" with " / " becomes "A /
        // B / C", and a "-" inside a single name is replaced too. separator must not be null,
        // since String.replace throws NullPointerException for a null replacement.
        return name.replace("-", separator);
    }
    
    @Override
    public SingleArea getDataObject() {
        return new SingleArea();
    }
    
    @Override
    public int getTotalCount(ConditionGroup clsQuery) throws DAOException {
        // Column translation happens before counting, so clsQuery uses MappingList names such as
        // "nCode", not column names.
        return daoArea.getTotalCount(exchangeMappingToField(clsQuery));
    }
    
    /**
     * 根据区域编码查询其上级区域对象，如果没有查询到就直接返回null。
     * @param ncode 区域编号
     * @return 上级区域对象
     * @exception java.lang.NullPointerException 当需要查询的区域编码为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public SingleArea getParentAreaByNCode(String ncode) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        // Two lookups: the row itself, then its parent. A missing row or a parent code of "000000"
        // gives null, and a parent code with no row also gives null through entityToSingle.
        EntityArea enArea = daoArea.getAreaByNCode(ncode);
        if(enArea==null){
            return null;
        }
        // A row whose fncode is null throws NullPointerException at the equals call below.
        String pcode = enArea.getFncode();
        if(pcode.equals("000000")){
            return null;
        }
        return entityToSingle(daoArea.getAreaByNCode(pcode));
    }
    
    /**
     * 根据区域编码查询其上级区域名称，如果没有查询到就直接返回null。
     * @param ncode 区域编号
     * @return 上级区域名称
     * @exception java.lang.NullPointerException 当需要查询的区域编码为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public String getParentNameByNCode(String ncode) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        // Delegates to getParentAreaByNCode, so the same null cases apply; only the parent's name
        // is taken.
        SingleArea snArea = getParentAreaByNCode(ncode);
        if(snArea==null){
            return null;
        }
        return snArea.getName();
    }
    
    /**
     * 根据区域编码查询其上级区域编码，如果没有查询到就直接返回null。
     * @param ncode 区域编号
     * @return 上级区域编码
     * @exception java.lang.NullPointerException 当需要查询的区域编码为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public String getParentNCodeByNCode(String ncode) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        // Same path as getParentNameByNCode, returning the parent's code instead.
        SingleArea snArea = getParentAreaByNCode(ncode);
        if(snArea==null){
            return null;
        }
        return snArea.getNcode();
    }
    
    /**
     * 根据区域编码查询区域对象，如果没有查询到就直接返回null。
     * @param ncode 区域编号
     * @return 查询到的区域对象。
     * @exception java.lang.NullPointerException 当需要查询的区域编码为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public SingleArea getAreaByNCode(String ncode) throws DAOException,NullPointerException,IllegalArgumentException{
        assertStringValid(ncode, "区域编码不能为空！");
        // An unknown code yields null, since entityToSingle passes null through.
        return entityToSingle(daoArea.getAreaByNCode(ncode));
    }
    
    /**
     * 根据区域编码/名称模糊查询返回区域对象集。
     * @param code 区域编码。
     * @param name 区域名称。
     * @param parentCode 上级区域编码。
     * @return 区域对象集。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectAreaByMutile(String code,String name,String parentCode) throws DAOException {
        // The DAO takes parentCode first, so the arguments are reordered here; none of the three
        // is checked before the call.
        List<EntityArea> enArea = daoArea.selectAreaByMutile(parentCode,code, name);
        return entityListToSingle(enArea);
    }
    /**
     * 查询所有的省份对象集。
     * @return 省份对象集。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectAllProvince() throws DAOException {
        List<EntityArea> enArea = daoArea.selectAllProvince();
        return entityListToSingle(enArea);
    }
    /**
     * 查询所有的省份的LinkHashMap集合。
     * @return 省份的LinkHashMap集合。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public LinkedHashMap<String,String> selectAllProvinceMap() throws DAOException {
        // List and Map variants share the DAO query; the Map variant keeps the DAO's row order
        // through LinkedHashMap.
        List<EntityArea> areas = daoArea.selectAllProvince();
        return ListEntityToMap(areas);
    }
    /**
     * 查询所有的地级市对象集。
     * @return 地级市对象集。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectAllCity() throws DAOException {
        List<EntityArea> enArea = daoArea.selectAllCity();
        return entityListToSingle(enArea);
    }
    /**
     * 查询所有的地级市的LinkHashMap集合。
     * @return 地级市的LinkHashMap集合。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public LinkedHashMap<String,String> selectAllCityMap() throws DAOException {
        List<EntityArea> areas = daoArea.selectAllCity();
        return ListEntityToMap(areas);
    }
    /**
     * 查询所有的区县镇对象集。
     * @return 区县镇对象集。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectAllCounty() throws DAOException {
        List<EntityArea> enArea = daoArea.selectAllCounty();
        return entityListToSingle(enArea);
    }
    /**
     * 查询所有的区县镇的LinkHashMap集合。
     * @return 区县镇的LinkHashMap集合。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public LinkedHashMap<String,String> selectAllCountyMap() throws DAOException {
        List<EntityArea> areas = daoArea.selectAllCounty();
        return ListEntityToMap(areas);
    }
    /**
     * 查询指定编号的所有区县镇对象集。
     * @param fncode 父结点编号（省份或者地级市的编号）。
     * @return 区县镇对象集。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectCountyByNCode(String fncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(fncode, "区域编码不能为空！");
        // Uses the selectAllCounty overload that takes a parent code; the parameterless form is
        // used by selectAllCounty above.
        List<EntityArea> area = daoArea.selectAllCounty(fncode);
        return entityListToSingle(area);
    }
    /**
     * 查询指定编号的所有区县镇的LinkHashMap集合。
     * @param fncode 父结点编号（省份或者地级市的编号）。
     * @return 区县镇的LinkHashMap集合。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public LinkedHashMap<String,String> selectCountyByNCodeMap(String fncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(fncode, "区域编码不能为空！");
        List<EntityArea> areas = daoArea.selectAllCounty(fncode);
        return ListEntityToMap(areas);
    }
    /**
     * 查询下一级区域对象集。
     * @param fncode 父结点编号。
     * @return 下一级区域对象集。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectChild(String fncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(fncode, "区域编码不能为空！");
        List<EntityArea> enArea = daoArea.selectAreaByParentNCode(fncode);
        return entityListToSingle(enArea);
    }
    /**
     * 查询下一级区域的LinkHashMap集合。
     * @param fncode 父结点编号。
     * @return 下一级区域的LinkHashMap集合。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public LinkedHashMap<String,String> selectChildMap(String fncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(fncode, "区域编码不能为空！");
        List<EntityArea> areas = daoArea.selectAreaByParentNCode(fncode);
        return ListEntityToMap(areas);
    }
    /**
     * 查询所有下级区域对象集。
     * @param fncode 上级区域编号。
     * @return 下级区域对象集。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public List<SingleArea> selectAllChild(String fncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(fncode, "区域编码不能为空！");
        // Passes true to selectChildList, whereas selectChild calls selectAreaByParentNCode; the
        // two methods differ here only in which DAO method they call.
        List<EntityArea> enArea = daoArea.selectChildList(fncode, true);
        return entityListToSingle(enArea);
    }
    /**
     * 查询所有下级区域的LinkHashMap集合。
     * @param fncode 上级区域编号。
     * @return 下级区域的LinkHashMap集合。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public LinkedHashMap<String,String> selectAllChildMap(String fncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(fncode, "区域编码不能为空！");
        List<EntityArea> areas = daoArea.selectChildList(fncode, true);
        return ListEntityToMap(areas);
    }
    
    @Override
    public List<SingleArea> selectByCondition(ConditionGroup tempQuery, OrderGroup tempOrder) throws DAOException {
        // Both groups are translated from MappingList names to column names before the DAO sees
        // them, and a fresh EntityArea is handed to the DAO alongside them.
        ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);
        List<EntityArea> enArea = daoArea.selectByCondition(new EntityArea(), clsQuery, clsOrder);
        return entityListToSingle(enArea);
    }
    
    public LinkedHashMap<String,String> selectByConditionMap(ConditionGroup tempQuery, OrderGroup tempOrder) throws DAOException {
        ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);
        // Unlike selectByCondition, this passes the SingleArea from getDataObject() to the DAO
        // instead of an EntityArea.
        List<EntityArea> areas = daoArea.selectByCondition(getDataObject(), clsQuery, clsOrder);
        return ListEntityToMap(areas);
    }
    
    @Override
    public List<SingleArea> selectByConditionAndPage(int page, int pagecount,ConditionGroup tempQuery, OrderGroup tempOrder) throws DAOException {
        ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);
        // page and pagecount go to the DAO unchanged; no range check is done here.
        List<EntityArea> enArea = daoArea.selectByConditionAndPage(page, pagecount, new EntityArea(), clsQuery, clsOrder);
        return entityListToSingle(enArea);
    }
    
    public LinkedHashMap<String,String> selectByConditionAndPageMap(int page, int pagecount,ConditionGroup tempQuery, OrderGroup tempOrder) throws DAOException {
        ConditionGroup clsQuery = exchangeMappingToField(tempQuery);
        OrderGroup clsOrder = exchangeMappingToField(tempOrder);
        List<EntityArea> areas = daoArea.selectByConditionAndPage(page, pagecount, getDataObject(), clsQuery, clsOrder);
        return ListEntityToMap(areas);
    }
    /**
     * 根据区域编号判断所查询的编号是否是省份。
     * @param ncode 区域编号。
     * @return 
     * <br>　　true　:该编号确为省份编码。
     * <br>　　false :该编号不为省份编码。
     * @exception java.lang.NullPointerException 当需要查询的编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public boolean isProvince(String ncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(ncode, "区域编码不能为空！");
        return daoArea.isProvince(ncode);
    }
    /**
     * 根据区域编号判断所查询的编号是否是地级市。
     * @return 
     * <br>　　true　:该编号为地级市。
     * <br>　　false :该编号不为地级市。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public boolean isCity(String ncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(ncode, "区域编码不能为空！");
        return daoArea.isCity(ncode);
    }
    /**
     * 根据区域编号判断所查询的编号是否是区县镇。
     * @return 
     * <br>　　true　:该编号为区县镇。
     * <br>　　false :该编号不为区县镇。
     * @exception java.lang.NullPointerException 当需要查询的地址编号为空时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 当传递的是长度0的空或空串将触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public boolean isCounty(String ncode) throws DAOException,NullPointerException,IllegalArgumentException {
        assertStringValid(ncode, "区域编码不能为空！");
        return daoArea.isCounty(ncode);
    }
    /**
     * 判断所查询的地址编号，是否真实有效，即系统中是否真实存在数据。   
     * @param ncode 需要判断的地址编码
     * @return 
     * <br>　　true　:属于系统内有效。
     * <br>　　false :属于系统内无效。
     */
    public boolean isValidAreaCode(String ncode){
        // No argument assertion here, unlike the other checks: null or "" goes straight to the
        // DAO.
        return daoArea.isValidAreaCode(ncode);
    }
    
    /**
     * 根据区域编号修改地址对象。
     * @param ncode 需要修改的区域编号
     * @param clsArea 需要修改的地址对象，不能为空
     * @return 
     * <br>　　true　:修改成功。
     * <br>　　false :修改失败。
     * @exception java.lang.NullPointerException 当需要修改的地址对象为空或者为""时，将触发此异常。
     * @exception java.lang.IllegalArgumentException 
     * <br>　　1.当传递的是长度0的空或空串将触发此异常。
     * <br>　　2.当修改的对象为空时，触发此异常。
     * @exception com.obdarix.assembly.basic.appexception.DAOException 创建与数据库链接时发生异常或进行SQL语句操作时发生异常。
     */
    public boolean update(String ncode,SingleArea clsArea) throws DAOException,NullPointerException,IllegalArgumentException{
        // ncode picks the row to overwrite, while clsArea.getNcode() is the code checked by
        // isEquals; the two are not compared with each other.
        assertStringValid(ncode, "区域编码不能为空！");
        assertNotNull(clsArea, "修改内容的区域对象不能为空！");
        // As in add, a fncode of "000000" skips both parent checks; otherwise a missing parent or
        // a failed isEquals returns false before anything is written. A null fncode throws
        // NullPointerException.
        if(!clsArea.getFncode().equals("000000")){
            if(!daoArea.isExistByNCode(clsArea.getFncode())){
                return false;
            }
        }
        if(!clsArea.getFncode().equals("000000")){
            if(!daoArea.isEquals(clsArea.getNcode(), clsArea.getFncode())){
                return false;
            }
        }
        // singleToEntity copies six fields, so fullname is not part of the written row.
        return daoArea.modifyByNcode(singleToEntity(clsArea), ncode);
    }
    
    /**
     * A null list gives null, an empty list an empty map. Keys are ncode and values name, in list
     * order; if two rows share an ncode the later name replaces the earlier one, but the key keeps
     * its first position.
     */
    private LinkedHashMap<String, String> ListEntityToMap(List<EntityArea> areas) {
        LinkedHashMap<String, String> rmap = null;
        if(areas!=null){
            rmap = new LinkedHashMap<String,String>();
            for(EntityArea area:areas){
                rmap.put(area.getNcode(), area.getName());
            }
            return rmap;
        }
        return rmap;
    }

    /**
     * Copies the six shared fields; EntityArea.fullname is not copied. null in, null out.
     */
    private SingleArea entityToSingle(EntityArea enArea){
        if(enArea == null){
            return null;
        }
        SingleArea snArea = new SingleArea();
        snArea.setNcode(enArea.getNcode());            
        snArea.setName(enArea.getName());            
        snArea.setLetter(enArea.getLetter());        
        snArea.setCcode(enArea.getCcode());            
        snArea.setOrder1(enArea.getOrder1());            
        snArea.setFncode(enArea.getFncode());
        return snArea;
    }
    /**
     * Reverse of entityToSingle over the same six fields; fullname stays null on the new entity.
     */
    private EntityArea singleToEntity(SingleArea snArea){
        if(snArea == null){
            return null;
        }
        EntityArea enArea = new EntityArea();
        
        enArea.setNcode(snArea.getNcode());            
        enArea.setName(snArea.getName());            
        enArea.setLetter(snArea.getLetter());        
        enArea.setCcode(snArea.getCcode());            
        enArea.setOrder1(snArea.getOrder1());            
        enArea.setFncode(snArea.getFncode());
        
        return enArea;
    }
    
    /**
     * A null list gives null rather than an empty list; null elements become null entries.
     */
    private List<SingleArea> entityListToSingle(List<EntityArea> enArea){
        if(enArea == null){
            return null;
        }
        List<SingleArea> snArea = new ArrayList<SingleArea>();
        for (EntityArea ea : enArea) {
            snArea.add(entityToSingle(ea));
        }
        return snArea;
    }
    
     /**
     * 根据地区名称和父节点查询地区ID
     * @param name 地区名称
     * @param fncode 父节点ID
     * @return 
     * <br>　　地区ID  :查询到的地区ID。
     * <br>　　null :查询到的数据为空。
     */
    public String getFncodeByName(String name,String fncode){
        // Passed straight to the DAO without argument checks.
        return daoArea.getFncodeByName(name,fncode);
    }
    
    public String getNcodeByNameAndFncode(String name,String fncode){
        return daoArea.getNcodeByNameAndFncode(name, fncode);
    }
    
    /**
     * Delegates directly; the map's keys and values are whatever the DAO builds.
     */
    public HashMap<String,String> searchListAll(){
        return daoArea.searchListAll();
    }
    /**
     * 测试方法
     */
    public static void main(String[] args) {
        // Prints the full name for a sample code with an empty separator, so each "-" is removed
        // and the names run together.
        ServiceArea service = new ServiceArea();
        System.out.println(service.getFullAreaNameByNCode("410185",""));
    }
}
