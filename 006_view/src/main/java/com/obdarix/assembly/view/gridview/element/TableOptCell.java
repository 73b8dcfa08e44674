/*
 * An operation cell: a linked cell with an int status. getTableColList zips value, link and status
 * arrays by index.
 */
package com.obdarix.assembly.view.gridview.element;

import java.util.ArrayList;
import java.util.List;

public class TableOptCell extends TableLinkCell  {

    private int	colStatus;		//状态

    public TableOptCell(){

    }

    public TableOptCell(String colValue,String colHref,int colStatus){
        super(colValue,colHref);
        this.colStatus = colStatus;
    }

    /**
     * Loops over colValue, so colHref and colStatus need at least as many elements or indexing
     * throws.
     */
    public List<TableOptCell> getTableColList(String[] colValue, String[] colHref, int[] colStatus, String colAlign) {

        List<TableOptCell> tbColList = new ArrayList<TableOptCell>();
        for(int i=0; i<colValue.length; i++){

            TableOptCell tbCol = new TableOptCell(colValue[i], colHref[i], colStatus[i]);
            tbColList.add(tbCol);
        }

        return tbColList;
    }

    public int getColStatus() {
        return colStatus;
    }

    public void setColStatus(int colStatus) {
        this.colStatus = colStatus;
    }

}
