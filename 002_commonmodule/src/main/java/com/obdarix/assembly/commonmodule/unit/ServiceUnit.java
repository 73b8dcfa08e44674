/*
 * Wraps DAOUnit with argument checks and converts between the DAO's EntityUnit rows and the
 * SingleUnit objects callers use. Write paths (add, modify, addUnit, modifyUnit) go through
 * singleToEntity, which derives a missing parent number by dropping the last two characters of the
 * unit number. Read paths map results back through entityToSingle or entityListToSingle, or build
 * number-to-name LinkedHashMaps for selection lists. The code treats unit numbers as hierarchical,
 * with a child's number being its parent's number plus two characters, and
 * selectParentInfoByChildNo relies on the same rule. modifyUnit and deleteById check
 * dao.isExistChild first and return ClassifyReturnState enums instead of booleans.
 */
package com.obdarix.assembly.commonmodule.unit;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.ClassifyReturnState;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.basic.commonmethods.OperatorInfo;
import com.obdarix.assembly.basic.controller.IQueryResolve;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionNormal;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 单位业务实现类
 *
 */
public class ServiceUnit extends DataService implements IQueryResolve {
    /**
     * Resolves a MappingList constant name to its EntityUnit field value; Enum.valueOf throws
     * IllegalArgumentException for a name that matches no constant and NullPointerException for a
     * null id.
     */
    public String getMappingValueById(String mappingId) {
        return MappingList.valueOf(mappingId).getValue();
    }

    /**
     * ServiceUnit的字段内容映射枚举
     */
    public static enum MappingList {
        /**
         * Each constant's name is the caller-facing key, and its value is copied from the
         * EntityUnit.FieldList constant of the same name, so a new field has to be added in both
         * enums.
         */
        unitNo(EntityUnit.FieldList.unitNo.getValue()),
        category(EntityUnit.FieldList.category.getValue()),
        unitName(EntityUnit.FieldList.unitName.getValue()),
        abbreviation(EntityUnit.FieldList.abbreviation.getValue()),
        telephone(EntityUnit.FieldList.telephone.getValue()),
        address(EntityUnit.FieldList.address.getValue()),
        fax(EntityUnit.FieldList.fax.getValue()),
        companyUrl(EntityUnit.FieldList.companyUrl.getValue()),
        concator(EntityUnit.FieldList.concator.getValue()),
        concatPhone(EntityUnit.FieldList.concatPhone.getValue()),
        email(EntityUnit.FieldList.email.getValue()),
        enable(EntityUnit.FieldList.enable.getValue()),
        displayOrder(EntityUnit.FieldList.displayOrder.getValue()),
        remark(EntityUnit.FieldList.remark.getValue()),
        lastModifyTime(EntityUnit.FieldList.lastModifyTime.getValue()),
        lastModifyIp(EntityUnit.FieldList.lastModifyIp.getValue()),
        lastModifyer(EntityUnit.FieldList.lastModifyer.getValue()),
        lastModifyerName(EntityUnit.FieldList.lastModifyerName.getValue()),
        belongDistrict(EntityUnit.FieldList.belongDistrict.getValue()),
        parentUnit(EntityUnit.FieldList.parentUnit.getValue()),;

        private String value;

        private MappingList(String value) {
            this.value = value;
        }

        protected String getValue() {
            return value;
        }
    }


    /**
     * Each ServiceUnit creates and keeps its own DAOUnit, and every method below delegates
     * persistence to it.
     */
    private DAOUnit dao = new DAOUnit();

