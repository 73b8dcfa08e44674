/*
 * Renders one HTML select element from an ordered key-to-label map and marks the option whose key
 * equals the control's value as selected. The constructor sets the id and value through
 * BaseControl and fills in defaults. The setters change the class, disabled state, onchange, width
 * and items. fCreate passes all of these to createSelectBox, which builds the markup in one pass.
 */
package com.obdarix.assembly.view.control;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <b>下拉框</b>
 */
public class SelectBox extends BaseControl{

    private String className;
    private Map<String,String> items;
    private boolean disabled;
    private String onchange = "";
    private int width;
    private boolean allInput;

    public Map<String,String> getItems() {
        return items;
    }

    public void setItems(Map<String,String> items) {
        this.items = items;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getOnchange() {
        return onchange;
    }

    public void setOnchange(String onchange) {
        this.onchange = onchange;
    }


    public int getWidth() {
        return width;
    }

    /**
     * 设置下拉框显示风格，注意：若width小于等于0将强制设置为自适应模式风格
     * @param width     宽
     */
    public void setWidth(int width) {
        this.width = width;
    }


    public boolean isAllInput() {
        return allInput;
    }

    /**
     * 设置allInput标记
     * @param allInput  默认true
     */
    public void setAllInput(boolean allInput) {
        this.allInput = allInput;
    }



    /**
     * A blank name is rejected because it becomes both the name and the id of the select.
     */
    public SelectBox(String controlName) {
        if(controlName == null || controlName.trim().isEmpty())
            throw new IllegalArgumentException("控件名称不能为null或空串");

        //基本属性初始化
        this.setId(controlName);
        // An empty map by default means an unconfigured box renders no options; the "---"
        // placeholder appears only when the items are set to null.
        this.items = new LinkedHashMap<>();
        // Used unless setClassName replaces it; setting null leaves out the class attribute.
        this.className = "easyui-combobox";
        this.setValue("");
        this.disabled = false;
        this.onchange = "";
        this.width = 0;
        this.allInput = true;
    }

    @Override
    public String fCreate() {
        return createSelectBox(
                this.getId(),this.className,this.disabled,this.isHidden(),this.width,
                this.onchange,this.items,this.getValue());
    }

    /**
     * 创建下拉框
     * @param selectName    控件name/id
     * @param className     class（如：easyui-combobox）
     * @param disabled      是否禁用
     * @param isHidden      是否隐藏（false:显示;true:隐藏）
     * @param width         宽（px）;若小于等于0则取值自适应
     * @param onchange      onchange事件
     * @param items         下拉框内容
     * @param defaultValue  下拉框默认值
     * @return
     */
    private String createSelectBox(String selectName,
                                          String className,boolean disabled,boolean isHidden,int width,
                                          String onchange,
                                          Map<String, String> items,
                                          String defaultValue) {
        StringBuffer sbox = new StringBuffer();
        sbox.append("<select name=\"").append(selectName).append("\" id =\"")
                .append(selectName).append("\" ");
        // Attributes are appended in order: disabled, class, style, onchange.
        if(disabled)
            sbox.append(" disabled=\"disabled\"");
        if(className != null)
            sbox.append(" class=\"").append(className).append("\"");
        //style
        if(isHidden || width>0) {
            sbox.append(" style=\"")
                .append(isHidden?" display:none;":"")
                .append(width > 0 ? (" width:" + width + "px;") : "")
                .append("\"");
        }

        // A blank handler is left out rather than written as an empty attribute.
        if(onchange != null && !onchange.trim().isEmpty())
            sbox.append(" onchange=\"").append(onchange).append("\"");
        sbox.append(">");
        if (items != null) {
            for (Map.Entry<String, String> item : items.entrySet()) {
                sbox.append("<option value=\"").append(item.getKey()).append("\"");
                // Only an exact key match is selected, so a null or unmatched value leaves no
                // option selected, and the browser shows the first one.
                sbox.append(item.getKey().equals(defaultValue) ? " selected=\"selected\"" : "");
                sbox.append(">").append(item.getValue()).append("</option>");
            }
        } else
            sbox.append("<option value=''>").append("---").append("</option>");
        sbox.append("</select>");
        return sbox.toString();
    }

}
