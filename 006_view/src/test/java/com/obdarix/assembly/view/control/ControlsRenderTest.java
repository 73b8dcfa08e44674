/*
 * Checks the markup that each control returns from fCreate (fEcho for SwfUpload): each control is
 * set up as a page would set it up, and its output is matched as a whole or by exact fragments.
 * sexItems supplies an ordered two-option map shared by the select tests and the multi-input test.
 * The tree test builds a two-level TreeNode map by hand, and the multi-input test builds its saved
 * rows at run time from a delimited string.
 */
package com.obdarix.assembly.view.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;

/** Each control's fCreate writes the HTML and script of its settings. */
public class ControlsRenderTest {

	/**
	 * LinkedHashMap keeps 1 before 2, so the option order in the expected HTML is fixed.
	 */
	private static LinkedHashMap<String, String> sexItems() {
		LinkedHashMap<String, String> items = new LinkedHashMap<>();
		items.put("1", "男");
		items.put("2", "女");
		return items;
	}

	@Test
	public void inputBoxWritesEscapedValueAndDisabledAsReadonly() {
		InputBox box = new InputBox("realname");
		box.setValue("a\"b");
		box.setTitle("用户名");
		box.setMaxlength(20);
		box.setAllownull(false);
		box.setDisabled(true);
		String html = box.fCreate();
		// The double quote in the value is written as &quot; so it cannot end the attribute.
		assertTrue(html, html.startsWith("<input id=\"realname\" class=\"text02\" name=\"realname\" type=\"text\" value=\"a&quot;b\""));
		assertTrue(html.contains("allownull=\"false\" title=\"用户名\" maxlength=\"20\""));
		// Disabled is rendered as readonly="true", not as a disabled attribute.
		assertTrue(html.endsWith(" readonly=\"true\"/>"));
	}

	@Test
	public void selectBoxesMarkTheSelectedItem() {
		SelectBox select = new SelectBox("sex");
		select.setItems(sexItems());
		// Only the option whose key equals the value gets selected="selected", and width 120
		// becomes width:120px.
		select.setValue("2");
		select.setWidth(120);
		assertEquals("<select name=\"sex\" id =\"sex\"  class=\"easyui-combobox\" style=\" width:120px;\">"
				+ "<option value=\"1\">男</option><option value=\"2\" selected=\"selected\">女</option></select>",
				select.fCreate());

		SelectBoxFlat flat = new SelectBoxFlat("sex");
		flat.setItems(sexItems());
		// The flat box writes the selected value into a hidden input and shows that option's text
		// in a span.
		flat.setSelectedValue("2");
		assertEquals("<div class=\"select_box select02\"><input name=\"sex\" id=\"sex\" type=\"hidden\" value=\"2\" />"
				+ "<span value=\"2\">女</span><ul class=\"detail text02 son_ul\"><li value=\"1\">男</li><li value=\"2\">女</li></ul></div>",
				flat.fCreate());
		// With no selection the hidden input's value is empty.
		SelectBoxFlat unset = new SelectBoxFlat("sex");
		unset.setItems(sexItems());
		assertTrue(unset.fCreate().startsWith("<div class=\"select_box select02\"><input name=\"sex\" id=\"sex\" type=\"hidden\" value=\"\" />"));

		SelectBoxInput input = new SelectBoxInput("sex");
		input.setItems(sexItems());
		// 9 matches no item, so the hidden value stays empty and the caption fills the visible
		// box, which is cleared on focus while it still shows the caption.
		input.setSelectedValue("9");
		input.setCaption("请选择");
		// enableInput false makes the visible box readonly.
		input.setEnableInput(false);
		String html = input.fCreate();
		assertTrue(html, html.contains("<input name=\"sex\" id=\"sex\" type=\"hidden\" value=\"\" />"));
		assertTrue(html.contains("name=\"sex_name\" id=\"sex_name\"  readonly=\"readonly\" value=\"请选择\" "));
		assertTrue(html.contains("onfocus=\"if(this.value=='请选择'){this.value=''};\""));
		assertTrue(html.endsWith("<ul class=\"detail text02 son_ul\" style=\"display:none\"><li value=\"1\">男</li><li value=\"2\">女</li></ul></div>"));
	}

