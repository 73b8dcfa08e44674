/*
 * Reads and writes rows of the role–permission link table, where one role can hold many permission
 * IDs within an application. Each method builds parameterized SQL from the table name taken in the
 * constructor and the column names in EntityRolePermission.FieldList. It then passes that SQL,
 * with an Object array, to the inherited executeUpdate, executeSelect or isExistBySql. Inserts
 * take their SQL from an EntityRolePermission instance instead. Argument checks run first, so a
 * failing check stops the call before any SQL runs, and the only state kept across calls is the
 * table name.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataHandle;
import com.obdarix.assembly.basic.sqlstring.EntitySql;
import com.obdarix.assembly.commonmodule.permission.EntityRolePermission.FieldList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 对权限和角色关联表的数据操作，角色可以有多个权限
 * 角色权限是多对多关系
 */
public class DAORolePermission extends DataHandle{

    /** 数据库表名称   */
    private String tablename;

    /**
     * Takes the table name from the entity class, which joins the DBConfig prefix to
     * "role_permission", so the SQL built here and the entity's own insert SQL target the same
     * table.
     */
    public DAORolePermission(){
        tablename = EntityRolePermission.s_tableName;
    }

    /**
     * 增加一条权限和角色关联信息。
     *
     * @param application 应用ID。
     * @param roleId 角色ID。
     * @param permisionId 权限ID。
     * @return true 成功，false 失败。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 参数无效。
     * @throws DAOException 数据库操作失败。
     */
    public boolean add(String application,String roleId,String permisionId) throws NullPointerException,IllegalArgumentException,DAOException{

        // Only the permission ID is checked here; application and role ID go into the entity as
        // given.
        assertStringValid(permisionId,"\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");

        EntityRolePermission enRL = new EntityRolePermission(application,roleId,permisionId);
        // The insert statement is produced by the entity from its three fields, so this class
        // builds no insert SQL of its own.
        EntitySql objSql = enRL.getInsertIntoSql();
        int irtn = executeUpdate(objSql);

        // True only when the database reports at least one inserted row; a count of 0 gives false.
        return irtn > 0 ? true : false;
    }

    /**
     * 批量增加权限角色关联信息，permissionIdSet中为权限编号。
     *
     * @param application 应用ID。
     * @param roleId 角色ID。
     * @param permissionIdSet 权限编号集合。
     * @return 记录添加个数。
     * @throws NullPointerException 参数为空异常。
     * @throws DAOException 数据库操作异常。
     */
    public int batchAdd(String application, String roleId, Set<String> permissionIdSet) throws NullPointerException, DAOException {

        // A null set fails here before any insert; an empty set runs no SQL and returns 0.
        assertNotNull(permissionIdSet);
        int iCount = 0;
        for ( String key : permissionIdSet ) {
            // The count grows once per element before its insert runs, and the row count from
            // executeUpdate is not read. The result therefore equals the set size whenever every
            // insert returns normally; for example {"p1","p2"} gives 2.
            ++iCount;
            EntityRolePermission enRL = new EntityRolePermission(application, roleId, key);
            EntitySql objSql = enRL.getInsertIntoSql();
            // Each element gets its own insert statement, run in the set's iteration order.
            executeUpdate(objSql);
        }

        return iCount;
    }

    /**
     * 删除权限编号及其子孙节点（以该编号加分隔符为前缀）的权限角色关联记录。
     *
     * @param application 应用ID。
     * @param permissionId 权限编号。
     * @return true 操作成功，false 没有记录被修改。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 无效参数。
     * @throws DAOException 数据库操作失败。
     */
    public boolean deleteByPermissionId (String application,String permissionId) throws NullPointerException,IllegalArgumentException,DAOException{

        assertStringValid(permissionId,"\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");

        // Removes the permission and every permission whose ID starts with it plus the separator.
        String delByNoSql = new StringBuilder("delete from ")
                .append(tablename)
                .append(" where (")
                .append(FieldList.permissionId.getValue())
                .append(" = ? or ")
                .append(FieldList.permissionId.getValue())
                .append(" like ?) and ")
                .append(FieldList.application.getValue())
                .append(" = ?")
                .toString();

        // Example: "A.b" matches "A.b" and "A.b.c" but not "A.bc". Parameters follow placeholder
        // order: ID, pattern, then application.
        Object[] param = new Object[]{permissionId,permissionId+SinglePermission.ID_SEPARATOR+"%",application};
        // False only means no row matched, for example when no role in this application held the
        // permission; it is not an error.
        int num = executeUpdate(delByNoSql,param);
        if( num < 1 ){
            return false;
        }

        return true;
    }
    
