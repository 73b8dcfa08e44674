<%@ page contentType="application/json;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
    import="com.opensymphony.xwork2.ActionContext,com.obdarix.assembly.basic.controller.PageListController,com.obdarix.assembly.basic.controller.ResolveXMLToAppOrPC"
%><%-- The page of the paged-list action as JSON, through the result mapping files. --%><%
    PageListController list = (PageListController) ActionContext.getContext().getActionInvocation().getAction();
    out.print(new ResolveXMLToAppOrPC().converstListEntityToJson(list.getListResult(), list.getPage(),
            list.getPagecount(), list.getTotalCount()));
%>
