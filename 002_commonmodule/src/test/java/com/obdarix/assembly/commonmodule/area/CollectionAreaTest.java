/*
 * Builds a fresh CollectionArea before each test, so every test reloads the cache from the
 * database. The tests then print a name lookup, a "-"-joined full name and every cached entry;
 * none asserts a result.
 */
package com.obdarix.assembly.commonmodule.area;

import org.junit.Before;
import org.junit.Test;

/**
 * 地址集合测试类
 */
public class CollectionAreaTest {
    CollectionArea g_area ;
    @Before
    public void setUp(){
        g_area = new CollectionArea();
    }
    /**
     * 根据区域编码查询区域名称
     */
    @Test
    public void testGetAreaNameByNCode() {
        System.out.println(g_area.getAreaNameByNCode("130129"));
    }
    /**
     * 根据区域编号获取完整的区域名称
     */
    @Test
    public void testGetFullAreaNameByNCode() {
        System.out.println(g_area.getFullAreaNameByNCode("130129","-"));
    }
    /**
     * 迭代循环打印
     */
    @Test
    public void testLoop(){
        for(EntityArea en:g_area){
            System.out.println(en.getNcode()+":"+en.getName());
        }
    }
}
