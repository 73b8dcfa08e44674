<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
    import="java.util.List,java.util.Map,com.obdarix.assembly.view.gridview.component.*,com.obdarix.assembly.view.gridview.element.*"
%><%-- Classic list page of any gridview.ShowBase action: renders the TableMain in the request attribute "page". --%><%!
    /** One command as a link: #name# in the href takes the row's parameter, [href] in the click takes the href. */
    static String command(TableCmd cmd, Map<String, String> params) {
        String href = cmd.getHref() == null ? "" : cmd.getHref();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                href = href.replace("#" + p.getKey() + "#", p.getValue() == null ? "" : p.getValue());
            }
        }
        String click = cmd.getClick() == null ? "" : cmd.getClick().replace("[href]", href);
        String icon = cmd.getIcon() == null || cmd.getIcon().isEmpty() ? "" : "<img src=\"" + cmd.getIcon() + "\" alt=\"\"/>";
        return "<a href=\"" + (click.isEmpty() ? href : "javascript:void(0)") + "\""
                + (click.isEmpty() ? "" : " onclick=\"" + click.replace("\"", "&quot;") + "\"") + ">" + icon + cmd.getText() + "</a>";
    }
%><%
    TableMain main = (TableMain) request.getAttribute("page");
    TableBody body = main.getTableBody();
    TableSearch search = main.getTableSearch();
    List<TableCmd> rowCmd = body.getRowCmd();
%><!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><%= main.getTableNav().getHtmlTitle() %></title>
<% for (String css : main.getTableOther().getCssFiles()) { %><link rel="stylesheet" href="<%= css %>"/>
<% } for (String js : main.getTableOther().getJsFiles()) { %><script src="<%= js %>"></script>
<% } %>
</head>
<body>
<h1 class="tableNav"><%= main.getTableNav().getHtmlTitle() %></h1>
<form id="from_find" method="post" action="<%= search.getFindHref() == null ? "" : search.getFindHref() %>">
<div class="tableSearch"><%= search.getFindArea() %><input type="submit" value="查询"/></div>
<input type="hidden" name="conditionString" value="<%= search.getJsonCond() == null ? "" : search.getJsonCond().replace("\"", "&quot;") %>"/>
<input type="hidden" name="orderString" value="<%= body.getJsonOrder() == null ? "" : body.getJsonOrder().replace("\"", "&quot;") %>"/>
</form>
<div class="toolBar"><% if (body.getCustomeCmd() != null) for (TableCmd cmd : body.getCustomeCmd()) { %><%= command(cmd, null) %> <% } %></div>
<table class="tableBody">
<thead><tr><% if (body.getMultiCmd() != null && !body.getMultiCmd().isEmpty()) { %><th><input type="checkbox" class="checkAll"/></th><% } %>
<% for (TableHeader h : body.getTableHeader()) { %><th style="text-align:<%= h.get_align() %>"<%= h.get_width() == null || h.get_width().isEmpty() ? "" : " width=\"" + h.get_width() + "\"" %>><%= h.get_title() %></th><% } %>
<% if (rowCmd != null && !rowCmd.isEmpty()) { %><th>操作</th><% } %></tr></thead>
<tbody>
<% for (TableRow row : body.getTableData()) { %><tr>
<% if (body.getMultiCmd() != null && !body.getMultiCmd().isEmpty()) { %><td><input type="checkbox" name="rowIndex" value="<%= row.getRowIndex() %>"/></td><% } %>
<% for (TableCell cell : row.getDataCol()) { %><td style="text-align:<%= cell.getColAlign() %>" title="<%= cell.getShowTitle() %>"><%= cell.getFieldValue() %></td><% } %>
<% if (rowCmd != null && !rowCmd.isEmpty()) { %><td><% boolean[] status = row.getRowStatus();
    for (int i = 0; i < rowCmd.size(); i++) { if (status == null || i >= status.length || status[i]) { %><%= command(rowCmd.get(i), row.getRowParams()) %> <% } } %></td><% } %>
</tr>
<% } %></tbody>
</table>
<div class="multiCommand"><% if (body.getMultiCmd() != null) for (TableCmd cmd : body.getMultiCmd()) { %><%= command(cmd, null) %> <% } %></div>
<div class="paging"><%= body.getPageHtml() == null ? "" : body.getPageHtml() %></div>
</body>
</html>
