<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
    import="com.obdarix.assembly.view.detail.component.GroupSet,com.obdarix.assembly.view.detail.element.*"
%><%-- Detail page of any detail.ShowBase action: renders the GroupSet in the request attribute "page";
  an item that is not whole takes half a row, two to a row. --%><%
    GroupSet set = (GroupSet) request.getAttribute("page");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>详细信息</title></head>
<body>
<% if (set.getGroupList() != null) for (DataGroup group : set.getGroupList()) { %>
<table class="detail">
<% if (set.isGroupShow()) { %><caption><%= group.getTitle() %></caption><% } %>
<% int half = 0;
   for (DataItem item : group.getItemList()) {
       if (item.isWhole() && half == 1) { half = 0; %></tr><% }
       if (half == 0) { %><tr><% } %>
<% if (item.isShowTitle()) { %><th><%= item.getTitle() %></th><% } %><td<%= item.isWhole() ? " colspan=\"" + (item.isShowTitle() ? 3 : 4) + "\"" : "" %>><%= item.getText() %></td>
<%     half = item.isWhole() ? 2 : half + 1;
       if (half == 2) { half = 0; %></tr><% }
   }
   if (half == 1) { %></tr><% } %>
</table>
<% } %>
</body>
</html>
