/*
 * Builds the HTML for linked province, city and county drop-downs plus one hidden input that
 * carries the chosen area code. The constructors name the controls and can fill the three Area
 * parts from ServiceArea through loadDefaultData. setDefaultArea splits an area code into
 * per-level defaults and then reloads the parts. The public fCreate methods use showMode to choose
 * which private create methods run and which select each onchange handler targets. The has flags
 * let each select and the hidden input be emitted at most once per instance, so the hidden input
 * is prefixed to whichever select is rendered first.
 */
package com.obdarix.assembly.view.control;

import com.obdarix.assembly.commonmodule.area.ServiceArea;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * <b>全国省市区自动联动下拉框</b>
 */
public class SelectArea {

    /**
     * Serves as the name and id of the hidden input, is the prefix of the three select ids, and is
     * passed to the generated script calls.
     */
    private String controlName;
    private String className;
    /**
     * Decides which of the three selects the fCreate methods render and which select each one's
     * change handler targets.
     */
    private EnumShowMode showMode;

    /**
     * When true, each rendered select gets a leading "0" option, and loadDefaultData picks "0"
     * instead of the first key for a level that has no default.
     */
    private boolean usePlease;
    /**
     * Written into the getArea call of the province and city onchange handlers.
     */
    private String actionUrl;
    private String defaultArea;

    /**
     * One Area per level. Their items and defaults are written by loadDefaultData and
     * setDefaultArea, then read by submitInput and the create methods.
     */
    private Area province;
    private Area city;
    private Area county;
    /**
     * Derived from controlName, and set only in setControlName.
     */
    private String provinceId;
    private String cityId;
    private String countyId;

    /**
     * Once-only flags: after a part is rendered its create method returns "", so asking for the
     * same part again yields nothing.
     */
    private boolean hasSubmitInput;
    private boolean hasProvince;
    private boolean hasCity;
    private boolean hasCounty;

    /**
     * 构造方法（可调用ServiceArea获取最新省市区数据）
     *
     * @param controlName     所有下拉框控件名
     * @param useDefaultData  是否自动获取最新省市区数据
     * @throws IllegalArgumentException
     */
    public SelectArea(String controlName, boolean useDefaultData) throws IllegalArgumentException {
        if(controlName == null || controlName.trim().isEmpty())
            throw new IllegalArgumentException("控件名称不能为null或空串");

        // Must run first because it also derives the three select ids from the name.
        this.setControlName(controlName);
        this.actionUrl = "manage/SelectArea";
        this.hasSubmitInput = false;
        this.hasProvince = false;
        this.hasCity = false;
        this.hasCounty = false;

        // The Areas must exist before loadDefaultData, which writes items and defaults into them.
        this.province = new Area();
        this.city = new Area();
        this.county = new Area();

        // usePlease is still false here, so a load at this point chooses the first key of each map
        // as the default.
        this.setShowMode(EnumShowMode.All);
        if(useDefaultData)
            this.loadDefaultData();
    }

    /**
     * 构造方法
     *
     * @param controlName     所有下拉框控件名
     * @param actionUrl       数据请求链接
     * @param useDefaultData  是否自动获取最新省市区数据
     * @throws IllegalArgumentException
     */
    public SelectArea(String controlName, String actionUrl, boolean useDefaultData) throws IllegalArgumentException {

        if(controlName == null || controlName.trim().isEmpty())
            throw new IllegalArgumentException("控件名称不能为null或空串");

        // Unlike the other constructor, a blank action URL is rejected instead of being replaced
        // by the built-in path.
        if(actionUrl == null || actionUrl.trim().isEmpty())
            throw new IllegalArgumentException("action地址不能为null或空串");

        this.setControlName(controlName);
        this.actionUrl = actionUrl;
        this.hasSubmitInput = false;
        this.hasProvince = false;
        this.hasCity = false;
        this.hasCounty = false;

        this.province = new Area();
        this.city = new Area();
        this.county = new Area();

        this.setShowMode(EnumShowMode.All);
        if(useDefaultData)
            this.loadDefaultData();
    }

