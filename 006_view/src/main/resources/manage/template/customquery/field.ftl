<#-- 定制显示列页面：勾选要显示的列，填写宽度和对齐方式；确定后保存，并把列Json写回列表页面的 columnString -->
<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>定制显示列</title>
<script type="text/javascript">
var webUrl = '${weburl?js_string}';
var getJsonUrl = webUrl + '${getjsonurl?js_string}';
var saveJsonUrl = webUrl + '${savejsonurl?js_string}';
var creator = '${creator!?js_string}';
var pageId = '${pageid!?js_string}';

/* 按页面上的勾选生成列Json：[{setid,mappingid,title,width,align},...] */
function getColumnString() {
    var cols = [];
    var rows = document.getElementById('fieldTable').rows;
    for (var i = 1; i < rows.length; i++) {
        var r = rows[i];
        if (!r.querySelector('input[name=show]').checked) continue;
        cols.push({setid: r.getAttribute('data-setid'), mappingid: r.getAttribute('data-mappingid'),
            title: r.getAttribute('data-title'), width: r.querySelector('input[name=width]').value,
            align: r.querySelector('select[name=align]').value});
    }
    return JSON.stringify(cols);
}

/* 保存当前用户在本页面的列设置，并写回列表页面 */
function saveColumns() {
    var columnString = getColumnString();
    var xhr = new XMLHttpRequest();
    xhr.open('POST', saveJsonUrl, true);
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    xhr.send('creator=' + encodeURIComponent(creator) + '&pageid=' + encodeURIComponent(pageId)
        + '&columnString=' + encodeURIComponent(columnString));
    if (window.parent && window.parent.document.getElementById('columnString')) {
        window.parent.document.getElementById('columnString').value = columnString;
    }
}
</script>
</head>
<body>
<form id="fieldForm" onsubmit="saveColumns(); return false;">
<table id="fieldTable">
<tr><th>显示</th><th>列名</th><th>宽度</th><th>对齐</th></tr>
<#list fieldlist as field>
<tr data-setid="${field.setid!?html}" data-mappingid="${field.mappingid!?html}" data-title="${field.title!?html}">
<td><input type="checkbox" name="show" checked="checked"></td>
<td>${field.title!?html}</td>
<td><input type="text" name="width" size="5"></td>
<td><select name="align"><option value="left">左</option><option value="center" selected="selected">中</option><option value="right">右</option></select></td>
</tr>
</#list>
</table>
<input type="submit" value="确定">
</form>
</body>
</html>
