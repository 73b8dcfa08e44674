package com.obdarix.assembly.basic.baseclasses;

/***
 * 对外开放的数据核心功能类
 */
public class DataCommonService extends BaseClass{
}
