/*
 * Holds one grid cell as a display value, column type, alignment and title, which defaults to an
 * empty string. The static factory turns parallel value and alignment arrays into a list of plain
 * cells.
 */
package com.obdarix.assembly.view.gridview.element;

import java.util.ArrayList;
import java.util.List;

/**
 * @Comments : 表格行列
 */
public class TableCell {

    public enum TableAlign {LEFT, MIDDLE, RIGHT}

    private String colType;        //列类型
    private String colAlign;    //列对齐方式
    private String fieldValue;     //字段值
    private String showTitle = ""; //对象描述值，默认为空

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getColType() {
        return colType;
    }

    public void setColType(String colType) {
        this.colType = colType;
    }

    public String getColAlign() {
        return colAlign;
    }

    public void setColAlign(String colAlign) {
        this.colAlign = colAlign;
    }

    public TableCell() {

    }

    public TableCell(String colValue) {
        this.fieldValue = colValue;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public static List<TableCell> getTableColList(String[] colValue, String[] colAlign) {
        String tempAlign = "";
        List<TableCell> tbColList = new ArrayList<TableCell>();
        // Alignment per index: no alignments gives TableConst.COLALIGN_DEFAULT; at least as many
        // alignments as values gives the matching one; otherwise the first is reused. For 3 values
        // with {"left"}, every cell gets "left"; with {} every cell gets "center".
        for (int i = 0; i < colValue.length; i++) {
            //判断对齐方式
            tempAlign = colAlign.length == 0 ? TableConst.COLALIGN_DEFAULT : (colAlign.length >= colValue.length ? colAlign[i] : colAlign[0]);
            TableCell tbCol = new TableCell(colValue[i]);
            tbCol.setColAlign(tempAlign);
            tbColList.add(tbCol);
        }
        return tbColList;
    }

}
