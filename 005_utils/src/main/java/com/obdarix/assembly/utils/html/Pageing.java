/*
 * Builds HTML pagination bars as strings for servlet pages. Each public method clamps the
 * requested page into 1..pcount, where pcount is the record total divided by the page size and
 * rounded up. It then works out the previous and next page numbers and picks a window of numbered
 * links around the current page. Three of the methods first build a base URL ending in "page" and
 * append "=N" for each link; CustomQuery emits setCustomPage(n) calls instead. The pieces are then
 * joined in a fixed order into one table.
 */
package com.obdarix.assembly.utils.html;

import com.obdarix.assembly.utils.checksum.SimpleType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 分页类
 */

public class Pageing {

	/**
	 * Percent-encodes a query key or value as UTF-8 form data, so a space becomes + and & becomes
	 * %26. Null comes back as null, which string concatenation then writes as the text null. Java
	 * always supports UTF-8, so the wrapped exception is not expected in practice.
	 */
	private static String encodeParam(String s) {
		if (s == null)
			return null;
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The URL ends up inside a single-quoted JavaScript string within a double-quoted onclick
	 * attribute, or inside a single-quoted href. Both quote characters are therefore replaced by
	 * their percent codes, and the rest of the path is left as is.
	 */
	private static String escapePath(String s) {
		return s.replace("'", "%27").replace("\"", "%22");
	}

	/**
	 * Desktop bar: returns the table markup followed by an inline pageSubmitForm script. An empty
	 * url means the current request's URL is used, and queryParams are carried into every link. A
	 * displaypg of 0 returns an empty string, but only after the URL has been built.
	 */
	public static String pageft(HttpServletRequest request,int page,int totle ,int displaypg,String url,Map<String,String> queryParams){
		String pageNumStyle="";
		String prepgStyle="";
		String nextpgStyle="";
		String overpgStyle="";
		String outpgStyle="";
		
	 pageNumStyle="pageindex";
	 prepgStyle="prepg";
	 nextpgStyle="nextpg";
	 overpgStyle="overpgindex";
	 outpgStyle="outpgindex";
		int pcount=1;
		int FirstP=1;  //第一页数值
		int EndP=0;		 //结束页数值
		int pageMax=1; //页码下拉框最大页数值
		int pageMin=1; //页码下拉框最小页数值
		//如果page不是数值，设其为1
		if(!SimpleType.isNumeric(page+"")){
			page=1;
		}
		//如果page小于0，设其为1
		if(page<=0){
			page=1;
		}
		
		String rootPath=request.getScheme()+"://"+request.getServerName()+(request.getServerPort()==80?"":(":"+request.getServerPort()));
		String basePath =rootPath+request.getContextPath()+ "/";
		
		/********拼连接地址URL*********************************************************************************/
		if(url=="")
		  url=rootPath+escapePath(request.getRequestURI());
		/* 拼连接地址URL*/
		String url_query="";
		// url_query was set to the same literal just above, so this block always runs.
		if(url_query==""){
			boolean burl_query=false;
			if(queryParams!=null){
				 // Parameters follow the map's iteration order: the first gets ? and later ones
				 // get &. For example, a map iterating type=1 then q=a b yields url?type=1&q=a+b.
				 for(Map.Entry<String, String> item : queryParams.entrySet()){
					 if(burl_query){
						 url+="&" + encodeParam(item.getKey()) + "=" + encodeParam(item.getValue()); 
					 }else{
						 url+="?" + encodeParam(item.getKey()) + "=" + encodeParam(item.getValue()); 
					 }
					 burl_query=true;
				 }
			}
			// The URL is left ending in the bare name page so that each link only appends =N. That
			// gives url?type=1&page=3, or url?page=3 when there are no parameters.
			if(burl_query)
				url+="&page";
			else 
				url+="?page";
			
		}
		/********拼连接地址URL*结束********************************************************************************/
		if(displaypg==0) return "";
				//算出共有几页
		pcount=(int)Math.ceil(totle/(float)displaypg);
		// Example: 45 records at 10 per page gives ceil(4.5) = 5 pages. Zero records gives 0,
		// which is raised here to 1 so an empty list still shows page 1 of 1.
		if(pcount==0) pcount=1;
		// A page past the end is pulled back to the last page, so page 9 of 5 shows page 5.
		if(page>pcount) page=pcount;
		//如果当前页小于1，强行设定当前页为第一页
		if(page<1)
			page=1;
		//计算上一页
		int prepg=(page-1)>0?(page-1):0;
		//计算下一页
		int nextpg=(page==pcount?0:(page+1));
		/*
		 * 页码处理
		 */
		
		//页码下拉框显示数目。
		int pnum=7;
		//页码设置
		StringBuffer pagenavA=new StringBuffer("<a onclick=\"pageSubmitForm('"+url+"=1')\"" + " href='javascript:;' onmouseover=\"this.className='"+ overpgStyle+"';\" onmouseout=\"this.className='"+ outpgStyle+"';\"");
		// pagenavA is the first-page link and pagenavB the last-page link. The branches below
		// erase, keep or trim them depending on where the number window sits.
		pagenavA.append(" class='"+pageNumStyle+"'\"" +"><font color='#28528E'>1</font></a>");
		StringBuffer pagenavB=new StringBuffer("<a onclick=\"pageSubmitForm('"+url+"=" + pcount+ "')\"" + " href='javascript:;' onmouseover=\"this.className='"+ overpgStyle+"';\" onmouseout=\"this.className='"+ outpgStyle+"';\"");
		pagenavB.append(" class='"+pageNumStyle+"'\"><font color='#28528E'>" + pcount+ "</font></a>");
		
		//省略显示
		String apostropheStr="";
		
		//页码内容
		StringBuffer pagenavC=new StringBuffer("");
		//页码跳转框
		StringBuffer pagenavD=new StringBuffer("");	
		//返回数据
		StringBuffer pagenav=new StringBuffer("");		
		String pagenav1 = "";
		String pagenav2="";
		pagenav.append("<table bordercolor='#111111' cellSpacing='0' cellPadding='0' border='0' style='float:right;' class=\"page\"> <tr>");
		pagenav.append("<td style='font-family: Verdana,宋体;font-size:12px;'>");
		pagenav.append("<span>&nbsp;</span>");

		/*
		 * start处理
		 */ 
		if(prepg!=0){
			// prepg is 0 on page 1 and nextpg is 0 on the last page, so 0 means no link. The
			// previous and next anchors are built only when the value is non-zero.
			pagenav1  = "<a onclick=\"pageSubmitForm('"+url+"="+ prepg +"')\"" + " href='javascript:;' class='"+ prepgStyle +"'" +" \">上一页</a>&nbsp;";
		}
		
		// With pnum = 7 and integer division, the thresholds work out to page <= 4 for the leading
		// window, page >= pcount - 3 for the trailing one, and page ± 2 otherwise. Example with 20
		// pages: page 3 shows 1..6 plus the last link, page 10 shows 1, 8..12, 20, and page 18
		// shows the first link and 15..20.
		if(pcount<=pnum){
			//如果总页数在显示条数内
			pagenavA.delete(0, pagenavA.length());
			pagenavB.delete(0, pagenavB.length());	
			pageMin=1;
			pageMax=pcount;
		}else if(page<=Math.ceil((pnum-1)/2)+1){
			//如果当前页不大于4
			pagenavA.delete(0, pagenavA.length());
			// apostropheStr is empty in this method, so inserting or appending it adds no text.
			pagenavB.insert(0, apostropheStr);
			pageMin=1;
			pageMax=pnum-1;
		}else if(page>=pcount-Math.round((pnum-2)/2)-1){
			//如果当前页不小于total-3
			pagenavA.append(apostropheStr);
			// The if condition itself deletes from pagenavB, and the chosen branch then deletes
			// again. Both counts are taken from pagenavA's length, not pagenavB's.
			if(pagenavB.delete(0, pagenavA.length()-2).equals("a>")){
				pagenavB.delete(0, pagenavA.length());
			}else{
				pagenavB.delete(0, pagenavA.length()-2);
			}
			pageMax=pcount;
			// pcount - 7 + 2 gives a six-page window ending at the last page, e.g. 15..20 for 20
			// pages.
			pageMin=pcount-pnum+2;
		}else{
			//如果当前页大于4,且小于total-3
			pagenavA.append(apostropheStr);
			pagenavB.insert(0, apostropheStr);

			// (7-3)/2 is integer 2, so the window is page-2..page+2, five pages in all.
			pageMax=(int) (page+Math.ceil((pnum-3)/2));
			pageMin=(int) (page-Math.ceil((pnum-3)/2));
		}
		
		// The current page is plain text in the pagefont class and the others are links. Spacing
		// goes between numbers but not after the last one.
		for(int i=pageMin;i<=pageMax;i++){
			if(i==page){
				pagenavC.append("<font class='pagefont'>"+i+"</font>");
				if(i!=pageMax)
					pagenavC.append("&nbsp;&nbsp;");
			}else{
				pagenavC.append("<a onclick=\"pageSubmitForm('"+url+"="+ i);
				pagenavC.append( "')\"" + " href='javascript:;' onmouseover=\"this.className='"+ overpgStyle );
				pagenavC.append(  "';\" onmouseout=\"this.className='"+ outpgStyle +"';\""  );
				pagenavC.append( " class='"+ pageNumStyle+"'\">" );
				pagenavC.append( "<font color='#28528E'>" + i + "</font></a>");
				if(i!=pageMax)
					pagenavC.append("&nbsp;&nbsp;");
			}
			
		}
		/*
		 * nextPage
		 */
		if(nextpg!=0){
			pagenav2 +="<a onclick=\"pageSubmitForm('"+url+"="+ nextpg +"')\"" + " href='javascript:;' class='"+ nextpgStyle +"'\">下一页</a>&nbsp;&nbsp;";
		}
	       
		// The go image reads the input box: a non-numeric entry is sent as page 1, and anything
		// else is appended to the URL unchanged. The trailing text shows current/total pages, the
		// page size and the record total.
		pagenavD.append("<span class=\"jump\">跳转:</span><input id='page' type='text' value='' class='pageBtn'>");
		pagenavD.append("<img class=\"go\" src='" + basePath );
		pagenavD.append("images/go.jpg' onclick=\"javascript:pageSubmitForm('"+url);
		pagenavD.append("='+(isNaN(document.getElementById('page').value)?'1':document.getElementById('page').value));\" align='absmiddle'>");
		pagenavD.append("&nbsp;&nbsp;当前第："+page+"/"+pcount+"页&nbsp;&nbsp;每页："+displaypg+"条.共" + totle +"条</td></tr></table>");

		//检查from_find表单是否存在,如果存在则提交，不存在则跳转。
		StringBuffer jsSb=new StringBuffer("<script type=\"text/javascript\">");
		// pageSubmitForm submits the form with id from_find to the page URL when that form exists,
		// so its fields travel with the request. Otherwise it simply navigates to the URL.
		jsSb.append("function pageSubmitForm(url){");
		jsSb.append("var myForm = document.getElementById(\"from_find\");");
		jsSb.append("if(myForm){");
		jsSb.append("myForm.action = url;");
		jsSb.append("myForm.submit();}");
		jsSb.append("else{");
		jsSb.append("window.location.href=url;}");
		
		jsSb.append("}");
		jsSb.append("</script>");
		
		// Output order: previous link, first link, numbered window, last link, next link, jump
		// box, then the script.
		pagenav.append(pagenav1 );
		pagenav.append(pagenavA );
		pagenav.append(pagenavC );
		pagenav.append(pagenavB );
		pagenav.append(pagenav2 );
		pagenav.append(pagenavD );
		pagenav.append(jsSb.toString());
		
		return pagenav.toString();
	}
	/***
	 * 分页(手机端)
	 * @param request 网页的HttpServletRequest对象
	 * @param page 当前页数值
	 * @param totle 总记录数目
	 * @param displaypg 每页显示数目
	 * @param url url
	 * @return 分页显示
	 */
	public static String pageftForMobile(HttpServletRequest request,int page,int totle ,int displaypg,String url,Map<String,String> queryParams){
		// Mobile bar: uses plain href links and no script, and opens with a current/total
		// indicator. When displaypg is 0 it returns an error text rather than an empty string.
		String pageNumStyle="";
		String prepgStyle="";
		String nextpgStyle="";
		String overpgStyle="";
		String outpgStyle="";
		
	 pageNumStyle="pageindex";
	 prepgStyle="prepg";
	 nextpgStyle="nextpg";
	 overpgStyle="overpgindex";
	 outpgStyle="outpgindex";
		
		int pcount=1;
		int FirstP=1;  //第一页数值
		int EndP=0;		 //结束页数值
		int pageMax=1; //页码下拉框最大页数值
		int pageMin=1; //页码下拉框最小页数值
		//如果page不是数值，设其为1
		if(!SimpleType.isNumeric(page+"")){
			page=1;
		}
		//如果page小于0，设其为1
		if(page<=0){
			page=1;
		}
		
		
		
		
		/********拼连接地址URL*********************************************************************************/
		if(url=="")
		  url=request.getScheme()+"://"+request.getServerName()+(request.getServerPort()==80?"":(":"+request.getServerPort()))+escapePath(request.getRequestURI());
		/* 拼连接地址URL*/
		String url_query="";
		if(url_query==""){
			boolean burl_query=false;
			 // queryParams must be non-null here, because entrySet is called without a check; pass
			 // an empty map when there are no parameters.
			 for(Map.Entry<String, String> item : queryParams.entrySet()){
				 if(burl_query){
					 url+="&" + encodeParam(item.getKey()) + "=" + encodeParam(item.getValue()); 
				 }else{
					 url+="?" + encodeParam(item.getKey()) + "=" + encodeParam(item.getValue()); 
				 }
				 burl_query=true;
			 }
			if(burl_query)
				url+="&page";
			else 
				url+="?page";
			
		}
		/********拼连接地址URL*结束********************************************************************************/
		if(displaypg==0) return "传递参数错误"; //如果每页显示数目为0,返回错误提示
		//算出共有几页
		pcount=(int)Math.ceil(totle/(float)displaypg);
		if(pcount==0) pcount=1;
		if(page>pcount) page=pcount;
		//如果当前页小于1，强行设定当前页为第一页
		if(page<1)
			page=1;
		//计算上一页
		int prepg=(page-1)>0?(page-1):0;
		//计算下一页
		int nextpg=(page==pcount?0:(page+1));
		// Prints the clamped page values to standard output on every call.
		System.out.println("page:"+page+"prepg:"+prepg+"nextpg:"+nextpg);
		
		/*
		 * 页码处理
		 */
		
		//页码下拉框显示数目。
		int pnum=7;
		//页码设置
		String pagenavA="";
		String pagenavB= "";
		
		String pagenavC="";
		String pagenavD="";

		String pagenav="";
		pagenav+="<table bordercolor='#111111' cellSpacing='0' cellPadding='0' border='0' style='float:right;' class=\"page\"> <tr>";
		pagenav+="<td vAlign='bottom' style='font-family: Verdana,宋体;font-size:12px;' align='right'>";
		// Shows, for example, 3/20 with the current page in red, ahead of any links.
		pagenav+="<span class=\"indexpage\"><font style=\"color:red;\">"+ page +"</font>/"+ pcount +"</span>";
		/*
		 * start处理
		 */ 
		if(prepg!=0){
			pagenav +="<a href='" + url + "="+ prepg +"' class='"+ prepgStyle +"'" +" \">上一页</a>&nbsp;";
		}
		// These thresholds differ from the desktop bar. Page <= 6 shows 1..6, page >= pcount - 5
		// shows the last six pages, and otherwise the window is page-2..page+2. With 20 pages:
		// page 6 shows 1..6, page 10 shows 8..12, and page 15 shows 15..20.
		if(pcount<=pnum){
			//如果总页数在显示条数内
			pagenavA="";
			// pagenavA and pagenavB are only ever assigned empty strings in this method, so no
			// separate first or last links appear.
			pagenavB="";	
			pageMin=1;
			pageMax=pcount;
		}else if(page<=(pnum-1)){
			//如果当前页不大于6
			pagenavA="";
			pageMin=1;
			pageMax=pnum-1;
		}else if(page>=pcount-pnum+2){
			//如果当前页不小于total-5
			pagenavB="";
			pageMax=pcount;
			pageMin=pcount-pnum+2;
		}else{
			//如果当前页大于6,且小于total-5
			pageMax=page+(pnum-3)/2;
			pageMin=page-(pnum-3)/2;
		}
		for(int i=pageMin;i<=pageMax;i++){
			// Unlike the desktop loop, spacing follows every number, including the last one.
			if(i==page)
				pagenavC+="<font class='pagefont'>"+i+"</font>&nbsp;&nbsp;";
			else
				pagenavC+="<a href='" + url + "="+ i +"' class='"+ pageNumStyle +"'>"+ i +"</a>&nbsp;&nbsp;";
		}
		
		/*
		 * nextPage
		 */
		if(nextpg!=0){
			pagenav+="<a href='" + url + "="+ nextpg +"' class='"+ nextpgStyle +"'\">下一页</a>&nbsp;&nbsp;";
		}
	    pagenavD="&nbsp;&nbsp;<span class=\"jump\">跳转:</span><input id='page' type='text' value='' class='pageBtn'>";
		// The GO button navigates directly through location.href, mapping non-numeric input to
		// page 1.
		pagenavD+="<input type=\"button\" class=\"pageGo\" value=\"GO\" onclick=\"javascript:location.href='" + url ;
		pagenavD+="='+(isNaN(document.getElementById('page').value)?'1':document.getElementById('page').value);\" /> ";
		pagenavD+="</td></tr></table>";
		

		
		// The previous and next links were added to pagenav before this point, so the page numbers
		// come after both of them.
		pagenav+=pagenavA + pagenavB +  pagenavC ;
		pagenav+=pagenavD;
		
		return pagenav;
	}	
	/***
	 * 自定义分页查询
	 * @param page 当前页数值
	 * @param totle 总记录数目
	 * @param displaypg 每页显示数目
	 * @return 分页显示
	 */
	public static String CustomQuery(int page,int totle ,int displaypg){
		// Request-free bar whose links call setCustomPage(n) instead of carrying a URL. This
		// method does not emit that function, so the page showing the markup has to define it.
		// That definition must also handle the call with no argument from the go image.
		String pageNumStyle="";
		String prepgStyle="";
		String nextpgStyle="";
		String overpgStyle="";
		String outpgStyle="";
		
	 pageNumStyle="pageindex";
	 prepgStyle="prepg";
	 nextpgStyle="nextpg";
	 overpgStyle="overpgindex";
	 outpgStyle="outpgindex";
		
		int pcount=1;
		int FirstP=1;  //第一页数值
		int EndP=0;		 //结束页数值
		int pageMax=1; //页码下拉框最大页数值
		int pageMin=1; //页码下拉框最小页数值
		//如果page不是数值，设其为1
		if(!SimpleType.isNumeric(page+"")){
			page=1;
		}
		//如果page小于0，设其为1
		if(page<=0){
			page=1;
		}
		if(displaypg==0) return "传递参数错误"; //如果每页显示数目为0,返回错误提示
		//算出共有几页
		pcount=(int)Math.ceil(totle/(float)displaypg);
		if(pcount==0) pcount=1;
		if(page>pcount) page=pcount;
		//如果当前页小于1，强行设定当前页为第一页
		if(page<1)
			page=1;
		//计算上一页
		int prepg=(page-1)>0?(page-1):0;
		//计算下一页
		int nextpg=(page==pcount?0:(page+1));
		
		/*
		 * 页码处理
		 */
		
		//页码下拉框显示数目。
		int pnum=7;
		//页码设置
		String pagenavA="<a href='javascript:void(0)' onclick=\"setCustomPage(1)\" " + "onmouseover=\"this.className='"+ overpgStyle+"';\" ";
		pagenavA+="onmouseout=\"this.className='"+ outpgStyle+"';\"";
		// pagenavA is the first-page link followed by an ellipsis, and pagenavB is an ellipsis
		// followed by the last-page link. Each is cleared when the window already reaches that
		// end.
		pagenavA+=" class='"+pageNumStyle+"'\"" +"><font color='#28528E'>1</font></a>&nbsp;&nbsp;…&nbsp;&nbsp;";
		String pagenavB="…&nbsp;&nbsp;<a href='javascript:void(0)' onclick=\"setCustomPage("+ pcount + ")\" ";
		pagenavB+="onmouseover=\"this.className='"+ overpgStyle+"';\" onmouseout=\"this.className='"+ outpgStyle+"';\"";
		pagenavB+=" class='"+pageNumStyle+"'\"><font color='#28528E'>" + pcount+ "</font></a>&nbsp;&nbsp;";

		
		String pagenavC="";

		String pagenavD="";

		String pagenav="";
		pagenav+="<table bordercolor='#111111' cellSpacing='0' cellPadding='0' border='0' style='float:right;' class=\"page\"> <tr>";
		pagenav+="<td vAlign='bottom' style='font-family: Verdana,宋体;font-size:12px;' align='right'>";
		pagenav+="<span>&nbsp;</span>";
		/*
		 * start处理
		 */ 
		if(prepg!=0){
			pagenav +="<a href='javascript:void(0)' onclick=\"setCustomPage("+prepg+")\" class='"+ prepgStyle +"'" +" \">上一页</a>&nbsp;";
		}
		// Math.ceil((7-1)/2) is 3, so page <= 3 shows 1..6. Math.round((7-2)/2) is 2, so page >=
		// pcount - 2 shows the last six pages. Otherwise the window is page-2..page+2; with 20
		// pages, page 4 renders as 1 … 2..6 … 20.
		if(pcount<=pnum){
			//如果总页数在显示条数内
			pagenavA="";
			pagenavB="";	
			pageMin=1;
			pageMax=pcount;
		}else if(page<=Math.ceil((pnum-1)/2)){
			//如果当前页小于4
			pagenavA="";
			pageMin=1;
			pageMax=pnum-1;
		}else if(page>=pcount-Math.round((pnum-2)/2)){
			//如果当前页大于total-3
			pagenavB="";
			pageMax=pcount;
			pageMin=pcount-pnum+2;
		}else{
			//如果当前页不小于4,且不大于total-3
			pageMax=(int) (page+Math.ceil((pnum-3)/2));
			pageMin=(int) (page-Math.ceil((pnum-3)/2));
		}
		
		for(int i=pageMin;i<=pageMax;i++){
			if(i==page){
				pagenavC+="<font class='pagefont'>"+i+"</font>";
				pagenavC+="&nbsp;&nbsp;";
			}else{
				pagenavC+="<a href='javascript:void(0)' onclick=\"setCustomPage("+i+")\" ";
				pagenavC+="onmouseover=\"this.className='"+ overpgStyle+"';\" onmouseout=\"this.className='"+ outpgStyle+"';\"";
				pagenavC+=" class='"+ pageNumStyle+"'\">";
				pagenavC+= "<font color='#28528E'>" + i + "</font></a>&nbsp;&nbsp;";
			}
			
		}
		/*
		 * nextPage
		 */
		if(nextpg!=0){
			// Here the next link goes into pagenavD, so it appears after the last-page link rather
			// than before the numbers.
			pagenavD +="<a href='javascript:void(0)' onclick=\"setCustomPage("+nextpg+")\" class='"+ nextpgStyle +"'\">下一页</a>&nbsp;&nbsp;";
		}
		pagenavD+="<span class=\"jump\">跳转:</span><input id='page' type='text' value='' class='pageBtn'>";
		// The image path is relative to the current page, and setCustomPage is called with no page
		// number.
		pagenavD+="<img class=\"go\" src='images/go.jpg' onclick=\"setCustomPage()\" align='absmiddle'>";
		pagenavD+="</td></tr></table>";
		
		// The previous link is already in pagenav, so the order is previous, first, window, last,
		// next, jump box.
		pagenav+=pagenavA + pagenavC + pagenavB + pagenavD;
		
		return pagenav;

	}

	/**
	 * 获取局部ajax分页样式
	 * @param request
	 * @param page
	 * @param totle
	 * @param displaypg
	 * @param url
	 * @param queryParams
	 * @return String
	 */
	public static String getPageArea(HttpServletRequest request,int page,int totle ,int displaypg,String url,Map<String,String> queryParams){
		// Same flow as pageft with different markup. The gaps are shown as .. anchors, and the
		// current page is an anchor in the overpgindex class. Previous and next are empty font
		// elements in the pageIco01 and pageIco02 classes, and the script targets a form with id
		// myForm.
		String pageNumStyle="";
		String prepgStyle="";
		String nextpgStyle="";
		String overpgStyle="";
		String outpgStyle="";
		
	 pageNumStyle="pageindex";
	 prepgStyle="pageIco01";
	 nextpgStyle="pageIco02";
	 overpgStyle="overpgindex";
	 outpgStyle="outpgindex";
		
		int pcount=1;
		int FirstP=1;  //第一页数值
		int EndP=0;		 //结束页数值
		int pageMax=1; //页码下拉框最大页数值
		int pageMin=1; //页码下拉框最小页数值
		//如果page不是数值，设其为1
		if(!SimpleType.isNumeric(page+"")){
			page=1;
		}
		//如果page小于0，设其为1
		if(page<=0){
			page=1;
		}
		
		String rootPath=request.getScheme()+"://"+request.getServerName()+(request.getServerPort()==80?"":(":"+request.getServerPort()));
		String basePath =rootPath+request.getContextPath()+ "/";
		
		/********拼连接地址URL*********************************************************************************/
		if(url=="")
		  url=rootPath+escapePath(request.getRequestURI());
		/* 拼连接地址URL*/
		String url_query="";
		if(url_query==""){
			boolean burl_query=false;
			// A null map and an empty map both leave the URL as url?page.
			if(queryParams!=null && !queryParams.isEmpty()){
				 for(Map.Entry<String, String> item : queryParams.entrySet()){
					 if(burl_query){
						 url+="&" + encodeParam(item.getKey()) + "=" + encodeParam(item.getValue()); 
					 }else{
						 url+="?" + encodeParam(item.getKey()) + "=" + encodeParam(item.getValue()); 
					 }
					 burl_query=true;
				 }
			}
			if(burl_query)
				url+="&page";
			else 
				url+="?page";
			
		}
		/********拼连接地址URL*结束********************************************************************************/
		if(displaypg==0) return ""; //如果每页显示数目为0,返回空值
				//算出共有几页
		pcount=(int)Math.ceil(totle/(float)displaypg);
		if(pcount==0) pcount=1;
		if(page>pcount) page=pcount;
		//如果当前页小于1，强行设定当前页为第一页
		if(page<1)
			page=1;
		//计算上一页
		int prepg=(page-1)>0?(page-1):0;
		//计算下一页
		int nextpg=(page==pcount?0:(page+1));
		/*
		 * 页码处理
		 */
		
		//页码下拉框显示数目。
		int pnum=7;
		//页码设置
		StringBuffer pagenavA=new StringBuffer("<a onclick=\"pageSubmitForm('"+url+"=1')\"" + " href='javascript:;' onmouseover=\"this.className='"+ overpgStyle+"';\" onmouseout=\"this.className='"+ outpgStyle+"';\"");
		pagenavA.append(" class='"+pageNumStyle+"'\"" +"><font>1</font></a>");
		StringBuffer pagenavB=new StringBuffer("<a onclick=\"pageSubmitForm('"+url+"=" + pcount+ "')\"" + " href='javascript:;' onmouseover=\"this.className='"+ overpgStyle+"';\" onmouseout=\"this.className='"+ outpgStyle+"';\"");
		pagenavB.append(" class='"+pageNumStyle+"'\"><font>" + pcount+ "</font></a>");
		
		//省略显示
		String apostropheStr="<a href=\"\" class=\"pageindex\"><font>..</font></a>";
		
		//页码内容
		StringBuffer pagenavC=new StringBuffer("");
		//页码跳转框
		StringBuffer pagenavD=new StringBuffer("");	
		//返回数据
		StringBuffer pagenav=new StringBuffer("");		
		String pagenav1 = "";
		String pagenav2="";
		pagenav.append("<table cellSpacing=\"0\" cellPadding=\"0\"  border=\"0\" class=\"pages\"> <tr>");
		pagenav.append("<td>");

		/*
		 * start处理
		 */ 
		if(prepg!=0){
			pagenav1  = "<a onclick=\"pageSubmitForm('"+url+"="+ prepg +"')\"" + " href='javascript:;'><font class=\""+ prepgStyle +"\">&nbsp;</font></a>&nbsp;";
		}
		
		if(pcount<=pnum){
			//如果总页数在显示条数内
			pagenavA.delete(0, pagenavA.length());
			pagenavB.delete(0, pagenavB.length());	
			pageMin=1;
			pageMax=pcount;
		}else if(page<=Math.ceil((pnum-1)/2)+1){
			//如果当前页不大于4
			pagenavA.delete(0, pagenavA.length());
			// With 20 pages, page 3 shows 1..6, then .., then 20.
			pagenavB.insert(0, apostropheStr);
			pageMin=1;
			pageMax=pnum-1;
		}else if(page>=pcount-Math.round((pnum-2)/2)-1){
			//如果当前页不小于total-3
			pagenavA.append(apostropheStr);
			// As in pageft, the condition deletes from pagenavB before either branch deletes
			// again, with both counts based on pagenavA's length.
			if(pagenavB.delete(0, pagenavA.length()-2).equals("a>")){
				pagenavB.delete(0, pagenavA.length());
			}else{
				pagenavB.delete(0, pagenavA.length()-2);
			}
			pageMax=pcount;
			pageMin=pcount-pnum+2;
		}else{
			//如果当前页大于4,且小于total-3
			pagenavA.append(apostropheStr);
			// For page 10 of 20 this gives 1 .. 8 9 10 11 12 .. 20.
			pagenavB.insert(0, apostropheStr);

			pageMax=page+(pnum-3)/2;
			pageMin=page-(pnum-3)/2;
		}
		
		for(int i=pageMin;i<=pageMax;i++){
			if(i==page){
				// The current page stays an anchor whose href is javascript:;, so clicking it does
				// nothing, and it carries the same class the other links get on hover.
				pagenavC.append("<a href=\"javascript:;\" class=\"overpgindex\"><font>"+i+"</font></a>");
				if(i!=pageMax)
					pagenavC.append("&nbsp;&nbsp;");
			}else{
				pagenavC.append("<a onclick=\"pageSubmitForm('"+url+"="+ i);
				pagenavC.append( "')\"" + " href='javascript:;' onmouseover=\"this.className='"+ overpgStyle );
				pagenavC.append( "';\" onmouseout=\"this.className='"+ outpgStyle +"';\""  );
				pagenavC.append( " class='"+ pageNumStyle+"'\">" );
				pagenavC.append( "<font>" + i + "</font></a>");
				if(i!=pageMax)
					pagenavC.append("&nbsp;&nbsp;");
			}
			
		}
		/*
		 * nextPage
		 */
		if(nextpg!=0){
			pagenav2 +="<a onclick=\"pageSubmitForm('"+url+"="+ nextpg +"')\"" + " href='javascript:;' ><font class='"+ nextpgStyle +"'\">&nbsp;</font></a>&nbsp;&nbsp;";
		}
       
		pagenavD.append("<i class=\"jump\">跳转到</i><input id='page' type='text' value='' class='pageText'>");
		pagenavD.append("<img class=\"go\" src='" + basePath );
		pagenavD.append("images/go.jpg' onclick=\"javascript:pageSubmitForm('"+url);
		pagenavD.append("='+(isNaN(document.getElementById('page').value)?'1':document.getElementById('page').value));\" align='absmiddle'>");
		pagenavD.append("</td></tr></table>");
		//检查myForm是否存在,如果存在则提交，不存在则跳转。
		StringBuffer jsSb=new StringBuffer("<script type=\"text/javascript\">");
		jsSb.append("function pageSubmitForm(url){");
		// Submits the form with id myForm when it is present and otherwise navigates; pageft's
		// script looks for from_find instead.
		jsSb.append("var myForm = document.getElementById(\"myForm\");");
		jsSb.append("if(myForm){");
		jsSb.append("myForm.action = url;");
		jsSb.append("myForm.submit();}");
		jsSb.append("else{");
		jsSb.append("window.location.href=url;}");
		
		jsSb.append("}");
		jsSb.append("</script>");
		
		pagenav.append(pagenav1 );
		pagenav.append(pagenavA );
		pagenav.append(pagenavC );
		pagenav.append(pagenavB );
		pagenav.append(pagenav2 );
		pagenav.append(pagenavD );
		pagenav.append(jsSb.toString());
		return pagenav.toString();

	}
	
	
	
}
