/*
 * Checks JSON conversion of a bean and of a list of beans, and the reading of a JSON object into a
 * string map.
 */
package com.obdarix.assembly.utils.string;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {

	@Test
	public void convertsObjectsListsAndMaps() {
		JsonUtilsBean bean = new JsonUtilsBean();
		bean.setAa("x\"y");
		bean.setAge(12);
		// The embedded quote is escaped with a backslash.
		assertEquals("{\"aa\":\"x\\\"y\",\"age\":12}", JsonUtils.objectToJsonStr(bean));

		List<JsonUtilsBean> list = new ArrayList<>();
		assertEquals("[]", JsonUtils.objArrToJsonStr(list));
		list.add(bean);
		list.add(new JsonUtilsBean());
		// An empty list gives [], an unset String property is written as an empty string, not
		// null, and an unset int is written as 0.
		assertEquals("[{\"aa\":\"x\\\"y\",\"age\":12},{\"aa\":\"\",\"age\":0}]", JsonUtils.objArrToJsonStr(list));

		Map<String, String> map = JsonUtils.JSON2Map("{\"name\":\"a\",\"n\":3,\"sub\":{\"k\":1}}");
		// Every value comes back as text: the number 3 as "3" and the nested object as its raw
		// JSON.
		assertEquals(Map.of("name", "a", "n", "3", "sub", "{\"k\":1}"), map);
	}
}
