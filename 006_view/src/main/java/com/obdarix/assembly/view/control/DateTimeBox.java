/*
 * Builds the HTML for a text input that opens a calendar picker when clicked. It uses the id,
 * value, title and hidden flag from BaseControl plus its own size, class, read-only, disabled,
 * allownull and click settings. Callers create it with a non-blank name, which is used as both id
 * and name, adjust properties through the setters, and then call fCreate to get the markup. The
 * id, value, title and event handler texts pass through htmlAttribute before being written.
 */
package com.obdarix.assembly.view.control;

/** 
 * 时间控件
 */
public class DateTimeBox extends BaseControl {
    /** 
     * 控件宽度
     * @return 控件宽度
     */
    public String getWidth() {
        return width;
    }

    /** 
     * 设置控件宽度
     * @param width 控件宽度
     */
    public void setWidth(String width) {
        this.width = width;
    }

    /** 
     * 控件高度
     * @return 控件高度
     */
    public String getHeight() {
        return height;
    }

    /** 
     * 设置控件高度
     * @param height 控件高度
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /** 
     * 文本框样式
     * @return 文本框样式
     */
    public String getClassName() {
        return className;
    }

    /** 
     * 设置样式
     * @param className 文本框样式
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /** 
     * 是否是只读
     * @return 是否是只读
     */
    public boolean getReadonly() {
        return readonly;
    }

    /** 
     * 设置是否是只读
     * @param readonly 是否是只读
     */
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    /** 
     * 是否禁用
     * @return 是否禁用
     */
    public boolean getDisabled() {
        return disabled;
    }

    /** 
     * 设置是否禁用
     * @param disabled 是否禁用
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** 
     * 是否隐藏日历
     * @return 是否隐藏日历
     */
    public boolean getHidecalendar() {
        return hidecalendar;
    }

    /** 
     * 设置是否隐藏日历
     * @param hidecalendar 是否隐藏日历
     */
    public void setHidecalendar(boolean hidecalendar) {
        this.hidecalendar = hidecalendar;
    }

    /** 
     * allownull属性
     * @return allownull属性
     */
    public boolean getAllownull() {
        return allownull;
    }

    /** 
     * 设置allownull属性
     * @param allownull allownull属性
     */
    public void setAllownull(boolean allownull) {
        this.allownull = allownull;
    }

    /** 
     * 失去焦点
     * @return 失去焦点
     */
    public String getOnblur() {
        return onblur;
    }

    /** 
     * 设置失去焦点
     * @param onblur 失去焦点
     */
    public void setOnblur(String onblur) {
        this.onblur = onblur;
    }

    /** 
     * OnClick的前缀，并挤放在show之前，通常用于忽略某些不需要处理的内容，如验证控件自动忽略本次操作 
     * @return OnClick的前缀
     */
    public String getOnclick_first() {
        return onclick_first;
    }

    /** 
     * 设置OnClick的前缀，并挤放在show之前，通常用于忽略某些不需要处理的内容，如验证控件自动忽略本次操作  
     * @param onclickFirst OnClick的前缀
     */
    public void setOnclick_first(String onclickFirst) {
        this.onclick_first = onclickFirst;
    }

    /** 
     * OnClick的后缀，show之后执行
     * @return OnClick的后缀
     */
    public String getOnclick_last() {
        return onclick_last;
    }

    /** 
     * 设置OnClick的后缀，show之后执行
     * @param onclickLast OnClick的后缀
     */
    public void setOnclick_last(String onclickLast) {
        this.onclick_last = onclickLast;
    }

    /** 
     * 默认属性
     * @param controlName 控件名称
     */
    public DateTimeBox(String controlName) {

        // A null or blank name is rejected before any field is set.
        if (controlName == null || controlName.trim().isEmpty()) {
            throw new IllegalArgumentException("控件名称不能为null或空串");
        }

        this.setId(controlName);
        this.width = "";
        this.height = "";
        this.className = "";
        // Defaults are no size or class, read-only, enabled, calendar shown, null allowed, and an
        // empty click prefix and suffix.
        this.readonly = true;
        this.disabled = false;
        this.hidecalendar = false;
        this.allownull = true;
        this.onclick_first = "";
        this.onclick_last = "";
    }

