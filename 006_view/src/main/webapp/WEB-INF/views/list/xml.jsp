<%@ page contentType="text/xml;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
    import="com.opensymphony.xwork2.ActionContext,com.obdarix.assembly.basic.controller.PageListController,com.obdarix.assembly.basic.controller.ResolveXMLToAppOrPC"
%><%-- The page of the paged-list action as XML, for the mobile client. --%><%
    PageListController list = (PageListController) ActionContext.getContext().getActionInvocation().getAction();
    out.print(new ResolveXMLToAppOrPC().converstListEntityToXML(list.getListResult(), list.getPage(),
            list.getPagecount(), list.getTotalCount()));
%>
