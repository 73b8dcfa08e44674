/*
 * A console driver for a shared ServiceResolver: it registers property-to-column mappings, names a
 * main set and a primary key, then builds SQL from condition groups and prints the SQL text and
 * its parameter array. Every method works on the one static resolver, so mappings and settings
 * made by one call stay in place for later ones. main registers mappings and then builds only the
 * paged select; the select, update, insert and removal demos are not reached from main.
 */
package com.obdarix.assembly.basic.sqlstring.conditionresolver;

import com.obdarix.assembly.basic.database.ConnException;
import com.obdarix.assembly.basic.sqlstring.EntitySql;

import java.util.Arrays;
import java.util.HashMap;

public class TestResolver {

    /**
     * Shared by every method, so mappings, main set and key accumulate for the whole run unless
     * cleared.
     */
    static ServiceResolver dao = new ServiceResolver();

    public static void main(String[] args) throws ConnException {
        // Mappings and the main set must be registered before any SQL is built, since the builders
        // resolve property names through them.
        addMappingTable();
        createSelectSqlByPage();

    }

    public static void createSelectSqlByPage() throws ConnException {
        ConditionGroup con = new ConditionGroup();
        ///单一条件********
        con.addForFirst(new ConditionNormal("shengri", "1990-01-25", ConditionGroup.enumOperator.Equal));

        OrderGroup clsOrder = new OrderGroup();

        clsOrder.Add("filesno", true);
        clsOrder.Add("shengri", false);


        // The two numbers are passed as given. A null result is checked before printing, so a
        // failed build prints nothing here.
        EntitySql clsData = dao.createSelectSqlByPage(2, 3, con, clsOrder);
        if (clsData != null) {
            System.out.println("sql=" + clsData.getSql());
            System.out.println("param=" + Arrays.toString(clsData.getParameter()));
        }

    }

    public static void createSelectSql() {
        ConditionGroup con = new ConditionGroup();
        ///单一条件********
        con.addForFirst(new ConditionNormal("filesno", "user1", ConditionGroup.enumOperator.Equal));
        ///多个条件********
        con.addWithOr(new ConditionNormal("filesno", "user2", ConditionGroup.enumOperator.Equal));

        ///组加多个条件********
        ConditionGroup clsQuery = new ConditionGroup();
        // The whole OR group is added as one member of the outer group, which gives the nesting
        // before the third condition is joined.
        clsQuery.addForFirst(con);
        clsQuery.addWithOr(new ConditionNormal("accountno", "user3", ConditionGroup.enumOperator.Equal));

        // Passes null as the second argument, so no second group is supplied.
        EntitySql clsData = dao.createSelectSql(clsQuery, null);
        if (clsData != null) {
            System.out.println("sql=" + clsData.getSql());
            System.out.println("param=" + Arrays.toString(clsData.getParameter()));
        }
    }

    public static void addMappingTable() {
        dao.addMappingTable(new EntityMapping("filesno", "filesno"));
        dao.addMappingTable(new EntityMapping("realname", "field1"));
        dao.addMappingTable(new EntityMapping("xingbie", "field2"));

        // This four-argument form gives no field type, unlike the Char mappings that follow.
        dao.addMappingTable(new EntityMapping("archive", "shengri", "lysoft_people_member_archive", "field3"));
        EntityMapping clsMapping = new EntityMapping("archive", "shoujihao", "lysoft_people_member_archive", "field4", ConditionGroup.enumFiledType.Char);


        dao.addMappingTable(clsMapping);
        clsMapping = new EntityMapping("archive", "youxiang", "lysoft_people_member_archive", "field5", ConditionGroup.enumFiledType.Char);

        dao.addMappingTable(clsMapping);
        clsMapping = new EntityMapping("archive", "qq", "lysoft_people_member_archive", "field6", ConditionGroup.enumFiledType.Char);

        dao.addMappingTable(clsMapping);
        //accountno 映射到不同的表
        clsMapping = new EntityMapping("archive", "accountno", "lysoft_people_member_account", "field7", ConditionGroup.enumFiledType.Char);

        dao.addMappingTable(clsMapping);

        // accountno is registered a second time under the account set, on the same table but a
        // different field.
        clsMapping = new EntityMapping("account", "accountno", "lysoft_people_member_account", "accountfield2", ConditionGroup.enumFiledType.Char);

        dao.addMappingTable(clsMapping);

        // The main set name matches the set used for the archive mappings above.
        dao.setMainSet("archive", "lysoft_people_member_archive");///设置主表
        dao.setPrimaryKey("filesno");///设置主键
    }

    public static void createUpdateSql() {
        HashMap<String, String> listAttribute = new HashMap<>();
        listAttribute.put("realname", "张三");
        listAttribute.put("xingbie", "女");
        listAttribute.put("shengri", "1992-10-2");

        ConditionGroup con = new ConditionGroup();
        ///单一条件********
        con.addForFirst(new ConditionNormal("filesno", "user1", ConditionGroup.enumOperator.Equal));
        ///多个条件********
        con.addWithAnd(new ConditionNormal("filesno", "user2", ConditionGroup.enumOperator.Equal));

        ///组加多个条件********
        ConditionGroup clsQuery = new ConditionGroup();
        clsQuery.addForFirst(con);
        clsQuery.addWithOr(new ConditionNormal("filesno", "user3", ConditionGroup.enumOperator.Equal));


        EntitySql clsData = dao.createUpdateSql(listAttribute, clsQuery);
        if (clsData != null) {
            System.out.println("sql=" + clsData.getSql());
            System.out.println("param=" + Arrays.toString(clsData.getParameter()));
        }
        // Printed whether or not a statement came back, so the reason for a null result is still
        // shown.
        System.out.println("error::" + dao.getError());

    }

    public static void createInsertSql() {
        HashMap<String, String> listAttribute = new HashMap<>();
        listAttribute.put("realname", "张三");
        listAttribute.put("xingbie", "女");
        listAttribute.put("youxiang", "user@mail.example");
        // Replaces the main table set at startup, and because dao is static the change lasts for
        // later calls.
        dao.setMainSet("archive", "lysoft_people_archive");
        System.out.println(dao.getproMappingList().toString());
        System.out.println(listAttribute.toString());

        EntitySql clsData = dao.createInsertSql(listAttribute);
        if (clsData != null) {
            System.out.println("sql::" + clsData.getSql());
            System.out.println("param::" + Arrays.toString(clsData.getParameter()));
        }
        System.out.println("error::" + dao.getError());
    }

    public static void clearMappingTable() {

        dao.clearMappingTable();
    }

    public static void romoveMappingTable() {
        addMappingTable();
        // Registers the mappings again first, then prints the result returned for removing
        // realname from the archive set.
        System.out.println("true=" + dao.romoveMappingTable("archive", "realname"));
    }


}
