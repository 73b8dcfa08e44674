/*
 * Concrete ShowBase for a user list. execute runs pageLoad and returns SUCCESS. The hooks add a
 * role select and a name input to the search area, one toolbar command and two multi-row commands.
 * They also add three row commands, five headers, ten generated rows and two script files.
 */
package com.obdarix.assembly.view.gridview;

import com.obdarix.assembly.view.control.InputBox;
import com.obdarix.assembly.view.control.SelectBox;
import com.obdarix.assembly.view.gridview.component.TableBody;
import com.obdarix.assembly.view.gridview.component.TableNav;
import com.obdarix.assembly.view.gridview.component.TableOther;
import com.obdarix.assembly.view.gridview.component.TableSearch;
import com.obdarix.assembly.view.gridview.element.TableCell;
import com.obdarix.assembly.view.gridview.element.TableHeader;
import com.obdarix.assembly.view.gridview.element.TableRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestTable extends ShowBase{

	@Override
	public String execute() {
		pageLoad();
		return SUCCESS;
	}

	@Override
	protected void fillFindArea(TableSearch ts, final Map<String,String> arrParams) {
		LinkedHashMap<String, String> typeItems=null;
		
		SelectBox ctlUser=new SelectBox("roleid");
		ctlUser.setTitle("角色");
		// The select gets an empty ordered map, so it shows no options.
		typeItems = new LinkedHashMap<String, String>();
		ctlUser.setItems(typeItems);
		ctlUser.setClassName("boxText text03");
		ts.add(ctlUser);
		
		InputBox keyUser=new InputBox("realname");
		keyUser.setTitle("用户名");
		keyUser.setClassName("boxText text01");
		ts.add(keyUser);
		
		ts.setFindHref("../servlet/findUser.do?act=");
	}

	@Override
	protected void fillToolBar(final TableBody tb) {
		// The entries follow the text, href, click, icon layout that setCustomeCommand reads. The
		// href is empty here, so the click script opens the page.
		tb.addCustomeCmd(new String[]{
				"新增", 
				"",
				"OpenPopDivURL('popDiv','新增信息','800','660','admin/notice_add.jsp','auto',true,true,'refreshPage');",
				"../images/add.png"});	
	}

	@Override
	protected void fillMultiCommand(final TableBody tb) {
		tb.addMultiCmd(new String[]{
				"发布", 
				"",
				"publishNotice('../servlet/publishnotide.do?menu=','publish')",
				""});	
		tb.addMultiCmd(new String[]{
				"清除", 
				"",
				"publishNotice('../servlet/publishnotide.do?menu=','down')",
				""});			
	}

	@Override
	protected void fillRowCommand(final TableBody tb) {
		// The placeholders #name# and #age# match the keys put into each row's params map in
		// fillBodyList. The click script refers to the href through [href].
		tb.addRowCmd(new String[]{
				"修改",
				"admin/notice_add.jsp?name=#name#&age=#age#",//href 可以添加 #...# 方式绑定参数
				"OpenPopDivURL('popDiv','修改信息','760','660','[href]','auto',true,true,'refreshPage');"});
		tb.addRowCmd(new String[]{
				"发布",
				"../servlet/publishnotide.do?num=1&opt=publish",
				""});
		tb.addRowCmd(new String[]{
				"下线",
				"../servlet/publishnotide.do?num=1&opt=down",
				"OptOne('[href]','确认下线当前信息吗')"});
	}

	@Override
	public void fillBodyList(final TableBody tb) {
		String proPre="role";
		// j starts at 0 and is incremented once per pass, so it always equals i. Row i therefore
		// gets name=i and age=i.
		int i,j=0;
		Map<String, String> mapParams=null;
		for(i=0;i<10;i++){
			List<TableCell> cols=new ArrayList<TableCell>();
			// Five values per row, one for each of the five headers. The last value is empty.
			String[] valueArr= new String[]{
				proPre+"::"+j,
				"unit::"+j,
				"realname::"+j,
				"sexInfo:;"+j,
				""};
			cols.addAll(TableCell.getTableColList(valueArr,new String[0]));
			TableRow row=new TableRow(i+"", cols);
			
			// Even rows get the flags {true,true,false} and odd rows {false,true,false}, so rows 0
			// and 1 differ only in the first flag.
			if(i%2==0){
				row.setRowStatus(new boolean[]{true,true,false});	
			}else{
				row.setRowStatus(new boolean[]{false,true,false});	
			}
			
			// A new map is created for each row so that rows do not share parameters.
			mapParams=new HashMap<String, String>();
			mapParams.put("name",j+"");
			mapParams.put("age",j+"");
			row.setRowParams(mapParams);
			
			tb.addTableRow(row);
			j++;
		}
	}

	@Override
	public void fillHeaderList(final TableBody tb) {
		tb.addTableHeader(new String[]{
				"用户角色", "所属单位", "姓名", "性别", "账号状态"
				});
		//更改列对齐
		tb.getTableHeader().get(0).set_align("left");
		// This runs after addTableHeader, so indexes 0 to 2 exist. Together with the line above,
		// the first three columns are left-aligned; the last two are not changed here.
		tb.getTableHeader().get(1).set_align("left");
		tb.getTableHeader().get(2).set_align("left");
	}

	@Override
	protected void fillOtherArea(final TableOther to) {
		// Extra script files for this page, given as relative paths.
		to.setJsFiles(Arrays.asList("scripts/notice.js",//包含前台js
									"scripts/moveitem.js"));
	}

	@Override
	protected void fillNavArea(final TableNav tv) {
		tv.setHtmlTitle("用户管理");
	}	
}
