<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
    import="java.util.HashMap,com.opensymphony.xwork2.ActionContext,com.obdarix.assembly.view.easyui.Forms"
%><%-- easyui list page of any easyui.Forms action: its files, query area, grid script and buttons. --%><%
    Forms form = (Forms) ActionContext.getContext().getActionInvocation().getAction();
%><!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><%= form.getTitle() %></title>
<% for (String css : form.getIncludeCSSFile()) { %><link rel="stylesheet" href="<%= form.getWebUrl() + css %>"/>
<% } for (String js : form.getIncludeScriptFile()) { %><script src="<%= form.getWebUrl() + js %>"></script>
<% } %>
</head>
<body>
<form id="<%= form.getFormId() %>">
<div class="queryArea">
<% for (HashMap<String, String> item : form.getQueryAreaObject().getQueryItems()) { %><div style="display:<%= item.get("display") %>"><span><%= item.get("title") %></span><%= item.get("htmlCode") %></div>
<% } %>
</div>
<div class="buttons">
<% if (form.getButtons() != null) for (HashMap<String, String> b : form.getButtons()) { %><a id="<%= b.get("id") %>" class="easyui-linkbutton" <%= b.get("iconCls") == null ? "" : " data-options=\"iconCls:'" + b.get("iconCls") + "'\"" %> href="<%= b.get("href") == null ? "javascript:void(0)" : b.get("href") %>" onclick="<%= b.get("handler") == null ? "" : b.get("handler") + "()" %>"><%= b.get("text") %></a>
<% } %>
</div>
</form>
<table id="<%= form.getGridView().getId() %>"></table>
<script>
<%= form.getGridViewJson() %>
</script>
</body>
</html>
