/*
 * Sits between callers that use SingleSystemUser objects and page field names, and a DAOSystemUser
 * that uses EntitySystemUser rows. The service creates one DAO instance and every method goes
 * through it. add, modify, delete and batchDelete turn the DAO's affected-row count into a
 * boolean. The single-row and list lookups return a null DAO result as null and otherwise convert
 * it with entityToSingle or entityListToSingle. Condition and order groups pass through
 * exchangeMappingToField before the DAO sees them.
 */
package com.obdarix.assembly.commonmodule.systemuser;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

// 用户业务类
public class ServiceSystemUser extends DataService implements IQueryResolve {

    // 将页面字段映射到实体字段名称的枚举类
    public enum MappingList {
        /**
         * Every constant maps a page field name to the identically spelled entity field, so each
         * lookup currently returns its own name.
         */
        userId(EntitySystemUser.FieldList.userId.getValue()), realName(EntitySystemUser.FieldList.realName.getValue()),
        sex(EntitySystemUser.FieldList.sex.getValue()), unitNo(EntitySystemUser.FieldList.unitNo.getValue()),
        roleId(EntitySystemUser.FieldList.roleId.getValue()), loginName(EntitySystemUser.FieldList.loginName.getValue()),
        uPassWord(EntitySystemUser.FieldList.uPassWord.getValue()), registerTime(EntitySystemUser.FieldList.registerTime.getValue()),
        accountStatus(EntitySystemUser.FieldList.accountStatus.getValue()), loginCount(EntitySystemUser.FieldList.loginCount.getValue()),
        lastLoginTime(EntitySystemUser.FieldList.lastLoginTime.getValue()), archiveNo(EntitySystemUser.FieldList.archiveNo.getValue()),
        lastOperator(EntitySystemUser.FieldList.lastOperator.getValue()),
        lastOperatorName(EntitySystemUser.FieldList.lastOperatorName.getValue()),
        lastOperateTime(EntitySystemUser.FieldList.lastOperateTime.getValue()),
        lastOperateIp(EntitySystemUser.FieldList.lastOperateIp.getValue());

        private String value;

        private MappingList(String value) {
            this.value = value;
        }

        protected String getValue() {
            return value;
        }
    }

    /**
     * Looks the name up with Enum.valueOf, so it must match a constant exactly, case included:
     * "loginName" gives loginName, while "loginname" throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public String getMappingValueById(String mappingId) {

        return MappingList.valueOf(mappingId).getValue();
    }

    // 用户操作类
    private DAOSystemUser g_SystemUserDao = new DAOSystemUser();

    // 批量删除用户信息

    /**
     * 方法名:batchDelete 功能:批量删除用户&nbsp;<br>
     * 参数:@param userId 用户id<br>
     * 返回值：boolean<br>
     */
    public boolean batchDelete(int[] userId) {
        // 数据判空
        assertNotNull(userId, "id数组不能为空");

        // True only when the DAO reports one affected row per array element. For example, ids {5,
        // 6, 999999} with no row 999999 give a count of 2 against a length of 3, so the result is
        // false. An empty array succeeds when the DAO reports 0.
        int rtn = g_SystemUserDao.batchDelete(userId);

        if (rtn != userId.length)
            return false;
        
        return true;
    }

    // 新增用户信息

    /**
     * 方法名:add 功能:新增用户&nbsp;<br>
     * 参数:@param clsUser 用户实体类<br>
     * 返回值：boolean<br>
     * @throws IllegalArgumentException 
     * @throws DAOException 
     */
    public boolean add(SingleSystemUser clsUser) throws DAOException, IllegalArgumentException {
        // 数据判空

        if (clsUser == null) {
            throw new IllegalArgumentException("用户实体对象没有实例化");
        }

        // The new id is written into the caller's object before the login-name check, so
        // clsUser.getUserId() holds it whether add returns or throws; the tests read it back this
        // way.
        int newId = this.g_SystemUserDao.getNewId();
        clsUser.setUserId(newId);

        // A taken login name throws instead of returning false. This goes to the DAO directly, so
        // isExistLoginName's null check does not apply here.
        if (g_SystemUserDao.isExistLoginName(clsUser.getLoginName())) {
            throw new IllegalArgumentException("登录名已存在");
        }

        if (g_SystemUserDao.add(singleToEntity(clsUser)) > 0)
            return true;
        else
            return false;
    }

    // 更新用户信息

    /**
     * 方法名:modify 功能:更新用户&nbsp;<br>
     * 参数:@param userId id<br>
     * 参数:@param clsUser 用户实体类<br>
     * 返回值：boolean<br>
     */
    public boolean modify(int userId, SingleSystemUser clsUser) throws DAOException, IllegalArgumentException {

        boolean flag = false;

        if (clsUser == null) {
            throw new IllegalArgumentException("用户实体对象没实例化");
        }

        // The id argument overwrites whatever id clsUser held, which changes the caller's object.
        // False comes back when the DAO reports no affected row, as for an id that matches
        // nothing.
        clsUser.setUserId(userId);

        flag = this.g_SystemUserDao.modify(singleToEntity(clsUser)) > 0;

        return flag;
    }

