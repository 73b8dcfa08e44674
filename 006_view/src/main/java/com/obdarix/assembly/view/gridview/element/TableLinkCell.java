/*
 * A cell that carries a link URL and a click handler. Both constructors tag it with the detail
 * column type.
 */
package com.obdarix.assembly.view.gridview.element;

/**
 * @Comments : 带链接的表格行列
 */
public class TableLinkCell extends TableCell {

    private String colHref;		//列链接
    private String colClick;	//列单击事件

    public TableLinkCell(){
        this.setColType(TableConst.COLTYPE_DETAIL);
    }

    public TableLinkCell(String colValue, String colHref){
        super(colValue);
        this.setColType(TableConst.COLTYPE_DETAIL);
        this.colHref = colHref;
    }

    public String getColHref() {
        return colHref;
    }

    public void setColHref(String colHref) {
        this.colHref = colHref;
    }

    public String getColClick() {
        return colClick;
    }

    public void setColClick(String colClick) {
        this.colClick = colClick;
    }



}