    /** 
     * 创建时间控件
     * @return 时间控件
     */
    @Override
    public String fCreate() {
        String command = "";
        String sinpt = "";
        // Disabling overrides other settings and writes them back to the fields: read-only on,
        // calendar hidden and class text02_gray. These stay after the call, so clearing disabled
        // later does not restore them.
        if (this.disabled) {
            this.readonly = this.disabled;
            this.hidecalendar = true;
            this.className = "text02_gray";
        }
        // The click handler is built as prefix, calendar call, suffix. With onclick_first set to
        // "check();" and an empty suffix, it becomes "check();new Calendar().show(this);".
        command = this.onclick_first;
        command += "new Calendar().show(this);";
        command += this.onclick_last;
        sinpt = "<input id=\"" + htmlAttribute(this.getId()) + "\" name=\"" + htmlAttribute(this.getId()) + "\" type=\"text\" value=\"" + htmlAttribute(this.getValue()) + "\" ";
        // allownull is written only when it is false; otherwise a single space keeps the
        // attributes separated.
        sinpt += (!this.allownull ? "allownull=\"false\" " : " ");
        // An empty title adds only a space. Any other title, including null, goes through
        // htmlAttribute into a title attribute.
        sinpt += ("".equals(this.getTitle()) ? " " : "title=\"" + htmlAttribute(this.getTitle()) + "\" ");
        // A style attribute appears only when width, height or hidden is set. For example, width
        // "100px" alone gives style="width:100px;". Width and height are copied as given.
        if (!"".equals(this.width) || !"".equals(this.height) || this.isHidden()) {
            sinpt += "style=\"";
            if (this.isHidden()) {
                sinpt += " display:none;";
            }
            if (!"".equals(this.width)) {
                sinpt += "width:" + this.width + ";";
            }
            if (!"".equals(this.height)) {
                sinpt += "height:" + this.height + ";";
            }
            sinpt += "\"";
        }
        sinpt += (this.readonly ? " readonly=\"true\"" : "");
        // When the calendar is hidden, neither onClick nor onBlur is written, so onblur only takes
        // effect while the calendar is shown. Because onblur defaults to "", an empty onBlur
        // attribute is written until it is set.
        sinpt += (this.hidecalendar ? "" : " onClick=\"javascript:" + htmlAttribute(command) + "\" onBlur=\"" + htmlAttribute(this.onblur) + "\"");
        // The class attribute is left out when className is empty.
        sinpt += (!"".equals(this.className) ? " class=\"" + this.className + "\"" : "");
        sinpt += " />";
        return sinpt;
    }

    /** 
     * 将文本编码为HTML属性值
     * @param value 文本
     * @return 编码后的文本
     */
    private static String htmlAttribute(Object value) {
        // Null becomes the text "null". Each character is mapped on its own, so one input
        // character never gets encoded twice. For example, a"b becomes a&quot;b.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only these five characters are replaced; everything else, including non-ASCII text,
            // is copied unchanged.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 宽度
     */
    private String width;
    /**
     * 高度
     */
    private String height;
    /**
     * 文本框样式
     */
    private String className;
    /**
     * 是否是只读
     */
    private boolean readonly;
    /**
     * 是否禁用
     */
    private boolean disabled;
    /**
     * 是否隐藏日历
     */
    private boolean hidecalendar;
    /**
     * allownull属性
     */
    private boolean allownull;
    /**
     * 失去焦点事件
     */
    private String onblur = "";
    /**
     * OnClick的前缀，并挤放在show之前，通常用于忽略某些不需要处理的内容，如验证控件自动忽略本次操作 
     */
    private String onclick_first;
    /**
     * OnClick的后缀，show之后执行
     */
    private String onclick_last;
}
