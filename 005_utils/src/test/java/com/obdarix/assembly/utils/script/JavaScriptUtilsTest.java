/*
 * Checks that an arithmetic expression is evaluated after its named variables are replaced by
 * their values, and that a malformed expression gives null.
 */
package com.obdarix.assembly.utils.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class JavaScriptUtilsTest {

	@Test
	public void evaluatesExpressionWithVariables() {
		List<MapJ> vars = List.of(new MapJ("price", "2.5"), new MapJ("count", "4"));
		// 2.5*4+(10-8) = 10+2 = 12.
		assertEquals(Double.valueOf(12.0), JavaScriptUtils.getMathValue(vars, "price*count+(10-8)"));
		assertNull(JavaScriptUtils.getMathValue(vars, "price*)"));
		// one name begins another
		List<MapJ> rates = List.of(new MapJ("rate", "2"), new MapJ("rateTax", "3"));
		// With rate 2 and rateTax 3, 2*3+2 = 8, so rateTax must not be read as rate followed by
		// Tax.
		assertEquals(Double.valueOf(8.0), JavaScriptUtils.getMathValue(rates, "rate*rateTax+2"));
	}
}
