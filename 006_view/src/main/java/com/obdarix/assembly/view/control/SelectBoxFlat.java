/*
 * Renders a list-style picker: a div holding a hidden input with the selected value, a span
 * showing the selected item's text, and a ul with one li per item. fCreate walks the item map
 * once, both to build the li entries and to find the text that matches selectedValue.
 */
package com.obdarix.assembly.view.control;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <b>拓展：扁平网页模式下拉框</b>
 */
public class SelectBoxFlat extends BaseControl {
    private String controlName;
    private String selectedValue;
    private String divClass;
    private String ulClass;
    private LinkedHashMap<String, String> items;

    /**
     * The name is used as both the name and the id of the hidden input. items is not set here, so
     * setItems must be called before fCreate, whose loop reads the map directly.
     */
    public SelectBoxFlat(String controlName) {
        this.controlName = controlName;
        this.divClass = "select_box select02";
        this.ulClass = "detail text02 son_ul";
    }

    @Override
    public String fCreate() {
        // These locals shadow the fields and are filled only when a key matches the selected
        // value. For example, a selectedValue of "x" that is not among the keys still goes into
        // the hidden input, but the span stays empty.
        String selectedValue = null;
        String selectedText = null;

        StringBuffer strLi = new StringBuffer();
        // Items keep their map order in the list, and because map keys are unique, at most one key
        // can match the selected value.
        for (Map.Entry<String, String> item : items.entrySet()) {
            if(item.getKey().equals(this.selectedValue)){
                selectedValue = this.selectedValue;
                selectedText = item.getValue();
            }
            strLi.append("<li value=\"").append(item.getKey()).append("\">")
                    .append(item.getValue()).append("</li>");
        }
        StringBuffer sBuff = new StringBuffer();
        sBuff.append("<div class=\"").append(divClass).append("\">")
                .append("<input name=\"").append(controlName).append("\" id=\"").append(controlName).append("\" type=\"hidden\" value=\"")
                .append(this.getSelectedValue() == null ? "" : this.getSelectedValue())
                .append("\" />")
                .append("<span value=\"").append(selectedValue == null ? "":selectedValue).append("\">")
                .append(selectedText == null ? "":selectedText).append("</span>")
                .append("<ul class=\"").append(ulClass).append("\">")
                .append(strLi).append("</ul></div>");
        return sBuff.toString();
    }

    public String getSelectedValue() {
        return selectedValue;
    }
    public void setSelectedValue(String selectedValue){
        this.selectedValue = selectedValue;
    }

    public String getDivClass() {
        return divClass;
    }
    public void setDivClass(String divClass) {
        this.divClass = divClass;
    }

    public String getUlClass() {
        return ulClass;
    }
    public void setUlClass(String ulClass) {
        this.ulClass = ulClass;
    }
    public LinkedHashMap<String, String> getItems() {
        return items;
    }
    public void setItems(LinkedHashMap<String, String> items) {
        this.items = items;
    }
}