	@Test
	public void dateBoxesCallTheirCalendarScripts() {
		CalendarBox calendar = new CalendarBox("birthday");
		// LongTime becomes the pattern yyyy-MM-dd HH:mm:ss passed to WdatePicker, and the start
		// date is passed through unchanged.
		calendar.setDateFormat(CalendarBox.DateFmt.LongTime);
		calendar.setStartDate("2000-01-01");
		calendar.setShowCalendarIco(true);
		String html = calendar.fCreate();
		assertTrue(html, html.contains(" readonly=\"true\" onClick=\"javascript:WdatePicker({dateFmt:'yyyy-MM-dd HH:mm:ss',"
				+ "errDealMode:'0',firstDayOfWeek:'0',startDate:'2000-01-01'});\""));
		assertTrue(html.endsWith(" class=\"Wdate\" />"));

		DateTimeBox time = new DateTimeBox("meeting");
		// The onclick_first script is placed before the calendar call in the same onClick.
		time.setOnclick_first("a();");
		html = time.fCreate();
		assertTrue(html, html.contains("onClick=\"javascript:a();new Calendar().show(this);\""));
		// Once the box is disabled the calendar call is dropped and the gray text style is used.
		time.setDisabled(true);
		html = time.fCreate();
		assertFalse(html, html.contains("Calendar()"));
		assertTrue(html.contains("class=\"text02_gray\""));
	}

	@Test
	public void treesWriteTheirNodesAsEasyuiData() {
		// The leaf has no children, so it is written without state or children, with its url under
		// attributes.href.
		TreeNode leaf = new TreeNode();
		leaf.setId("user");
		leaf.setText("用户");
		leaf.setUrl("main.action?act=user");
		LinkedHashMap<String, TreeNode> children = new LinkedHashMap<>();
		children.put("user", leaf);
		// A node with children and the default state false is written as 'state':'closed'.
		TreeNode branch = new TreeNode();
		branch.setId("system");
		branch.setText("系统");
		branch.setChildren(children);
		LinkedHashMap<String, TreeNode> data = new LinkedHashMap<>();
		data.put("system", branch);

		ComboxTree combo = new ComboxTree("limit");
		combo.setItems(data);
		// A comma-separated value becomes a setValues call with an array of ids, written after the
		// markup.
		combo.setValue("system,user");
		String html = combo.fCreate();
		assertTrue(html, html.contains("class=\"easyui-combotree\" style=\"width:280px;\" data-options=\"animate:true,"
				+ "data:[{'id':'system','text':'系统','state':'closed','children':[{'id':'user','text':'用户',"
				+ "'attributes':{'href':'main.action?act=user'}}]}]\">"));
		assertTrue(html.contains("$('#limit').combotree('setValues', ['system','user']);"));
		// without items or a data address the data-options attribute is still closed
		ComboxTree empty = new ComboxTree("dept");
		empty.setItems(null);
		assertTrue(empty.fCreate(), empty.fCreate().endsWith(" data-options=\"animate:true,\">"));

		TreeView tree = new TreeView("menu");
		tree.setData(data);
		// The named function is called with the clicked node after the node toggles.
		tree.setOnClick("openMenu");
		html = tree.fCreate();
		assertTrue(html, html.startsWith("<ul id=\"menu\" class=\"tree\"></ul>"));
		assertTrue(html.contains("$('#menu').tree({\tcheckbox: false,\tdnd:false,\tdata:[{'id':'system','text':'系统','state':'closed','children':["));
		assertTrue(html.contains("$(this).tree('toggle', node.target);     openMenu(node);"));
	}

	@Test
	public void uploadControlsPostToTheUploadAction() {
		FileUpload upload = new FileUpload("photo");
		upload.setSavePath("/uploadfiles/photo");
		// watermark=true is appended to the uploader address, and savePath is sent as the spath
		// form field that upload/upfiles.action reads.
		upload.setWatermark(true);
		// On success the script stores relativePath from the JSON reply in the hidden input, then
		// calls the named method with the raw data.
		upload.successMethod("showPhoto");
		String html = upload.fCreate();
		assertTrue(html, html.startsWith("<input name=\"photo\" id=\"photo\" type=\"hidden\" value=\"\" /><input type=\"file\" name=\"btn_photo\" id=\"btn_photo\" />"));
		assertTrue(html.contains("'formData'     : {'spath' : '/uploadfiles/photo'}"));
		assertTrue(html.contains("'swf'      : 'swf/uploadify.swf'"));
		assertTrue(html.contains("var arr = JSON.parse(data);           $(\"#photo\").val(arr.relativePath);           showPhoto(data);"));
		assertTrue(html.contains("'uploader' : 'upload/upfiles.action?watermark=true'"));

		// The base path given to the constructor prefixes the flash file, the upload address and
		// the button image.
		SwfUpload swf = new SwfUpload("/app/manage/");
		swf.setSavePath("/uploadfiles/news");
		html = swf.fEcho();
		assertTrue(html, html.contains("flash_url : '/app/manage/control/swf/swfupload.swf',\nupload_url:  '/app/manage/upload/upfiles.action',\npost_params: {spath:'/uploadfiles/news'},"));
		assertTrue(html.contains("button_image_url: '/app/manage/control/images/btn.png',"));
		assertTrue(html.contains("upload_success_handler : uploadSuccess,"));
	}

