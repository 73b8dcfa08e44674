<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>Error</title></head>
<body><h1>Error</h1><p>The request could not be served: the module named is not a paged-list module.</p></body></html>
