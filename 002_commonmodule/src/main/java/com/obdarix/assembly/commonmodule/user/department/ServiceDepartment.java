/*
 * Gives callers a department API that works on SingleDepartment objects and hides EntityDepartment
 * and the DAO. Every call converts between the two types field by field and delegates to one DAO
 * instance that the service owns. Query methods first pass conditions and orders through the
 * inherited exchangeMappingToField, which uses getMappingValueById and MappingList to turn
 * caller-side ids into column names. List reads return null instead of an empty list.
 */
package com.obdarix.assembly.commonmodule.user.department;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.ArrayList;
import java.util.List;

public class ServiceDepartment extends DataService
        implements IQueryResolve
{
    //region 枚举
    /**
    *  @作用:    控制器分页中使用的映射字符
    */
    public enum MappingList
    {
        /**
         * Each mapping id resolves to the column name defined in EntityDepartment.FieldList, so a
         * column renamed there carries over here.
         */
        userid(EntityDepartment.FieldList.userid.getValue()),
        departmentno(EntityDepartment.FieldList.departmentno.getValue()),
        departmentname(EntityDepartment.FieldList.departmentname.getValue()),
        job(EntityDepartment.FieldList.job.getValue()),
        positional(EntityDepartment.FieldList.positional.getValue()),
        ischarge(EntityDepartment.FieldList.ischarge.getValue());

        private String value;
        /**
        * 构造方法
        *
        * @param value : 对应的字段名称
        */
        private MappingList(String value)
        {
            this.value = value;
        }
        /**
        * 获取成员值
        *
        * @return 对应的字段名称
        */
        protected String getValue() { return this.value; }
    }
    //endregion

    //region 成员变量
    private DAODepartment g_dao; //访问数据库的对象
    
    //endregion

    // region 初始化

    /**
     * @作用: 按映射名称获取字段名
     * @参数: 映射名称
     * @返回: 映射值
     */
    @Override
    public String getMappingValueById(String mappingId)
    {
        // Enum.valueOf needs the exact constant name, case included: an unknown id throws
        // IllegalArgumentException and a null id throws NullPointerException.
        return MappingList.valueOf(mappingId).getValue();
    }
    
    /**
     * @作用: 构造方法
     */
    public ServiceDepartment()
    {
        super();

        this.g_dao = new DAODepartment();
    }
    // endregion

    //region 添加/修改
    
    public boolean add(SingleDepartment single, String userId)
    {
        EntityDepartment cls = singleToEntiy(single);
        // The userId argument replaces any userid already in single.
        cls.setUserid(userId);

        boolean flag = g_dao.add(cls);
        // The id is written back to the caller's object whether the insert succeeded or not.
        single.setUserid(userId); //回写人员ID

        return flag;
    }
    
    public boolean add(List<SingleDepartment> list, String userId)
    {
        if(list == null || list.isEmpty())
        {
            return false;
        }

        boolean flag = false;
        for(SingleDepartment cls : list)
        {
            // The id is set on the caller's own objects, so each list item is changed in place
            // before it is converted.
            cls.setUserid(userId);
            // flag is overwritten on each pass, so only the last insert decides the result; for
            // example, results ok, fail, ok return true.
            flag = g_dao.add(singleToEntiy(cls));
        }

        return flag;
    }
    
    public boolean modify(String userid, String departmentno, SingleDepartment single)
    {
        // userid and departmentno pick the row to change, and the fields converted from single
        // form the new values.
        EntityDepartment entity = singleToEntiy(single);
        boolean flag = g_dao.modify(userid, departmentno, entity);

        return flag;
    }
    
    /**
     * @作用: 按人员ID和部门编号删除
     * @参数: userid : 人员ID
     * @参数: departmentno : 部门编号
     * @返回: 是否删除了记录
     */
    public boolean delete(String userid, String departmentno)
    {
        return g_dao.delete(userid, departmentno);
    }

    /**
     * @作用: 通过人员ID来删除
     * @参数: userid : 人员ID主键
     * @返回: 是否删除了记录
     */
    public boolean deleteByUserId(String userid)
    {
        return g_dao.deleteByUserId(userid);
    }
    //endregion

    //region
    //按键值选择
    
    public SingleDepartment selectByUserIdAndDepartNo(String userid, String departmentno)
    {
        EntityDepartment cls = g_dao.selectByUserIdAndDepartNo(userid, departmentno);

        if(cls == null)
        {
            return null;
        }

        return entityToSingle(cls);
    }

    public List<SingleDepartment> selectByUserId(String userid)
    {
        List<EntityDepartment> listEntity = g_dao.selectByUserId(userid);

        if(listEntity == null || listEntity.isEmpty())
        {
            return null;
        }

        List<SingleDepartment> listData = new ArrayList<>();
        for(EntityDepartment cls : listEntity)
        {
            listData.add(entityToSingle(cls));
        }

        return listData;
    }

    // endregion

    //region 查询内容
    /**
    * @作用:  新建数据对象
    * @return 数据对象
    */
    @Override
    public SingleDepartment getDataObject()
    {
        return new SingleDepartment();
    }
    
    public List<SingleDepartment> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder)  throws DAOException
    {
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        OrderGroup tempOrder = exchangeMappingToField(clsOrder);
        
        // Passing 0 and 0 makes the DAO use its unpaged branch, so every matching row is read.
        List<EntityDepartment> listDepart = g_dao.selectByConditionAndPage(0, 0, tempQuery, tempOrder);

        if(listDepart == null || listDepart.isEmpty())
        {
            return null;
        }

        List<SingleDepartment> listSingle = new ArrayList<>();
        for (EntityDepartment cls : listDepart)
        {
            listSingle.add(entityToSingle(cls));
        }
            
        return listSingle;
    }
    
    public List<SingleDepartment> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder)
    {
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        OrderGroup tempOrder = exchangeMappingToField(clsOrder);
        // Only page 0 is raised to 1; for example, 0 and 0 become 1 and 0, which then takes the
        // DAO's paged branch, while negative pages pass through unchanged.
        if(page == 0) page = 1;

        List<EntityDepartment> listValue = g_dao.selectByConditionAndPage(page, pagecount, tempQuery, tempOrder);
        if(listValue == null || listValue.isEmpty())
        {
            return null;
        }

        List<SingleDepartment> listSingle = new ArrayList<>();
        for (EntityDepartment cls : listValue)
        {
            listSingle.add(entityToSingle(cls));
        }

        return listSingle;
    }
    
    public int getTotalCount(ConditionGroup clsQuery) throws DAOException
    {
        // Only the conditions are mapped, because counting takes no order group.
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        return g_dao.getTotalCount(tempQuery);
    }
    //endregion

    //region 类型的数据转换
    private EntityDepartment singleToEntiy(SingleDepartment single)
    {
        // Copies all six fields one to one; entityToSingle does the reverse, so a field added to
        // one type must be added to both methods.
        EntityDepartment cls = new EntityDepartment();

        cls.setUserid(single.getUserid());
        cls.setDepartmentno(single.getDepartmentno());
        cls.setDepartmentname(single.getDepartmentname());
        cls.setJob(single.getJob());
        cls.setPositional(single.getPositional());
        cls.setIscharge(single.getIscharge());
        return cls;
    }

    private SingleDepartment entityToSingle(EntityDepartment cls)
    {
        SingleDepartment single = new SingleDepartment();

        single.setUserid(cls.getUserid());
        single.setDepartmentno(cls.getDepartmentno());
        single.setDepartmentname(cls.getDepartmentname());
        single.setJob(cls.getJob());
        single.setPositional(cls.getPositional());
        single.setIscharge(cls.getIscharge());
        return single;
    }
    //endregion

}