	@Test
	public void multipleInputAreaWritesARowPerValueAndAScriptRow() {
		// No type is set here, so this item renders as a text input.
		MultiItem name = new MultiItem();
		name.setTitle("姓名");
		name.setWidth("200");
		MultiItem sex = new MultiItem();
		sex.setType("select");
		sex.setWidth("150");
		sex.setOnchange("changed(this)");
		sex.setItems(sexItems());
		MultiItem agree = new MultiItem();
		agree.setType("checkbox");
		agree.setValue("Y");
		// In the rendered ids MI_c_r, c is the item's column and r the row; the asserts find sex
		// at column 0, name at 1 and agree at 2.
		HashMap<String, MultiItem> items = new HashMap<>();
		items.put("name", name);
		items.put("sex", sex);
		items.put("agree", agree);
		// saved rows as read at run time, not string literals
		String[] saved = "张三,2,Y;李四,1,N".split(";");
		@SuppressWarnings("unchecked")
		HashMap<String, String>[] rows = new HashMap[saved.length];
		// Each row maps an item key to its saved value: row 0 is 张三 with sex 2 and agree Y, row 1
		// is 李四 with sex 1 and agree N.
		for (int i = 0; i < saved.length; i++) {
			String[] fields = saved[i].split(",");
			rows[i] = new HashMap<String, String>();
			rows[i].put("name", fields[0]);
			rows[i].put("sex", fields[1]);
			rows[i].put("agree", fields[2]);
		}

		MultipleInputArea area = new MultipleInputArea();
		area.setId("MI");
		area.setItems(items);
		area.setValue(rows);
		String html = area.fCreate();
		// MI_num holds the row count, 2.
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"MI_num\" name=\"MI_num\" value=\"2\" />"));
		assertTrue(html, html.contains("<span id=\"MI_span\" style=\"width:450px;\">"));
		assertTrue(html, html.contains("<span>姓名</span><input name=\"MI_1_0\" type=\"text\"   id=\"MI_1_0\" size=\"\" maxlength=\"50\" value=\"张三\">"));
		// Row 1 has sex 1, so 男 is selected, and the select carries the item's onchange and
		// unitless width.
		assertTrue(html, html.contains("<span></span><select name=\"MI_0_1\" id=\"MI_0_1\" onchange=\"changed(this)\" style=\"width:150;\"><option value=\"1\" selected >男</option>"));
		// Row 0 selects 女 (sex 2) in its own select.
		assertTrue(html, html.contains("<option value=\"2\" selected >女</option>"));
		// The checkbox value is always the item's value Y; only row 0, whose saved value equals
		// it, is checked.
		assertTrue(html, html.contains("id=\"MI_2_0\" size=\"\"  value=\"Y\" checked >"));
		assertTrue(html, html.contains("id=\"MI_2_1\" size=\"\"  value=\"Y\">"));
		// Saved rows are marked read in their status field, unlike the new rows the script adds.
		assertTrue(html, html.contains("<input type=\"hidden\" id=\"MI_status_1\" name=\"MI_status_1\" value=\"read\" />"));
		// Each row's delete link passes that row's number.
		assertTrue(html, html.contains("onClick=\"DelPar_MI(1);\""));
		// the script's new row is one string, numbered by snum and marked new
		int start = html.indexOf("var snewLine = '");
		String line = html.substring(start, html.indexOf("';\n", start));
		// A raw newline inside the single-quoted script string would break it, so the new row must
		// be a single line.
		assertFalse(line, line.contains("\n"));
		assertTrue(line.contains("name=\"MI_1_' + snum +'\" type=\"text\"   id=\"MI_1_' + snum +'\""));
		assertTrue(line.contains("name=\"MI_status_' + snum +'\" value=\"new\""));
	}
}
