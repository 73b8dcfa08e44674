/*
 * One grid row: an index, a per-column status array, a list of cells and a string parameter map.
 */
package com.obdarix.assembly.view.gridview.element;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Comments : 表格行
 */
public class TableRow {

    private String rowIndex; 			//行索引
    private boolean rowStatus[]; 		//行状态
    private List<TableCell> dataCol;	//数据列信息
    private Map<String, String> rowParams; // 行参数信息

    public String getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(String rowIndex) {
        this.rowIndex = rowIndex;
    }

    public boolean[] getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(boolean[] rowStatus) {
        this.rowStatus = rowStatus;
    }

    public List<TableCell> getDataCol() {
        return dataCol;
    }

    public void setDataCol(List<TableCell> dataCol) {
        this.dataCol = dataCol;
    }

    public Map<String, String> getRowParams() {
        return rowParams;
    }

    public void setRowParams(Map<String, String> rowParams) {
        this.rowParams = rowParams;
    }

    /**
     * Only this constructor creates its own empty cell list; the others keep the list passed in,
     * so later add calls change the caller's list.
     */
    public TableRow(){
        this.dataCol = new ArrayList<TableCell>();
    }

    public TableRow(String rowIndex,List<TableCell> dataCol){
        this.rowIndex = rowIndex;
        this.dataCol  = dataCol;
    }

    public TableRow(List<TableCell> dataCol){
        this.dataCol = dataCol;
    }

    /**
     * Null cells are skipped, so the row only ever receives non-null cells through this method.
     */
    public void add(TableCell tc){
        if(tc != null)
            dataCol.add(tc);
    }

}