    /**
    * 删除关联表中角色ID所有的权限记录
    * @param application 应用ID。
    * @param roleId 角色ID。
    * @return true:表示所有的记录删除成功;false:表示没有此角色的对应的权限记录
    * @throws DAOException 数据库操作异常。
    * @throws NullPointerException 参数为空异常。
    * @throws IllegalArgumentException 传递的参数无效。
    */
    public boolean deleteByRoleId ( String application,String roleId ) throws DAOException,NullPointerException,IllegalArgumentException {

        // Both keys are required because the delete is scoped to one role within one application.
        assertStringValid(roleId,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        assertStringValid(application,"\u5e94\u7528ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");

        String delSql = new StringBuilder("delete from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.application.getValue())
                .append("=? and ")
                .append(FieldList.roleId.getValue())
                .append("=? ")
                .toString();

        // Application comes first and role ID second, matching the placeholder order above.
        Object[] param ={application,roleId};
        int num = executeUpdate(delSql,param);
        if( num >= 1 ){
            return true;
        }else{
            return false;
        }

    }
    
    /**
     * 删除某权限和系统中某一角色的对应记录
     * @param  permisionId 权限编码。
     * @param  application 应用ID。
     * @param  roleId 角色编号。
     * @return true 删除成功，false 操作失败，实际没有记录被删除。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 传递的参数无效。
     * @throws DAOException 数据库操作失败。
     */
    public boolean deleteByPermissionIdAndRoleId( String permisionId,String application,String roleId ) throws NullPointerException,IllegalArgumentException,DAOException{

        // Only the permission and role IDs are checked; application is bound as given.
        assertStringValid(permisionId,"\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");
        assertStringValid(roleId,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");

        String delSql = new StringBuilder("delete from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.permissionId.getValue())
                .append("=? and ")
                .append(FieldList.roleId.getValue())
                .append("=? and ")
                .append(FieldList.application.getValue())
                .append("=? ")
                .toString();

        // The array order (permission, role, application) matches the three placeholders; swapping
        // it would compare values against the wrong columns.
        Object[] param = {permisionId , roleId , application};
        int num = executeUpdate(delSql,param);
        if( num >= 1 ){
            return true;
        }else{
            return false;
        }

    }
    
    /**
     * 删除某角色的子孙节点角色与权限关联记录。
     * @param roleId 角色编号。
     * @param application 应用ID。
     * @return true 删除成功，false 删除失败。
     */
    public boolean deletePosterityByRoleId(String application,String roleId){

        String delSql = new StringBuilder("delete from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.roleId.getValue())
                .append(" like ? and ")
                .append(FieldList.application.getValue())
                .append("=? ")
                .toString();

        // In SQL LIKE each '_' matches exactly one character, so this pattern matches IDs that
        // start with roleId and are at least two characters longer, never the role itself.
        // Example: for "01", rows for "0101" and "01020" match, while rows for "01" and "011" do
        // not.
        Object[] param = {roleId+"__%",application};
        int num = executeUpdate(delSql,param);
        if( num >= 1 ){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * 删除该角色及其子孙节点角色的所有权限关联记录。
     * @param roleId 角色编号。
     * @param application 应用ID。
     * @return true 删除成功，false 删除失败。
     */
    public boolean deleteAllByRoleId(String application,String roleId){

        String delSql = new StringBuilder("delete from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.roleId.getValue())
                .append(" like ? and ")
                .append(FieldList.application.getValue())
                .append("=? ")
                .toString();

        // The '%' suffix matches roleId itself and any longer ID starting with it, so this covers
        // the role's own rows plus what deletePosterityByRoleId removes. For "01", rows for "01",
        // "011" and "0101" all go.
        Object[] param = {roleId+"%",application};
        int num = executeUpdate(delSql,param);
        if( num >= 1 ){
            return true;
        }else{
            return false;
        }
    }
  
    /**
     * 修改权限的关联角色表中的权限编号。
     *
     * @param oldPermissionId 原权限编码。
     * @param newPermissionId 新权限编码。
     * @return true 修改成功，false 实际没有记录被修改。
     * @throws NullPointerException 传入的参数为null。
     * @throws IllegalArgumentException 传递的参数无效。
     * @throws DAOException 数据库操作失败。
     */
    public boolean replacePermissionId( String oldPermissionId,String newPermissionId ) throws NullPointerException,IllegalArgumentException,DAOException{

        assertStringValid(oldPermissionId,"\u539f\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");
        assertStringValid(newPermissionId,"\u65b0\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");


        // The where clause tests only the old permission ID, with no application condition, so the
        // rename reaches matching rows of every application.
        String updSql = new StringBuilder("update ")
                .append(tablename).
                append("  set ")
                .append(FieldList.permissionId.getValue())
                .append(" = ? ")
                .append("where ")
                .append(FieldList.permissionId.getValue())
                .append(" = ?")
                .toString();

        // The new ID comes first because the set placeholder precedes the where placeholder.
        Object[] param = new Object[]{newPermissionId,oldPermissionId};

        int num = executeUpdate(updSql,param);
        // False means no row held the old ID.
        if( num < 1 ){
            return false;
        }

        return true;
    }
    
    /**
     * 根据应用ID获得权限角色关联记录，按照角色ID排序。
     * @param application 应用ID。
     * @return 成功记录列表，失败或无记录时为 null。
     * @throws DAOException 数据库操作失败。
     */
    public List<EntityRolePermission> select(String application) throws DAOException{

        // Rows are ordered by role ID ascending, so the rows of one role sit next to each other in
        // the list.
        String sql = new StringBuilder("select * from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.application.getValue())
                .append("=? order by ")
                .append(FieldList.roleId.getValue())
                .append(" asc ")
                .toString();

        Object[] param = new Object[]{application};
        List<EntityRolePermission> hashData = executeSelect(sql,param,EntityRolePermission.class);

        // An empty result becomes null, so callers must test for null rather than for an empty
        // list.
        if( hashData == null || hashData.isEmpty() ){
            return null;
        }
        
        return hashData;
    }

    /**
     * 获得所有权限角色对应信息。
     *
     * @return  权限角色关联记录列表，失败或无记录时为null。
     * @throws DAOException 可能会抛出数据库异常。
     */
    public List<EntityRolePermission> select() throws DAOException{

        String sql = new StringBuilder("select * from ")
                .append(tablename)
                .append(" order by ")
                .append(FieldList.roleId.getValue())
                .append(" asc ")
                .toString();

        // The SQL has no placeholders, so an empty parameter array is passed.
        Object[] param = {};
        
        List<EntityRolePermission> hashData = executeSelect(sql,param,EntityRolePermission.class);

        if( hashData == null || hashData.isEmpty() ){
            return null;
        }

        return hashData;
    }
    
    /**
     * 获得角色对应的权限编号集合。
     * @param application 应用ID。
     * @param roleId 角色ID。
     * @return 成功：返回该角色对应的权限编号集合，失败：null。
     * @throws DAOException 数据库操作失败，抛出该异常。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 传递的参数无效。
     */
    public Set<String> selectByRoleId(String application,String roleId) throws DAOException,NullPointerException,IllegalArgumentException{

        assertStringValid(roleId,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        assertStringValid(application,"\u5e94\u7528\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff01");

        String selColSql = new StringBuilder("select * from ")
                .append(" ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.application.getValue())
                .append("=? and ")
                .append(FieldList.roleId.getValue())
                .append("=? order by ")
                .append(FieldList.permissionId.getValue())
                .toString();

        Object[] param = {application,roleId};

        List<EntityRolePermission> listMap = executeSelect(selColSql,param,EntityRolePermission.class);
        // Only a null result from executeSelect gives null here; an empty list yields an empty
        // set, unlike the two list-returning selects.
        if( listMap == null ){
            return null;
        }
        // Collecting into a set drops repeated permission IDs, for example when two rows carry the
        // same permission ID.
        Set<String> map = new HashSet<>();
        for ( EntityRolePermission en : listMap ) {
            if( !map.contains(en.getPermissionId()) )
                map.add(en.getPermissionId());
        }

        return map;
    }

    /**
     * 获得角色集合映射的权限编号。
     *
     * @param application 应用ID。
     * @param roleIds 角色ID集合。
     * @return 成功返回权限编号集合，失败null。
     * @throws DAOException 数据库操作失败。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 角色ID集合为空或含无效角色ID。
     */
    public Set<String> selectByRoleIdSet(String application, Set<String> roleIds) throws DAOException,NullPointerException,IllegalArgumentException{

        // A null set fails in assertNotNull, and an empty set is rejected just below, before any
        // SQL is built.
        assertNotNull(roleIds,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");

        int roleCount = roleIds.size();
        if( roleCount <= 0 ){
            throw new IllegalArgumentException("\u89d2\u8272ID\u5217\u8868\u4e2a\u6570\u4e3a0\uff01");
        }

        // One slot for each role ID plus a final slot for the application, matching the
        // placeholder order of the SQL below.
        Object[] param = new Object[roleCount+1];
        StringBuffer sbuf = new StringBuffer();
        int i = 0;
        // Each role appends ",?" and fills the next slot. For roles {"r1","r2","r3"} the buffer
        // becomes ",?,?,?" and param holds r1, r2, r3 in the first three slots. Set iteration
        // order decides which role fills which slot, which does not matter inside IN.
        for(String rd:roleIds){
            assertStringValid(rd,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            sbuf.append(",?");
            param[i++]=rd;
        }
        // After the loop i equals roleCount, so the application lands in the last slot, which
        // matches the final placeholder.
        param[i]=application;

        // substring(1) drops the leading comma, turning ",?,?,?" into "?,?,?" inside the IN list.
        String selColSql = new StringBuilder("select * from ")
                .append(" ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.roleId.getValue())
                .append(" in (")
                .append(sbuf.toString().substring(1))
                .append(") and ")
                .append(FieldList.application.getValue())
                .append("=? order by ")
                .append(FieldList.permissionId.getValue())
                .toString();

        List<EntityRolePermission> listMap = executeSelect(selColSql,param,EntityRolePermission.class);
        if( listMap == null ){
            return null;
        }

        // A permission ID shared by several roles appears once, so the result is the union of the
        // roles' permissions.
        Set<String> limitIdSet = new HashSet<>();
        for ( EntityRolePermission en : listMap ) {
            if( !limitIdSet.contains(en.getPermissionId()) )
                limitIdSet.add(en.getPermissionId());
        }

        return limitIdSet;
    }

    /**
     * 判断是否存在角色。
     * @param  application 应用名
     * @param roleId 角色ID。
     * @return 若存在,返回true。
     * @throws DAOException 数据库操作失败，抛出该异常。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 传递的参数无效。
     */
    public boolean isExistRole(String application,String roleId) throws DAOException,NullPointerException,IllegalArgumentException{

        assertStringValid(roleId,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        assertStringValid(application,"\u5e94\u7528\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff01");

        // The count query and its two parameters go to the inherited isExistBySql, which supplies
        // the boolean result.
        String existByIdSql = new StringBuilder("select count(*) from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.roleId.getValue())
                .append("=? and ")
                .append(FieldList.application.getValue())
                .append("=?")
                .toString();

        Object[] param = new Object[]{roleId,application};
        
        return isExistBySql(existByIdSql,param);
    }
    /**
     * 判断权限编号是否被引用过。
     * @param  permisionId 权限编码。
     * @return 若存在,返回true。
     * @throws DAOException 数据库操作失败，抛出该异常。
     * @throws NullPointerException 参数为空异常。
     * @throws IllegalArgumentException 传递的参数无效。
     */
    public boolean isExistLimit(String permisionId) throws NullPointerException,IllegalArgumentException,DAOException{

        assertStringValid(permisionId,"\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");

        // Matches the permission ID across all roles and applications, so any single link row
        // makes it count as referenced.
        String existByIdSql = new StringBuilder("select count(*) from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.permissionId.getValue())
                .append("=?")
                .toString();

        Object[] param = new Object[]{permisionId};
 
        return isExistBySql(existByIdSql,param);
    }

    /**
     * 判断关联表中是否已经存在(permisionId，application，roleId)的记录。
     * @param  permisionId 权限编码。
     * @param  application 应用ID。
     * @param roleId 角色ID。
     * @return true 存在，false 不存在。
     **/
    public boolean isExistPermissionAndRole(String permisionId,String application, String roleId) throws NullPointerException,IllegalArgumentException,DAOException{

        assertStringValid(permisionId,"\u6743\u9650\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a!");
        assertStringValid(roleId,"\u89d2\u8272ID\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        assertStringValid(application,"\u5e94\u7528\u540d\u4e0d\u80fd\u4e3a\u7a7a\uff01");


        // All three columns must match, so this checks the exact triple that add would insert.
        String existByNoSql = new StringBuilder("select count(*) from ")
                .append(tablename)
                .append(" where ")
                .append(FieldList.permissionId.getValue())
                .append("=? and ")
                .append(FieldList.application.getValue())
                .append(" = ? and ")
                .append(FieldList.roleId.getValue())
                .append(" = ?")
                .toString();

        Object[] param = new Object[]{permisionId,application,roleId};

        return isExistBySql(existByNoSql,param);
    }
}
