package com.obdarix.assembly.utils.script;

import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * 使用js引擎调用解析数学表达式
 * @ClassName: JavaScriptUtils
 */
public class JavaScriptUtils {
	
	
    static ScriptEngineManager factory = new ScriptEngineManager();  //初始化JavaScript解析器  
    static ScriptEngine engine = factory.getEngineByName("JavaScript");  
    
    
    public static Double getMathValue(List<MapJ> map,String exp){
    	Double result = null;
    	for (int i = 0; i < map.size(); i++) {
			MapJ temp = map.get(i);
			exp = exp.replace(temp.getKey(), temp.getValue());
		}
    	Object o = null;
		try {
			o = engine.eval(exp);
		} catch (ScriptException e) {
			System.out.println("无法识别表达式");
			return null;
		}
		result = Double.parseDouble(o.toString());
    	return result;
    }
}