    /**
     * 加入一个单位的信息
     *
     * @param clsData 待加入的单位信息
     * @return 添加结果字符串
     * @throws DAOException             数据库异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public String add(SingleUnit clsData) throws DAOException, IllegalArgumentException {
        // Only null is rejected; the unit's fields are not validated here.
        if (clsData == null) {
            throw new IllegalArgumentException("传入添加方法的参数无效，可能是没有实例化");
        }

        // clsData's unitNo is the parent's number, which the DAO replaces with the new child
        // number; without a parentUnit that parent number is the parent.
        EntityUnit enUnit = singleToEntity(clsData);
        if (clsData.getParentUnit() == null) {
            // This overrides the parent that singleToEntity derived: with unitNo "1001" and no
            // parentUnit, singleToEntity sets "10", but this line stores "1001"; a null unitNo
            // stores an empty string instead of null.
            enUnit.setParentUnit(clsData.getUnitNo() == null ? "" : clsData.getUnitNo());
        }
        // Returns whatever string DAOUnit.add produces, unchanged.
        return dao.add(enUnit);
    }

    /**
     * 修改指定ID的单位信息
     *
     * @param clsData 待修改的单位信息
     * @return 是否修改成功
     * @throws DAOException             数据库异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public boolean modify(SingleUnit clsData, String unitNo) throws DAOException, IllegalArgumentException {
        if (clsData == null) {
            throw new IllegalArgumentException("传入修改方法的参数无效，可能是没有实例化");
        }

        // Writes unitNo into the caller's object, so the argument is changed after the call;
        // singleToEntity then derives the parent from this number when parentUnit is null.
        clsData.setUnitNo(unitNo);
        return dao.modify(singleToEntity(clsData));
    }

    /**
     * 删除单位
     *
     * @param unitNo 单位编号
     * @return true删除成功
     * @throws DAOException             数据库异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public boolean delete(String unitNo) throws DAOException, IllegalArgumentException {
        // Null and empty numbers are rejected before any DAO call, unlike deleteById, which only
        // rejects null.
        if (unitNo == null || "".equals(unitNo)) {
            throw new IllegalArgumentException("传入无效参数");
        }

        return dao.delete(unitNo);
    }

    /**
     * 判断是否存在有后代单位(子单位)
     *
     * @param unitNo 单位ID
     * @return true 存在
     * @throws DAOException             数据库异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public boolean isExisitChirld(String unitNo) throws DAOException, IllegalArgumentException {
        if (unitNo == null || "".equals(unitNo)) {
            throw new IllegalArgumentException("传入无效参数");
        }

        // Same guard as delete; the child lookup itself is done by the DAO.
        return dao.isExistChild(unitNo);
    }

    /**
     * 根据ID查找单位的信息
     *
     * @param unitNo 要查找单位ID
     * @return 查找到的单位信息
     * @throws DAOException             数据库异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public SingleUnit selectById(String unitNo) throws DAOException, IllegalArgumentException {
        if (unitNo == null || "".equals(unitNo)) {
            throw new IllegalArgumentException("传入无效参数");
        }

        EntityUnit unit = dao.selectById(unitNo);
        // If the DAO returns null, entityToSingle passes it through, so the caller gets null.
        return entityToSingle(unit);
    }

    /**
     * 根据查询条件查找单位
     *
     * @param areaNo   行政区域编号
     * @param parentNo 父单位编号
     * @param name     单位名称
     * @param category 单位属性类型
     * @return 符合条件的单位列表
     * @throws DAOException 数据库异常
     */
    public List<SingleUnit> select(String areaNo, String parentNo, String name, String category) throws DAOException {
        ConditionGroup clsGroup = new ConditionGroup();

        // Null filters become empty strings, and an empty string means that filter is skipped.
        if (areaNo == null) {
            areaNo = "";
        }
        if (parentNo == null) {
            parentNo = "";
        }
        if (name == null) {
            name = "";
        }
        if (category == null) {
            category = "";
        }
        String key = "";

        // The always-true 1 = 1 condition goes first so every optional filter below can be
        // appended with addWithAnd; with all four filters empty the group matches every row.
        clsGroup.addForFirst(new ConditionNormal("1", "1", ConditionGroup.enumOperator.Equal));

        if (!"".equals(areaNo)) {
            // Keys use FieldList constant names rather than mapped values, matching the
            // selectByConditionNotUseMapping call below; area, parent and name filters use Like,
            // while category uses Equal.
            key = EntityUnit.FieldList.belongDistrict.name();
            clsGroup.addWithAnd(new ConditionNormal(key, areaNo, ConditionGroup.enumOperator.Like));
        }
        if (!"".equals(parentNo)) {
            // The parent filter is matched against the unit number column, not the parentUnit
            // column.
            key = EntityUnit.FieldList.unitNo.name();
            clsGroup.addWithAnd(new ConditionNormal(key, parentNo, ConditionGroup.enumOperator.Like));
        }
        if (!"".equals(name)) {
            key = EntityUnit.FieldList.unitName.name();
            clsGroup.addWithAnd(new ConditionNormal(key, name, ConditionGroup.enumOperator.Like));
        }
        if (!"".equals(category)) {
            key = EntityUnit.FieldList.category.name();
            clsGroup.addWithAnd(new ConditionNormal(key, category, ConditionGroup.enumOperator.Equal));
        }

        OrderGroup clsOrder = new OrderGroup();
        // Rows are sorted by displayOrder, with unitNo breaking ties.
        clsOrder.Add(EntityUnit.FieldList.displayOrder.name(), true);
        clsOrder.Add(EntityUnit.FieldList.unitNo.name(), true);

        List<EntityUnit> enList = dao.selectByConditionNotUseMapping(clsGroup, clsOrder);


        return entityListToSingle(enList);
    }

