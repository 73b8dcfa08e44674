<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Upload page of InitUploadPageAction: prints the SWFUpload HTML the action built, unescaped. --%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>上传文件</title></head>
<body>
<s:property value="html" escapeHtml="false"/>
</body>
</html>