    /**
     * 生成省下拉框（每个实例只生成一次）<br/>
     * 注意：SelectBox最终生成名称为控件名＋_province,控件名＋_city,控件名＋_county
     *
     * @return              获取省下拉框代码
     */
    public String fCreateProvince() {
        String rtrn = null;
        // The target names the select that a province change refreshes: City when a city select is
        // shown, County when only the county follows, and None when the province stands alone.
        // Modes without a province select return null.
        switch(showMode) {
            case All:
                rtrn = createProvince(EnumTarget.City);
                break;
            case OnlyProvince:
                rtrn = createProvince(EnumTarget.None);
                break;
            case ProvinceAndCity:
                rtrn = createProvince(EnumTarget.City);
                break;
            case ProvinceAndCounty:
                rtrn = createProvince(EnumTarget.County);
                break;
            case OnlyCity:
            case OnlyCounty:
            case CityAndCounty:
            default:
                break;
        }
        return rtrn;
    }

    /**
     * 生成市下拉框（每个实例只生成一次）<br/>
     * 注意：SelectBox最终生成名称为控件名＋_province,控件名＋_city,控件名＋_county
     *
     * @return              获取市下拉框代码
     */
    public String fCreateCity() {
        String rtrn = null;
        // The city refreshes the county only when a county select is shown. Modes without a city
        // select return null.
        switch(showMode) {
            case All:
                rtrn = createCity(EnumTarget.County);
                break;
            case OnlyCity:
                rtrn = createCity(EnumTarget.None);
                break;
            case ProvinceAndCity:
                rtrn = createCity(EnumTarget.None);
                break;
            case CityAndCounty:
                rtrn = createCity(EnumTarget.County);
                break;
            case OnlyProvince:
            case OnlyCounty:
            case ProvinceAndCounty:
            default:
                break;
        }
        return rtrn;
    }

    /**
     * 生成区下拉框（每个实例只生成一次）<br/>
     * 注意：SelectBox最终生成名称为控件名＋_province,控件名＋_city,控件名＋_county
     *
     * @return              获取区下拉框代码
     */
    public String fCreateCounty() {
        String rtrn = null;
        // The county never drives another select, so createCounty takes no target.
        switch(showMode) {
            case All:
                rtrn = createCounty();
                break;
            case OnlyCounty:
                rtrn = createCounty();
                break;
            case ProvinceAndCounty:
                rtrn = createCounty();
                break;
            case CityAndCounty:
                rtrn = createCounty();
                break;
            case OnlyProvince:
            case OnlyCity:
            case ProvinceAndCity:
            default:
                break;
        }
        return rtrn;
    }

    /**
     * 生成当前显示模式下的所有下拉框<br/>
     * 注意：SelectBox最终生成名称为控件名＋_province,控件名＋_city,控件名＋_county
     *
     * @return              返回全部下拉框代码
     */
    public String fCreateAll() {
        StringBuffer sBuffer = new StringBuffer();
        // Parts are appended in province, city, county order, so the hidden input comes before the
        // first select. Any part already rendered by an fCreate call comes out as "".
        switch(showMode) {
            case All:
                sBuffer.append(createProvince(EnumTarget.City));
                sBuffer.append(createCity(EnumTarget.County));
                sBuffer.append(createCounty());
                break;
            case OnlyProvince:
                sBuffer.append(createProvince(EnumTarget.None));
                break;
            case OnlyCity:
                sBuffer.append(createCity(EnumTarget.None));
                break;
            case OnlyCounty:
                sBuffer.append(createCounty());
                break;
            case ProvinceAndCity:
                sBuffer.append(createProvince(EnumTarget.City));
                sBuffer.append(createCity(EnumTarget.None));
                break;
            case ProvinceAndCounty:
                sBuffer.append(createProvince(EnumTarget.County));
                sBuffer.append(createCounty());
                break;
            case CityAndCounty:
                sBuffer.append(createCity(EnumTarget.County));
                sBuffer.append(createCounty());
                break;
        }
        return sBuffer.toString();
    }

    public String getClassName() {
        return className;
    }
    /**
     * setter：下拉框默认class<br/>
     * 注意：若单独设置某个部位class，则该部位使用单独设置值；反之则使用默认class
     * @param className  下拉框class
     */
    public void setClassName(String className) {
        this.className = className;
    }
    public EnumShowMode getShowMode() {
        return showMode;
    }
    /**
     * setter：下拉框显示模式
     * @param showMode  下拉框显示模式
     */
    public void setShowMode(EnumShowMode showMode) {
        this.showMode = showMode;
    }

    public Area getProvince() {
        return province;
    }

    public Area getCity() {
        return city;
    }

    public Area getCounty() {
        return county;
    }