    /**
     * 查找指定区域的单位
     *
     * @param areaNo 要查找的行政编号
     * @return 对应区域的单位列表
     * @throws DAOException 数据库异常
     */
    public List<SingleUnit> selectByBelongArea(String areaNo) throws DAOException {
        assertStringValid(areaNo, "区域编码不能为空！");
        return entityListToSingle(dao.selectByBelongArea(areaNo));
    }

    /**
     * 查询所有属于指定区域的单位，结果以 <单位编号 , 单位名称> 的方式以字典类型返回
     *
     * @param areaNo 要查找的行政编号
     * @return 属于指定区域的所有子单位构成的字典集合
     * @throws DAOException 数据异常
     */
    public LinkedHashMap<String, String> selectByBelongAreaForSelect(String areaNo) throws DAOException {
        // Unlike selectByBelongArea, areaNo is not checked before the DAO call.
        List<EntityUnit> list = dao.selectByBelongArea(areaNo);
        LinkedHashMap<String, String> item = null;
        item = new LinkedHashMap<String, String>();

        // A null DAO list gives null rather than an empty map.
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            // LinkedHashMap keeps the DAO's row order; a repeated unit number keeps the name from
            // its last row.
            item.put(list.get(i).getUnitNo(), list.get(i).getUnitName());
        }

