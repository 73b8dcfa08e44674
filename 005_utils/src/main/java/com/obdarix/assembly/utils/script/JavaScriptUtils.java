/*
 * Evaluates an arithmetic expression by substituting variable values into its text and running the
 * result through one JavaScript script engine shared by all calls.
 */
package com.obdarix.assembly.utils.script;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
    	List<MapJ> sorted = new ArrayList<MapJ>(map);
    	// Longer keys are replaced first so that a key containing a shorter one is not broken.
    	// With keys a=1 and ab=2, "ab+a" becomes "2+1" and yields 3.0, whereas replacing a first
    	// would leave "1b+1".
    	Collections.sort(sorted, new Comparator<MapJ>() {
			public int compare(MapJ a, MapJ b) {
				return b.getKey().length() - a.getKey().length();
			}
		});
    	for (int i = 0; i < sorted.size(); i++) {
			MapJ temp = sorted.get(i);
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
