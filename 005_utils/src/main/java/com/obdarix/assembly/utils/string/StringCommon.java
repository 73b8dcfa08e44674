package com.obdarix.assembly.utils.string;

/**
 * @ClassName: StringCommon
 * @Description: 系统公共字符处理类
 */
public class StringCommon {
	
	/**
	 * @Description: 统计一个字符串中包含另一个字符串的个数
	 * @param str  主字符串
	 * @param find 查找字符串
	 * @return 出现的次数
	 */
	public static int getWordsCount(String str,String find){
        int total = 0;
        String tmp = str;
        while(tmp != null && tmp.length() >= find.length()){
            if(tmp.indexOf(find) == 0){
                total++;
            }
            tmp = tmp.substring(1);
        } 
        return total;
    }
	
	public static void main(String[] args) {
		System.out.println(getWordsCount("wherekdd?d=k?", "d"));
	}
}
