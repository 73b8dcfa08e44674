/*
 * Checks that the chained area and unit selects render as one hidden input holding the chosen
 * code, followed by one select per level. Each select's onchange calls a script function that
 * loads the next level. On the last level it calls a setter that writes the chosen code into the
 * hidden input. The area case starts from a single default code and expects each level above it
 * preselected. The unit case fills only the first level by hand.
 */
package com.obdarix.assembly.view.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.obdarix.assembly.commonmodule.unit.ServiceUnit;

/** The chained area and unit selects, with their items from the area and unit services. */
public class SelectAreaUnitTest {

	@Test
	public void selectAreaChainsProvinceCityAndCountyOfTheDefaultArea() {
		SelectArea area = new SelectArea("area", true);
		// Only this one code is given, yet the expected output has an option selected on all three
		// levels, province 410000, city 410100 and county 410185.
		area.setDefaultArea("410185");
		// fCreateAll returns the hidden input and every level's select as one string, so the three
		// asserts check its start, middle and end.
		String html = area.fCreateAll();
		assertTrue(html, html.startsWith("<input name=\"area\" id=\"area\" value=\"410185\" type=\"hidden\">"
				+ "<select name=\"area_province\" id =\"area_province\"  onchange=\"getArea(this.value,'area','manage/SelectArea','city',false);\">"
				+ "<option value=\"130000\">河北省</option><option value=\"410000\" selected=\"selected\">河南省</option></select>"));
		assertTrue(html.contains("<select name=\"area_city\" id =\"area_city\"  onchange=\"getArea(this.value,'area','manage/SelectArea','county',false);\">"
				+ "<option value=\"410100\" selected=\"selected\">郑州市</option></select>"));
		// The county select is the last level, so its onchange calls setAreaCode rather than
		// getArea.
		assertTrue(html.endsWith("<select name=\"area_county\" id =\"area_county\"  onchange=\"setAreaCode('area',this.value);\">"
				+ "<option value=\"410185\" selected=\"selected\">登封市</option></select>"));
	}

	@Test
	public void selectUnitChainsTheUnitLevels() {
		// Two levels give the selects unit_0 and unit_1, and the hidden input keeps the name unit.
		SelectUnit unit = new SelectUnit("unit", 2);
		unit.setUsePlease(true);
		// Level 0 takes its options from the unit service's children of parent 20; level 1 gets
		// none here.
		unit.getUnits()[0].setItems(new ServiceUnit().selectChildrenByParentForSelect("20"));
		unit.getUnits()[0].setDefaultValue("2002");
		String html = unit.fCreateAll();
		// The onchange of unit_0 passes '1', the index of the next level, and true, the same flag
		// that setUsePlease turned on and that adds the --请选择-- option.
		assertEquals("<input name=\"unit\" id=\"unit\" value=\"2002\" type=\"hidden\">"
				+ "<select name=\"unit_0\" id =\"unit_0\"  onchange=\"getUnit(this.value,'unit','1',true);\">"
				+ "<option value=\"\">--请选择--</option><option value=\"2001\">石家庄分公司</option>"
				+ "<option value=\"2002\" selected=\"selected\">赞皇分公司</option></select>"
				// the next level has no items yet: disabled until the script loads them
				+ "<select name=\"unit_1\" id =\"unit_1\"  disabled=\"disabled\" onchange=\"setUnitCode('unit',this.value);\"><option value=''>---</option></select>",
				html);
	}
}
