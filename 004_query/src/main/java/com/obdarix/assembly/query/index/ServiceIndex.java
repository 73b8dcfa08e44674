/*
 * Declares create-one, create-many, delete-by-id and update operations over SingleIndex records,
 * and the MappingList enum whose constants name the index fields. Implementations return true when
 * the write was done and false when the input was rejected.
 */
package com.obdarix.assembly.query.index;

import java.util.List;

/**
 * 对索引的删,改,新增的操作的接口
 */
public abstract interface ServiceIndex {


    /* 枚举映射属性 */
    public enum MappingList {
        /**
         * The shown implementation uses each constant's name() as the field name, not getValue().
         * Some values carry surrounding spaces: standardId's value is " standardId " while name()
         * gives "standardId".
         */
        standardId(" standardId "), standardNo(" standardNo "), standardName(" standardName "), standardNameEN(" standardNameEN "),
        applicableMajor(" applicableMajor "), standardCategory(" standardCategory "), standardCategoryName("standardCategoryName"),
        oldStandardNo("oldStandardNo"), effectiveState("effectiveState"), effectiveDate("effectiveDate"),
        documentType("documentType"), oldStandardId("oldStandardId"), approvedDate("approvedDate"), content(" content ");

        /**
         * The display string passed to the constructor, returned unchanged by getValue().
         */
        private String value;


        private MappingList(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 创建索引
     * boolean
     */
    public abstract boolean createIndex(SingleIndex mappingEntity) throws Exception;

    /**
     * 批量创建索引
     * boolean
     */
    public abstract boolean batchCreateIndex(List<SingleIndex> indexList) throws Exception;

    /**
     * 删除索引
     *
     * @param tb_standard_id
     * @return boolean
     */
    public abstract boolean deleteIndex(String tb_standard_id) throws Exception;

    /**
     * 更新索引
     *
     * @param mappingEntity
     * @return boolean
     */
    public abstract boolean updateIndex(SingleIndex mappingEntity) throws Exception;

}
