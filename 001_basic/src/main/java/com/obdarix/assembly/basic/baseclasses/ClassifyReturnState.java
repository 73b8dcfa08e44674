package com.obdarix.assembly.basic.baseclasses;

/***
 * 分类信息的类型状态信息
 */

public class ClassifyReturnState {

	/***
	 * 删除信息执行情况
	 */
	public enum EnumDeleteResult {
		/**
		 * Keys start at 1 and are distinct within this enum. Callers reading getKey() depend on
		 * these numbers, so change the numbers only together with those callers.
		 */
		Success(1, "删除成功"),                      //删除成功
		Fail(2, "删除失败"),                        //删除失败
		ExistsChildData(3, "存在子分类信息"),        //存在子分类信息
		existsData(4, "所属分类存在数据");          //所属分类存在数据
		private int key;      //枚举的key值
		private String value; //枚举key值对应的内容
		//构造方法
		EnumDeleteResult(int key, String value) {
			this.key = key;
			this.value = value;
		}
		
		/**
		 * 获取Key值
		 * @return
		 */
		public int getKey() {
			return key;
		}
		
		/**
		 *  Key值对应的内容
		 * @return
		 */
		public String getValue() {
			return value;
		}
	}
	
	/***
	 * 修改信息的执行情况
	 */
	public enum EnumModifyResult {
		/**
		 * Keys 1 to 3 match the first three keys of EnumDeleteResult. There is no key 4 here.
		 */
		Success(1, "修改成功"),                      //修改成功
		Fail(2, "修改失败"),                        //修改失败
		ExistsChildData(3, "存在子分类信息");      //存在子分类信息
		private int key;      //枚举的key值
		private String value; //枚举key值对应的内容
		//构造方法
		EnumModifyResult(int key, String value) {
			this.key = key;
			this.value = value;
		}
		
		/**
		 * 获取Key值
		 * @return
		 */
		public int getKey() {
			return key;
		}
		
		/**
		 *  Key值对应的内容
		 * @return
		 */
		public String getValue() {
			return value;
		}
	}
}