    public String getControlName() {
        return controlName;
    }
    private void setControlName(String controlName) {
        this.controlName = controlName;

        // For example, the name "addr" gives the ids "addr_province", "addr_city" and
        // "addr_county".
        provinceId = this.controlName + "_province";
        cityId = this.controlName + "_city";
        countyId = this.controlName + "_county";
    }
    /**
     * 是否以请选择模式显示下拉框（请选择value=0）
     * @return
     */
    public boolean isUsePlease() {
        return usePlease;
    }
    public void setUsePlease(boolean usePlease) {
        // Changes the leading option at render time and later loads only; defaults already loaded
        // with first keys stay as they are.
        this.usePlease = usePlease;
    }
    public String getDefaultArea() {
        return defaultArea;
    }

    /**
     * 设置默认选中区域（区域编码）<br/>
     * 注意：会清除之前设置的所有默认值
     * @param defaultArea
     */
    public void setDefaultArea(String defaultArea) {
        // The number of parents decides the level: no parent makes the code a province, one parent
        // makes it a city under that province, and two make it a county with its city and province
        // filled in. Levels below the code are cleared to null.
        ServiceArea area = new ServiceArea();
        if(area.isValidAreaCode(defaultArea)) {
            String pcode = area.getParentNCodeByNCode(defaultArea);
            if(pcode == null) {
                this.getProvince().setDefaultValue(defaultArea);
                this.getCity().setDefaultValue(null);
                this.getCounty().setDefaultValue(null);
            } else {
                String tcode = area.getParentNCodeByNCode(pcode);
                if(tcode == null) {
                    this.getProvince().setDefaultValue(pcode);
                    this.getCity().setDefaultValue(defaultArea);
                    this.getCounty().setDefaultValue(null);
                } else {
                    this.getProvince().setDefaultValue(tcode);
                    this.getCity().setDefaultValue(pcode);
                    this.getCounty().setDefaultValue(defaultArea);
                }
            }
            // Reloading makes the city and county item lists match the new province and city
            // defaults.
            this.loadDefaultData();
        } else
            throw new IllegalArgumentException("区域编码不符合格式要求！");

        // An invalid code throws before any Area is changed, so defaultArea keeps its old value.
        this.defaultArea = defaultArea;
    }

