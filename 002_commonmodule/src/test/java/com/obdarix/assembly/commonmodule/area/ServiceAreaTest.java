/*
 * Fills the fullname column. For each row from selectByParentNode(null), it builds the "-"-joined
 * full name through a CollectionArea cache, writes it back with a parameterized update by ncode,
 * and prints each pair.
 */
package com.obdarix.assembly.commonmodule.area;

import com.obdarix.assembly.basic.database.ConnectionUtils;

import java.util.List;

import org.junit.Test;

/**
 * 地区管理模块的地区 逻辑测试类
 *
 */
public class ServiceAreaTest {  
	/**
	 * 查询到数据库中区域表，对所有子项进行遍历，获取区域详细地址，保存到fullname字段
	 */
	@Test
	public void testCreateAreaFUllName(){
		DAOArea g_dao = new DAOArea();
        List<EntityArea> enArea = g_dao.selectByParentNode(null);
		CollectionArea collect = new CollectionArea();
		for(EntityArea area:enArea){
			// An ncode missing from the cache gives null, which is then written as fullname.
			String name = collect.getFullAreaNameByNCode(area.getNcode(), "-");
			String sql = "update lysoft_basic_area set fullname=? where ncode=?";
	        ConnectionUtils.update(
	        		sql,
	        		new Object[]{name, area.getNcode()});
	        System.out.println("codeno="+area.getNcode()+";;;"+name);
		}
	}
}
