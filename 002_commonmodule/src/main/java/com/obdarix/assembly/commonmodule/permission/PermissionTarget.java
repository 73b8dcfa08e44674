/*
 * Represents an access target as a path plus a map of string parameters, and converts between that
 * form and two text forms: an HTTP-URL-like string and a JSON string. The text constructor parses
 * either form, and toHttpUrl and toJSON write the object back out. The path has no leading '/'
 * when it is set through setPath or parsed from a URL. Parameters live in a HashMap, so their
 * order is not kept.
 */
package com.obdarix.assembly.commonmodule.permission;

import java.util.HashMap;

import net.sf.json.JSONObject;

/**
 *
 * 权限对象。
 */
@SuppressWarnings("SpellCheckingInspection")
public class PermissionTarget{

    /**
     * 目标类型<br>
     *     <::HttpUrl::>如：/member/searchMenuList.do?menuname=文件&showresult=false <br>
     *     <::JSON::>字符串表示的JSON.{"path":"","parameter":{}}。<br>
     */
    public enum TargetTypeEnum{
        HttpUrl,JSON
    }
    //访问文件路径，如/ccfh/WEB-INF/a.jsp，不包含参数。
    private String path = "";
    //访问参数HashMap无序
    private HashMap<String,String> parameter = null ;

    /**默认构造器，参数为空集合*/
    PermissionTarget(){
        // Starts with an empty map, so getParameter and toHttpUrl never see null on a default
        // instance.
        parameter = new HashMap<>();
    }

    /**
     *
     * @param path  访问路径，如：/ccfh/WEB-INF/a.jsp。
     * @param parameter 访问参数。
     */
    PermissionTarget(String path,HashMap<String,String> parameter){
        // Goes through the setters, so a null path becomes empty, a leading slash is dropped and a
        // null map becomes empty.
        setPath(path);
        setParameter(parameter);
    }

    /**
     *
     * @param target    目标，HTTPURL或者JSON。
     * @param targetType   目标类型。
     */
    PermissionTarget(String target,TargetTypeEnum targetType){
        // Null or blank text yields an empty path and an empty map, whatever the target type.
        if( target == null || target.trim().isEmpty() ){
            path = "";
            parameter = new HashMap<>();
            return ;
        }
        target = target.trim();

        if( targetType == TargetTypeEnum.HttpUrl ){
            // Only the first character is checked, so at most one leading slash is removed.
            String url = target.substring(0, 1).equals("/") ? target.substring(1) : target;

            HashMap<String,String> param = new HashMap<>();

            String preUrl = url;
            int qm = url.indexOf('?');
            // A '?' at index 0 is not treated as a separator: "/?a=1" becomes "?a=1" once the
            // slash is gone and is kept whole as the path, with no parameters. Example:
            // "/x.jsp?a=1&b" gives path "x.jsp" and {a=1, b=""}.
            if( qm > 0 ) {
                preUrl = url.substring(0, qm);
                String paramStr = url.substring(qm + 1, url.length());
                String parArray[] = paramStr.split("&");

                for ( String s : parArray ) {
                    if( s.isEmpty() ) continue;
                    qm = s.indexOf('=');
                    // Empty pairs are skipped and a pair without '=' is kept as a key with an empty
                    // value. A repeated key keeps its last value, and values are not URL-decoded.
                    if( qm < 0 ) { param.put(s, ""); continue; }
                    param.put(s.substring(0, qm), s.substring(qm + 1, s.length()));
                }

            }

            path = preUrl;
            parameter = param;
        }else{
            // Any type other than HttpUrl is parsed as JSON; path and parameter are copied from
            // the bean that json-lib builds from the object.
            JSONObject jo = JSONObject.fromObject(target);
            PermissionTarget pt = (PermissionTarget)JSONObject.toBean(jo,PermissionTarget.class);
            path = pt.getPath();
            parameter = pt.getParameter();
        }
    }

    /**
     * 访问路径，不含开头的'/'。
     * @return path
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        //null 视为空串，并去掉左右两边的空格
        this.path = path == null ? "" : path.trim() ;
        //非空时去掉开头的'/'
        if( !this.path.isEmpty() ) {
            this.path = this.path.substring(0, 1).equals("/") ? this.path.substring(1) : this.path;
        }
    }

    public HashMap<String, String> getParameter() {
        return parameter;
    }

    public void setParameter(HashMap<String, String> param) {
        if( param == null )parameter = new HashMap<>(); else parameter = param;
    }

    /**
     * 将本对象转换成JSON字符串。
     * @return 字符串表示JSON对象。
     */
    public String toJSON(){
        // json-lib reads the bean's getters, so the output carries path and parameter.
        return JSONObject.fromObject(this).toString();
    }

    /**
     * 将本对象转换成http url 字符串。
     * @return http url 字符串。
     */
    public String toHttpUrl(){
        StringBuilder url = new StringBuilder();

        url.append(path);

        if( parameter.size() > 0 ){

            url.append("?");

            for( String key : parameter.keySet() ){
                url.append(key);
                url.append("=");
                url.append(parameter.get(key));
                url.append("&");
            }
            // Drops the '&' after the last pair. Example: path "x.jsp" with {a=1} gives
            // "x.jsp?a=1". A leading slash removed during parsing is not restored, and values are
            // not encoded.
            url.deleteCharAt(url.length()-1);
        }

        return url.toString();
    }

    /**
     * Prints a sample path with its first character removed, the same substring step that drops a
     * leading slash.
     */
    public static void  main(String args[]){

        System.out.println("/abcd".substring(1));

    }
}