    private String submitInput() {
        String strInput = null;
        String selected = null;

        if (!hasSubmitInput) {
            // Falls back from the deepest shown level upward, treating null and "0" as no choice.
            // For example, in All mode with a county default of "0" and county items whose first
            // key is "c1", the value is "c1". Only if the county list is also empty does it fall
            // back to the city default.
            switch (showMode) {
                case All:
                    selected = county.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = getMapFirst(county.getItems());
                    if(selected == null || selected.equals("0"))
                        selected = city.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = province.getDefaultValue();
                    break;
                case CityAndCounty:
                    selected = county.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = getMapFirst(county.getItems());
                    if(selected == null || selected.equals("0"))
                        selected = city.getDefaultValue();
                    break;
                case OnlyCity:
                case ProvinceAndCity:
                    selected = city.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = getMapFirst(city.getItems());
                    break;
                case OnlyCounty:
                    selected = county.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = getMapFirst(county.getItems());
                    break;
                case OnlyProvince:
                    selected = province.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = getMapFirst(province.getItems());
                    break;
                case ProvinceAndCounty:
                    selected = county.getDefaultValue();
                    if(selected == null || selected.equals("0"))
                        selected = getMapFirst(county.getItems());
                    if(selected == null || selected.equals("0"))
                        selected = province.getDefaultValue();
                    break;
            }
            // The flag is set here, so later create calls add no second hidden input.
            hasSubmitInput = true;
            strInput = "<input name=\"" + controlName
                    + "\" id=\"" + controlName
                    + "\" value=\"" + (selected == null ? "" : selected)
                    + "\" type=\"hidden\">";
        }
        // Returns "" rather than null when the input was already emitted, so the caller can
        // concatenate without checks.
        return strInput == null ? "" : strInput;
    }
    private String createProvince(EnumTarget target) {
        // The flag is set before rendering, so even a second fCreateAll call returns "" for this
        // part.
        if (hasProvince)
            return "";
        hasProvince = true;

        String onchange = null;
        onchange = createOnChange(target, province.getOnChange());
        boolean isDisabled = province.isDisabled();
        // A missing or empty item list forces the select disabled, whatever the Area's own
        // disabled setting is.
        if (province.getItems() == null)
            isDisabled = true;
        else if (province.getItems().size() == 0)
            isDisabled = true;
        LinkedHashMap<String, String> optionItems = null;
        // The items are copied into a new LinkedHashMap so that "0" comes first and the Area's own
        // map is left unchanged. With null items, null is passed on, and SelectBox then renders
        // its "---" placeholder.
        if(usePlease && province.getItems()!=null){
            optionItems = new LinkedHashMap<>();
            optionItems.put("0", "--请选择--");
            optionItems.putAll(province.getItems());
        }else
            optionItems = province.getItems();

        //多部位class信息
        String classname = this.className;
        // A non-blank class set on the part overrides the shared className; otherwise the shared
        // one is used, even if it is null.
        if(province.getClassName() != null
                && !province.getClassName().trim().isEmpty())
            classname = province.getClassName();

        SelectBox sBox = new SelectBox(provinceId);
        sBox.setItems(optionItems);
        sBox.setClassName(classname);
        sBox.setValue(province.getDefaultValue());
        sBox.setDisabled(isDisabled);
        sBox.setOnchange(onchange);
        sBox.setHidden(province.isHidden());
        sBox.setWidth(province.getShowWidth());
        // submitInput returns the hidden input only for the first part rendered, and "" after
        // that.
        return submitInput() + sBox.fCreate();
    }
    private String createCity(EnumTarget target)  throws IllegalArgumentException {
        if (hasCity)
            return "";
        hasCity = true;

        String onchange = null;
        // A city change may refresh only the county or nothing; it can never target the province.
        if(target.equals(EnumTarget.Province))
            throw new IllegalArgumentException();
        onchange = createOnChange(target, city.getOnChange());
        boolean isDisabled = city.isDisabled();
        if (city.getItems() == null)
            isDisabled = true;
        else if (city.getItems().size() == 0)
            isDisabled = true;
        LinkedHashMap<String, String> optionItems = null;
        if(usePlease && city.getItems()!=null){
            optionItems = new LinkedHashMap<>();
            optionItems.put("0", "--请选择--");
            optionItems.putAll(city.getItems());
        }else
            optionItems = city.getItems();

        //多部位class信息
        String classname = this.className;
        if(city.getClassName() != null
                && !city.getClassName().trim().isEmpty())
            classname = city.getClassName();

        SelectBox sBox = new SelectBox(cityId);
        sBox.setItems(optionItems);
        sBox.setClassName(classname);
        sBox.setValue(city.getDefaultValue());
        sBox.setDisabled(isDisabled);
        sBox.setOnchange(onchange);
        sBox.setHidden(city.isHidden());
        sBox.setWidth(city.getShowWidth());
        return submitInput() + sBox.fCreate();
    }
    private String createCounty() {
        if (hasCounty)
            return "";
        hasCounty = true;

        String onchange = null;
        // The county is always the last level, so its handler only records the value through
        // setAreaCode and never calls getArea.
        onchange = "setAreaCode('" + controlName + "',this.value);" + county.getOnChange();
        boolean isDisabled = county.isDisabled();
        if (county.getItems() == null)
            isDisabled = true;
        else if (county.getItems().size() == 0)
            isDisabled = true;
        LinkedHashMap<String, String> optionItems = null;
        if(usePlease && county.getItems()!=null){
            optionItems = new LinkedHashMap<>();
            optionItems.put("0", "--请选择--");
            optionItems.putAll(county.getItems());
        }else
            optionItems = county.getItems();

        //多部位class信息
        String classname = this.className;
        if(county.getClassName() != null
                && !county.getClassName().trim().isEmpty())
            classname = county.getClassName();

        SelectBox sBox = new SelectBox(countyId);
        sBox.setItems(optionItems);
        sBox.setClassName(classname);
        sBox.setValue(county.getDefaultValue());
        sBox.setDisabled(isDisabled);
        sBox.setOnchange(onchange);
        sBox.setHidden(county.isHidden());
        sBox.setWidth(county.getShowWidth());
        return submitInput() + sBox.fCreate();
    }
    private void loadDefaultData(){
        ServiceArea svcArea = new ServiceArea();

        String selectedProvince,selectedCity;
        // The province default, or failing that the first province key (or "0" with usePlease),
        // selects which children are loaded for the city list. The chosen city then selects the
        // county list in the same way.
        LinkedHashMap<String, String> mapProvince = svcArea.selectAllProvinceMap();
        if(!usePlease)
            selectedProvince = (province.getDefaultValue() == null ?
                    this.getMapFirst(mapProvince) : province.getDefaultValue());
        else
            selectedProvince = (province.getDefaultValue() == null ?
                    "0" : province.getDefaultValue());

        LinkedHashMap<String, String> mapCity = svcArea.selectChildMap(selectedProvince);
        if(!usePlease)
            selectedCity = (city.getDefaultValue() == null ?
                    this.getMapFirst(mapCity) : city.getDefaultValue());
        else
            selectedCity = (city.getDefaultValue() == null ?
                    "0" : city.getDefaultValue());

        LinkedHashMap<String, String> mapCounty = svcArea.selectChildMap(selectedCity);

        // The province and city defaults are overwritten with the values just chosen. The county
        // default is filled only when it is null, so a county set by setDefaultArea is kept.
        province.setItems(mapProvince);
        province.setDefaultValue(selectedProvince);
        city.setItems(mapCity);
        city.setDefaultValue(selectedCity);
        county.setItems(mapCounty);
        if(county.getDefaultValue() == null)
            county.setDefaultValue(
                    (this.usePlease ? "0" : this.getMapFirst(mapCounty)));
    }
    /**
     * 获取Hashmap的Key值集的首个值
     * @param myMap         目的Hashmap
     * @return
     */
    private String getMapFirst(LinkedHashMap<String, String> myMap) {
        // Relies on LinkedHashMap insertion order, so this is the first key that was put in. It
        // returns null for a null or empty map.
        if (myMap == null)
            return null;

        //获取Hashmap的key集以及第一个Key
        Iterator<String> iterator = myMap.keySet().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }
    private String createOnChange(EnumTarget target,String onChange) {
        // With target None and name "addr" this builds "setAreaCode('addr',this.value);". With
        // target City, the default URL and usePlease false it builds
        // "getArea(this.value,'addr','manage/SelectArea','city',false);". The part's own onChange
        // text is appended in both cases.
        if(target.equals(EnumTarget.None))
            return new StringBuilder("setAreaCode('").append(controlName).append("',this.value);").append(onChange).toString();
        else
            return new StringBuilder("getArea(this.value,'").append(controlName).append("','")
                    .append(actionUrl)
                    .append("','").append(target.name().toLowerCase())
                    .append("',").append(usePlease).append(");").append(onChange).toString();
    }