    // 删除用户信息

    /**
     *
     * 方法名:delete 功能:删除用户&nbsp;<br>
     * 参数:@param userId 用户id<br>
     * 返回值：boolean<br>
     * @throws DAOException 
     */
    public boolean delete(int userId) throws DAOException {

        // False when no row was removed, e.g. for an id that is not present.
        boolean flag = this.g_SystemUserDao.delete(userId) > 0;

        return flag;
    }

    // 是否存在登录名

    /**
     * 方法名:isExistLoginName 功能:判断登录名是否存在&nbsp;<br>
     * 参数:@param loginName 登录名<br>
     * 返回值：boolean<br>
     */
    public boolean isExistLoginName(String loginName) throws DAOException, NullPointerException {
        // Only null is rejected before the DAO is reached; an empty string still goes through.
        if (loginName == null) {
            throw new NullPointerException("登陆名不能为空");
        }

        return this.g_SystemUserDao.isExistLoginName(loginName);
    }

    // 判断用户id、密码是否存在

    /**
     * 方法名:isExistPassword 功能:判断用户id、密码是否存在&nbsp;<br>
     * 参数:@param userId 用户id<br>
     * 参数:@param password 密码<br>
     * 返回值：boolean<br>
     * @throws IllegalArgumentException 
     * @throws DAOException 
     */
    public boolean isExistPassword(int userId, String password) throws DAOException, IllegalArgumentException {

        // No argument checks or conversion are done in the service.
        return this.g_SystemUserDao.isExistPassword(userId, password);
    }

    // 更新密码

    /**
     * 方法名:modifyPasswordById 功能:更新用户密码&nbsp;<br>
     * 参数:@param userId 用户id<br>
     * 参数:@param newPass 新密码<br>
     * 返回值：boolean<br>
     * @throws IllegalArgumentException 
     * @throws DAOException 
     */
    public boolean modifyPasswordById(int userId, String newPass) throws DAOException, IllegalArgumentException {

        // The DAO's boolean is returned as is; unlike modify, no entity is built and no
        // last-operator columns are written.
        return this.g_SystemUserDao.modifyPasswordById(userId, newPass);
    }

    // 用户id获取用户信息

    /**
     * 方法名:selectById 功能:用户id获取用户信息&nbsp;<br>
     * 参数:@param userId 用户id<br>
     * 返回值：clsUser<br>
     * @throws NullPointerException 
     * @throws DAOException 
     */
    public SingleSystemUser selectById(int userId) throws DAOException, NullPointerException {

        EntitySystemUser SystemUser = null;

        SystemUser = this.g_SystemUserDao.selectById(userId);

        // A missing user yields null, not an exception, so callers must check the result.
        if (SystemUser == null) {
            return null;
        }

        SingleSystemUser single = entityToSingle(SystemUser);

        return single;
    }

    // 更新最后一次登录信息

    /**
     * 方法名:modifyLoginInfomation 功能:更新最后一次登录信息&nbsp;<br>
     * 参数:@param userId 用户id<br>
     * 参数:@param lastLoginTime 最后一次登录时间<br>
     * 返回值：boolean<br>
     */
    public boolean modifyLoginInfomation(int userId, String lastLoginTime) {

        // The time string goes to the DAO unchanged, in whatever format the caller used.
        return this.g_SystemUserDao.modifyLoginInfomation(userId, lastLoginTime);
    }

    // 用户登录验证

    /**
     * 方法名:selectByLoginNameAndPwd 功能:用户登录获取用户信息&nbsp;<br>
     * 参数:@param loginName 登录名<br>
     * 参数:@param password 登录密码<br>
     * 返回值：clsUser<br>
     * @throws NullPointerException 
     * @throws DAOException 
     */
    public SingleSystemUser selectByLoginNameAndPwd(String loginName, String password) throws DAOException, NullPointerException {

        EntitySystemUser SystemUser = null;

        SystemUser = this.g_SystemUserDao.selectByLoginNameAndPwd(loginName, password);

        // Null when the DAO finds no match; neither argument is checked here.
        if (SystemUser == null)
            return null;

        SingleSystemUser single = entityToSingle(SystemUser);

        return single;
    }

    // 获取单位下的用户信息

    /**
     * 方法名:selectSystemUserListByUnitId 功能:获取用户单位下的所有用户&nbsp;<br>
     * 参数:@param unitNo 单位id<br>
     * 返回值：SystemUser List<br>
     * @throws NullPointerException 
     */
    public List<SingleSystemUser> selectSystemUserListByUnitId(String unitNo) throws NullPointerException {

        ConditionGroup cond = new ConditionGroup();
        // Builds a single condition, unitNo equal to the given value. With no order group, rows
        // come back in the DAO's order.
        cond.addForFirst(new ConditionNormal(MappingList.unitNo.getValue(), unitNo));

        return this.selectByCondition(cond, null);
    }