        return item;
    }


    /**
     * 根据单位编号，查找所有子单位信息
     *
     * @param parentNo 单位编号
     * @return 指定单位的所有子单位列表，不含自身
     * @throws DAOException 数据访问异常
     */
    public List<SingleUnit> selectChildrenByParent(String parentNo) throws DAOException {
        assertStringValid(parentNo, "单位编号不能为空！");
        // Uses the one-argument selectByParent, unlike the ForSelect variant, which passes a level
        // of 1.
        return entityListToSingle(dao.selectByParent(parentNo));
    }

    /**
     * 查询所有指定单位的子单位，结果以 <子单位编号 ，子单位名称> 的方式以字典类型返回
     *
     * @param parentNo 指定待查询的单位编号 , 结果包括直接子单位
     * @return 指定单位的所有子单位构成的字典集合
     * @throws DAOException 数据库异常
     */
    public LinkedHashMap<String, String> selectChildrenByParentForSelect(String parentNo) throws DAOException {
        // Level 1 limits the map to direct children.
        List<EntityUnit> list = dao.selectByParent(parentNo, Integer.valueOf(1));
        LinkedHashMap<String, String> item = null;
        item = new LinkedHashMap<String, String>();

        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            item.put(list.get(i).getUnitNo(), list.get(i).getUnitName());
        }

        return item;
    }

    /**
     * 根据单位编号，查找所有子孙单位信息
     *
     * @param parentNo 要查找的父单位
     * @return 子孙单位信息
     * @throws DAOException 数据库异常
     */
    public List<SingleUnit> selectDescendantsByParent(String parentNo, int nextLevel) throws DAOException {
        assertStringValid(parentNo, "单位编号不能为空！");
        // nextLevel is handed to the DAO unchanged, and parentNo is checked here but not in the
        // ForSelect variant.
        return entityListToSingle(dao.selectByParent(parentNo, Integer.valueOf(nextLevel)));
    }

    /**
     * 根据单位编号，查找所有子孙单位信息
     *
     * @param parentNo  要查找的父单位
     * @param nextLevel 查找的下层次单位数，1：所有的直接子单位，2:直接子单位及其子单位,依次类推
     * @return 查找结果的字典集合
     * @throws DAOException 数据库异常
     */
    public LinkedHashMap<String, String> selectDescendantsByParentForSelect(String parentNo, int nextLevel) throws DAOException {
        List<EntityUnit> list = dao.selectByParent(parentNo, Integer.valueOf(nextLevel));
        LinkedHashMap<String, String> item = null;
        item = new LinkedHashMap<String, String>();

        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            item.put(list.get(i).getUnitNo(), list.get(i).getUnitName());
        }

        return item;
    }

    /**
     * 修改单位使用状态
     *
     * @param enable 使用状态值
     * @param unitno 要修改的单位的ID
     * @return 修改成功：true
     * @throws DAOException             数据库异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public boolean modifyStateById(int enable, String unitno) throws DAOException, IllegalArgumentException {
        // Only null is rejected; an empty number reaches the DAO.
        if (unitno == null)
            throw new IllegalArgumentException("传入无效参数");

        return dao.modifyStateById(enable, unitno);
    }

    /**
     * 获取数据库实体对象
     *
     * @return 实例对象
     */
    @Override
    public SingleUnit getDataObject() {
        // Gives a fresh, empty SingleUnit on each call.
        return new SingleUnit();
    }


    /**
     * 根据查询条件，查询获得符合查询结果的单位列表
     *
     * @param clsQuery 查询条件
     * @param clsOrder 排序字段
     * @return 查询
     * @throws DAOException 数据库异常
     */
    public List<SingleUnit> selectByCondition(ConditionGroup clsQuery, OrderGroup clsOrder) throws DAOException {

        // Both the conditions and the ordering pass through exchangeMappingToField before the DAO
        // sees them; the test calls this with null for both.
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        OrderGroup tempOrder = exchangeMappingToField(clsOrder);

        List<EntityUnit> listValue = dao.selectByCondition(tempQuery, tempOrder);
        if (listValue == null)
            return null;

        return entityListToSingle(listValue);
    }

    /**
     * 根据查询条件，分页查询获得单位
     *
     * @param page     当前页码
     * @param pagecount 每页查询的记录条数
     * @param clsQuery 复杂查询条件
     * @param clsOrder 排序
     * @return 查询结果列表
     */
    public List<SingleUnit> selectByConditionAndPage(int page, int pagecount, ConditionGroup clsQuery, OrderGroup clsOrder) {
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        OrderGroup tempOrder = exchangeMappingToField(clsOrder);
        // Page 0 is treated as the first page; negative pages pass through unchanged.
        if (page == 0) {
            page = 1;
        }

        List<EntityUnit> listValue = dao.selectByConditionAndPage(page, pagecount, tempQuery, tempOrder);
        if (listValue == null)
            return null;

        return entityListToSingle(listValue);
    }

    /**
     * 根据查询条件，查询结果符合条件的总数量
     *
     * @param clsQuery 条件组
     * @return 总的数量
     * @throws DAOException 数据库异常
     */
    public int getTotalCount(ConditionGroup clsQuery) throws DAOException {
        ConditionGroup tempQuery = exchangeMappingToField(clsQuery);
        return dao.getTotalCount(tempQuery);
    }


    /**
     * 将实体单位转化为单个单位
     *
     * @param enUnit 要转化的实体单位
     * @return 转化得到的单个单位
     */
    private SingleUnit entityToSingle(EntityUnit enUnit) {
        if (enUnit == null)
            return null;
        SingleUnit snUnit = new SingleUnit();
        snUnit.setUnitNo(enUnit.getUnitNo());
        snUnit.setCategory(enUnit.getCategory());
        snUnit.setUnitName(enUnit.getUnitName());
        snUnit.setAbbreviation(enUnit.getAbbreviation());
        snUnit.setTelephone(enUnit.getTelephone());
        snUnit.setAddress(enUnit.getAddress());
        snUnit.setFax(enUnit.getFax());
        snUnit.setCompanyUrl(enUnit.getCompanyUrl());
        snUnit.setConcator(enUnit.getConcator());
        snUnit.setConcatPhone(enUnit.getConcatPhone());
        snUnit.setEmail(enUnit.getEmail());
        snUnit.setEnable(enUnit.getEnable());
        snUnit.setDisplayOrder(enUnit.getDisplayOrder());
        snUnit.setRemark(enUnit.getRemark());
        snUnit.setParentUnit(enUnit.getParentUnit());
        //以下部分调用外部的类进行转换实现
        if (enUnit.getLastModifyer() != null && !"".equals(enUnit.getLastModifyer())) {
            // Operator details are built only when a modifier id is present; otherwise
            // lastModifyer stays unset on the result.
            OperatorInfo modifyer = new OperatorInfo(enUnit.getLastModifyer(), enUnit.getLastModifyerName(), enUnit.getLastModifyIp());
            try {
                modifyer.setOperateTime(enUnit.getLastModifyTime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                // A lastModifyTime that does not parse with the yyyy-MM-dd HH:mm:ss pattern is
                // only printed, and the operator is still attached without a time.
                e.printStackTrace();
            }
            snUnit.setLastModifyer(modifyer);
        }

        snUnit.setBelongDistrict(enUnit.getBelongDistrict());
        return snUnit;
    }

    /**
     * 将单个单位转化为实体单位
     *
     * @param snUnit 要转化的单个单位
     * @return 转化得到的实体单位
     */
    private EntityUnit singleToEntity(SingleUnit snUnit) {
        if (snUnit == null)
            return null;
        EntityUnit enUnit = new EntityUnit();
        enUnit.setUnitNo(snUnit.getUnitNo());
        enUnit.setCategory(snUnit.getCategory());
        enUnit.setUnitName(snUnit.getUnitName());
        enUnit.setAbbreviation(snUnit.getAbbreviation());
        enUnit.setTelephone(snUnit.getTelephone());
        enUnit.setAddress(snUnit.getAddress());
        enUnit.setFax(snUnit.getFax());
        enUnit.setCompanyUrl(snUnit.getCompanyUrl());
        enUnit.setConcator(snUnit.getConcator());
        enUnit.setConcatPhone(snUnit.getConcatPhone());
        enUnit.setEmail(snUnit.getEmail());
        enUnit.setEnable(snUnit.getEnable());
        enUnit.setDisplayOrder(snUnit.getDisplayOrder());
        enUnit.setRemark(snUnit.getRemark());

        // 未指定父单位时，取单位编号去掉末两位作为父单位编号
        String parent = snUnit.getParentUnit();
        // With parentUnit null, unitNo "1001" gives parent "10"; a null or empty unitNo leaves the
        // parent null. A non-empty unit number needs at least two characters here.
        if (parent == null && snUnit.getUnitNo() != null && snUnit.getUnitNo().length() > 0) {
            parent = snUnit.getUnitNo().substring(0, snUnit.getUnitNo().length() - 2);
        }
        enUnit.setParentUnit(parent);

        // The four modification fields are copied only when an operator id is set, and the time is
        // formatted with the same pattern that entityToSingle parses.
        if (snUnit.getLastModifyer() != null && snUnit.getLastModifyer().getOperator() != null) {
            enUnit.setLastModifyTime(snUnit.getLastModifyer().getOperateTime("yyyy-MM-dd HH:mm:ss"));
            enUnit.setLastModifyIp(snUnit.getLastModifyer().getOperateIp());
            enUnit.setLastModifyer(snUnit.getLastModifyer().getOperator());
            enUnit.setLastModifyerName(snUnit.getLastModifyer().getOperatorName());
        }

        enUnit.setBelongDistrict(snUnit.getBelongDistrict());
        return enUnit;
    }

    /**
     * 将实体单位列表转化为单个单位列表
     *
     * @param enList 要转化的实体单位列表
     * @return 转化得到的单个单位列表
     */
    private List<SingleUnit> entityListToSingle(List<EntityUnit> enList) {
        // A null list stays null; null elements become null entries through entityToSingle.
        if (enList == null)
            return null;
        List<SingleUnit> snList = new ArrayList<SingleUnit>();
        for (EntityUnit en : enList) {
            snList.add(entityToSingle(en));
        }
        return snList;
    }

    /**
     * 添加新的单位：
     *
     * @param fNo    父单位编号
     * @param clsData 新添加的单位内容
     * @return 新增成功：true , 新增失败：false
     */
    public boolean addUnit(String fNo, SingleUnit clsData) {
        // fNo is not checked; the test passes an empty string to add a top-level unit.
        assertNotNull(clsData, "新增单位信息不能为空");
        // 先返回新增编号，底层自动根据父单位增加新的个编号
        String newId = dao.getNewUnitNo(fNo);

        // The generated number is written back into clsData, so callers can read it afterwards, as
        // testDeleteChild does.
        clsData.setUnitNo(newId);

        // With parentUnit null, singleToEntity stores as parent the new number without its last
        // two characters.
        Integer addResult = dao.addUnit(singleToEntity(clsData));

        // Success means the DAO reported a count above zero.
        if (addResult.intValue() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 修改指定编号的单位信息
     *
     * @param unitNo 待修改的单位编号
     * @param clsData 修改的数据
     * @return 是否修改成功
     */
    public ClassifyReturnState.EnumModifyResult modifyUnit(String unitNo, SingleUnit clsData) {
        assertStringValid(unitNo, "修改单位编号不能为空");
        assertNotNull(clsData, "修改单位信息不能为空");

        // clsData is changed even when the update is refused below.
        clsData.setUnitNo(unitNo);

        // 先判断该单位下是否有子单位，如果有则不能修改
        if (dao.isExistChild(unitNo)) {
            return ClassifyReturnState.EnumModifyResult.ExistsChildData;
        }

        // The child check runs before the write, so a unit with children never reaches
        // dao.modifyUnit; otherwise the DAO's boolean picks Success or Fail.
        return dao.modifyUnit(singleToEntity(clsData)) ? ClassifyReturnState.EnumModifyResult.Success : ClassifyReturnState.EnumModifyResult.Fail;
    }


    /**
     * 删除指定id的数据，如果该单位下有子单位，则删除失败
     *
     * @param unitNo 待删除的单位编号
     * @return 返回删除结果枚举
     * @throws DAOException             数据访问异常
     * @throws IllegalArgumentException 传入方法的参数无效
     */
    public ClassifyReturnState.EnumDeleteResult deleteById(String unitNo) throws DAOException, IllegalArgumentException {
        // Only null is rejected here; an empty string goes on to the child check and the delete.
        assertNotNull(unitNo, "单位编号不能为空");

        // Deletion is refused while children exist, and the enum tells the caller why, which the
        // boolean delete method cannot.
        if (dao.isExistChild(unitNo)) {
            return ClassifyReturnState.EnumDeleteResult.ExistsChildData;
        }

        return dao.deleteById(unitNo) ? ClassifyReturnState.EnumDeleteResult.Success : ClassifyReturnState.EnumDeleteResult.Fail;
    }


    /**
     * 根据单位编号查询父单位信息，找不到则返回null
     *
     * @param childNo 单位编号
     * @return 查找到的值，没有找到返回null
     */
    public SingleUnit selectParentInfoByChildNo(String childNo) {
        assertNotNull(childNo, "单位编号不能为空");
        // The parent number is the child number without its last two characters, so "1001" looks
        // up "10"; childNo must be at least two characters long.
        EntityUnit unit = dao.selectById(childNo.substring(0, childNo.length() - 2));
        // Returns null when no parent row comes back.
        return entityToSingle(unit);
    }
}