    /**
     * The lowercase name of the target is passed to getArea as the level to refresh.
     */
    private enum EnumTarget {
        None, Province, City, County
    }

    public enum EnumShowMode {
        All, OnlyProvince, OnlyCity, OnlyCounty,
        ProvinceAndCity, ProvinceAndCounty, CityAndCounty
    }

    /**
     * Settings for one level. It is created only by SelectArea and changed through the
     * getProvince, getCity and getCounty accessors.
     */
    public class Area {
        private LinkedHashMap<String, String> items;
        private String defaultValue;
        private String className;
        private int showWidth;
        private boolean disabled;
        private String onChange;
        private boolean isHidden;

        protected Area() {
        }

        public LinkedHashMap<String, String> getItems() {
            return items;
        }

        public void setItems(LinkedHashMap<String, String> items) {
            this.items = items;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            // A blank default is rejected; null is allowed and means no default.
            if (defaultValue != null && defaultValue.trim().isEmpty())
                throw new IllegalArgumentException();
            this.defaultValue = defaultValue;
        }

        public String getClassName() {
            return className;
        }
        /**
         * setter：下拉框class<br/>
         * 注意：设置该部位class后，该部位下拉框将会使用该class样式
         * @param className  下拉框class
         */
        public void setClassName(String className) {
            this.className = className;
        }

        public int getShowWidth() {
            return showWidth;
        }
        /**
         * setter：下拉框显示风格（宽）<br/>
         * 注意：若width小于等于0将强制设置为自适应模式风格
         * @param showWidth       宽
         */
        public void setShowWidth(int showWidth) {
            this.showWidth = showWidth;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public String getOnChange() {
            // null becomes "" so that appending it to a generated handler never adds the text
            // "null".
            return (this.onChange == null ? "" : this.onChange);
        }

        public void setOnChange(String onChange) {
            this.onChange = onChange;
        }

        public boolean isHidden() {
            return isHidden;
        }

        public void setHidden(boolean isHidden) {
            this.isHidden = isHidden;
        }
    }
}