    /**
     * Returns a fresh empty SingleSystemUser on each call, never a shared one.
     */
    @SuppressWarnings("unchecked")
	@Override
    public SingleSystemUser getDataObject() {

        return new SingleSystemUser();
    }

    /**
     * Translates both the condition and the order group before the DAO call. A null DAO list is
     * returned as null, while an empty one becomes a new empty list.
     */
    public List<SingleSystemUser> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder) throws DAOException {
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        OrderGroup tempOrder = exchangeMappingToField(clsOrder);

        List<EntitySystemUser> listValue = this.g_SystemUserDao.selectByCondition(tempQuery, tempOrder);

        if (listValue == null) {
            return null;
        }

        List<SingleSystemUser> listSystemUser = entityListToSingle(listValue);

        return listSystemUser;
    }

    public List<SingleSystemUser> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder) {
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        OrderGroup tempOrder = exchangeMappingToField(clsOrder);

        // Page 0 is read as page 1; negative pages and the page size pass on unchecked.
        if (page == 0)
            page = 1;

        List<EntitySystemUser> listValue = this.g_SystemUserDao.selectByConditionAndPage(page, pagecount, tempQuery, tempOrder);

        if (listValue == null) {
            return null;
        }

        List<SingleSystemUser> listSystemUser = entityListToSingle(listValue);

        return listSystemUser;
    }

    public int getTotalCount(ConditionGroup clsQuery) throws DAOException {
        // Only the condition is translated, since a count has no order. The tests pass null here.
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);

        return this.g_SystemUserDao.getTotalCount(tempQuery);
    }

    /**
     * Copies the twelve plain fields one to one. It builds an OperatorInfo only when the operator
     * id is neither null nor empty; otherwise setLastOperator is never called.
     */
    public SingleSystemUser entityToSingle(EntitySystemUser cls) {
        SingleSystemUser single = new SingleSystemUser();

        single.setUserId(cls.getUserId());
        single.setRealName(cls.getRealName());
        single.setSex(cls.getSex());
        single.setUnitNo(cls.getUnitNo());
        single.setRoleId(cls.getRoleId());
        single.setLoginName(cls.getLoginName());
        single.setUPassWord(cls.getUPassWord());
        single.setRegisterTime(cls.getRegisterTime());
        single.setAccountStatus(cls.getAccountStatus());
        single.setLoginCount(cls.getLoginCount());
        single.setLastLoginTime(cls.getLastLoginTime());
        single.setArchiveNo(cls.getArchiveNo());
        if (cls.getLastOperator() != null && !"".equals(cls.getLastOperator())) {
            OperatorInfo lastOperator = new OperatorInfo(cls.getLastOperator(), cls.getLastOperatorName(), cls.getLastOperateIp());
            try {
                // Parses the time with the same pattern that singleToEntity formats with, e.g.
                // 2015-02-01 08:30:00. A ParseException is printed and swallowed, and the
                // OperatorInfo is still attached.
                lastOperator.setOperateTime(cls.getLastOperateTime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            single.setLastOperator(lastOperator);
        }
        
        return single;
    }

    /**
     * Reverses entityToSingle. The four last-operate columns are set only when an OperatorInfo
     * with a non-null operator id exists; otherwise they keep Java's default null.
     */
    public EntitySystemUser singleToEntity(SingleSystemUser single) {
        EntitySystemUser cls = new EntitySystemUser();

        cls.setUserId(single.getUserId());
        cls.setRealName(single.getRealName());
        cls.setSex(single.getSex());
        cls.setUnitNo(single.getUnitNo());
        cls.setRoleId(single.getRoleId());
        cls.setLoginName(single.getLoginName());
        cls.setUPassWord(single.getUPassWord());
        cls.setRegisterTime(single.getRegisterTime());
        cls.setAccountStatus(single.getAccountStatus());
        cls.setLoginCount(single.getLoginCount());
        cls.setLastLoginTime(single.getLastLoginTime());
        cls.setArchiveNo(single.getArchiveNo());
	    if(single.getLastOperator()!=null && single.getLastOperator().getOperator() != null){
	    	cls.setLastOperateTime(single.getLastOperator().getOperateTime("yyyy-MM-dd HH:mm:ss"));
	    	cls.setLastOperateIp(single.getLastOperator().getOperateIp());
	    	cls.setLastOperator(single.getLastOperator().getOperator());
	    	cls.setLastOperatorName(single.getLastOperator().getOperatorName());
	    }
        return cls;
    }

    /**
     * Converts in list order into a new ArrayList. A null list would fail in the loop, so callers
     * check for null first.
     */
    protected List<SingleSystemUser> entityListToSingle(List<EntitySystemUser> enList) {
        List<SingleSystemUser> snList = new ArrayList<SingleSystemUser>();

        for (EntitySystemUser en : enList) {
            snList.add(entityToSingle(en));
        }

        return snList;
    }
}
