/*
 * Constants for grid cells: column type tags, the alignment used when none is given, and int
 * enable/disable state flags.
 */
package com.obdarix.assembly.view.gridview.element;

public class TableConst {

    // 列类型
    public static final String COLTYPE_DATA = "data";
    public static final String COLTYPE_DETAIL = "detail";
    public static final String COLTYPE_OPT = "opt";


    public static final String COLALIGN_DEFAULT = "center";

    /* 列状态 */
    public static final int COLSTATE_DISABLE = 0;
    public static final int COLSTATE_ENABLE = 1;

}
