package com.obdarix.assembly.basic.controller;

import com.obdarix.assembly.basic.sqlstring.conditionresolver.ConditionGroup;
import com.obdarix.assembly.basic.sqlstring.conditionresolver.OrderGroup;

import java.util.List;

/**
 * 功能：前台JSON条件->类条件的转化接口
 */
public interface IQueryResolve {
    /**
     * 方法功能：根据条件获取数据集合
     *
     * @param query 查询对象
     * @param order 排序对象
     * @return 数据集合
     */
    <T> List<T> selectByCondition(ConditionGroup query, OrderGroup order);

    /**
     * 方法功能：分页查询获取中间层数据
     *
     * @param pageindex 页码
     * @param pagecount 每页分页数量
     * @param query     查询对象
     * @param order     排序对象
     * @return 当前页数据集合
     */
    <T> List<T> selectByConditionAndPage(int pageindex, int pagecount, ConditionGroup query, OrderGroup order);

    /**
     * 方法功能：获取返回的中间层对象数据
     *
     * @return 中间层对象
     */
    <T> T getDataObject();

    /**
     * 方法功能：获取返回的中间层对象数据量
     *
     * @param query 查询对象
     * @return 总记录数
     */
    int getTotalCount(ConditionGroup query);
}
