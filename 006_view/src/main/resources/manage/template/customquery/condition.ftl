<#-- 自定义查询条件页面：选择已保存的查询或逐行编辑条件（字段、运算符、值、连接符），可保存和删除 -->
<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>自定义查询</title>
<script type="text/javascript">
var webUrl = '${weburl?js_string}';
var getJsonUrl = webUrl + '${getjsonurl?js_string}';
var saveJsonUrl = webUrl + '${savejsonurl?js_string}';
var delJsonUrl = webUrl + '${deljsonurl?js_string}';
var creator = '${creator!?js_string}';
var pageId = '${pageid!?js_string}';
/* 已保存的查询、连接符、运算符：键为值，值为显示文本 */
var listCustom = JSON.parse('${listCustom?js_string}');
var listConnector = JSON.parse('${listConnector?js_string}');
var listOperator = JSON.parse('${listOperator?js_string}');
/* 控件类型：下拉、文本、时间（AttributeConst.enumControl 序号） */
var controlSelect = '${controlSelect?js_string}'.split(',');
var controlText = '${controlText?js_string}'.split(',');
var controlTime = '${controlTime?js_string}';
/* 字段列表：每一项本身又是Json字串 */
var listMapping = [];
(function () {
    var cols = JSON.parse('${listMapping?js_string}');
    for (var k in cols) {
        var col = JSON.parse(cols[k]);
        col.item = col.item ? JSON.parse(col.item) : {};
        listMapping.push(col);
    }
})();

function fillSelect(sel, map) {
    for (var k in map) sel.options.add(new Option(map[k], k));
}

/* 按字段的控件类型生成值的输入控件 */
function valueControl(col) {
    if (controlSelect.indexOf(String(col.control)) >= 0) {
        var sel = document.createElement('select');
        fillSelect(sel, col.item);
        return sel;
    }
    var input = document.createElement('input');
    input.type = String(col.control) === controlTime ? 'date' : 'text';
    return input;
}

function addRow() {
    var tr = document.getElementById('condTable').insertRow(-1);
    var field = document.createElement('select');
    for (var i = 0; i < listMapping.length; i++) field.options.add(new Option(listMapping[i].title, i));
    var operator = document.createElement('select');
    fillSelect(operator, listOperator);
    var connector = document.createElement('select');
    fillSelect(connector, listConnector);
    var fieldCell = tr.insertCell(-1);
    field.onchange = function () {
        var cell = tr.cells[2];
        cell.innerHTML = '';
        cell.appendChild(valueControl(listMapping[field.value]));
    };
    fieldCell.appendChild(field);
    tr.insertCell(-1).appendChild(operator);
    tr.insertCell(-1);
    tr.insertCell(-1).appendChild(connector);
    if (listMapping.length > 0) field.onchange();
}

/* 条件Json：[{setid,mappingid,operator,value,connector},...] */
function getConditionString() {
    var conds = [];
    var rows = document.getElementById('condTable').rows;
    for (var i = 1; i < rows.length; i++) {
        var c = rows[i].cells;
        var col = listMapping[c[0].firstChild.value];
        conds.push({setid: col.setid, mappingid: col.mappingid, operator: c[1].firstChild.value,
            value: c[2].firstChild.value, connector: c[3].firstChild.value});
    }
    return JSON.stringify(conds);
}

function post(url, body) {
    var xhr = new XMLHttpRequest();
    xhr.open('POST', url, true);
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    xhr.send('creator=' + encodeURIComponent(creator) + '&pageid=' + encodeURIComponent(pageId) + body);
}

function saveCondition() {
    post(saveJsonUrl, '&conditionname=' + encodeURIComponent(document.getElementById('conditionName').value)
        + '&conditionString=' + encodeURIComponent(getConditionString()));
}

function deleteCondition() {
    post(delJsonUrl, '&conditionId=' + encodeURIComponent(document.getElementById('conditionId').value));
}

window.onload = function () {
    fillSelect(document.getElementById('conditionId'), listCustom);
    addRow();
};
</script>
</head>
<body>
<div>我的查询：<select id="conditionId" name="conditionId"></select>
<input type="button" value="删除查询" onclick="deleteCondition()"></div>
<table id="condTable">
<tr><th>字段</th><th>运算符</th><th>值</th><th>连接</th></tr>
</table>
<input type="button" value="添加条件" onclick="addRow()">
<div>查询名称：<input type="text" id="conditionName" name="conditionName">
<input type="button" value="保存查询" onclick="saveCondition()"></div>
</body>
</html>
