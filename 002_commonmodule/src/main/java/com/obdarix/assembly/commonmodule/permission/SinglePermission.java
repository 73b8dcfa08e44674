/*
 * Holds one permission's attributes, where the dot-separated id carries the hierarchy: its first
 * segment names the application and everything before the last separator names the parent
 * permission. The target list can be set directly, from a set of URLs or from a JSON array, and
 * read back as JSON or as one pipe-joined URL string. clone() relies on Object.clone, so the copy
 * shares the same targets list with the original.
 */
package com.obdarix.assembly.commonmodule.permission;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 单个规范权限属性类
 */
public class SinglePermission implements Cloneable
{
	/**
	 * getParentId and getApplication pass this to indexOf(String), so it matches a literal dot
	 * rather than a regex.
	 */
	static String ID_SEPARATOR= ".";
	private String permissionId;
	private String perName;
	private boolean isAction; //权限是否是动作
	private boolean enable;
	private int
	showorder= 0;
	private String description;
	private String registerDate;
	private ApplicationPermission.TargetCompareMode 
	compareMode;
	private List<PermissionTarget>
	targets;//权限目标对象列表;若为null则表示未初始化
	@Override
	public SinglePermission clone()
	{
		SinglePermission
		clone;
		try {
			// The copy is shallow, so adding to or removing from the clone's targets list also
			// changes the original's list.
			clone = (SinglePermission) super.clone();
		} catch (CloneNotSupportedException e) {
		   throw new RuntimeException(e);  // should not happen
		}
		return clone;
	}
	public boolean isAction()
	{
		return isAction;
	}
	public void setIsAction(boolean isAction)
	{
		this.isAction= isAction;
	}

	/**
	 * 得到父权限的Id
	 * @return 父权限的Id,可能为空
	 */
	public String getParentId()
	{
		if(permissionId==null||permissionId.trim().isEmpty())
		{
			return null;
		}
		// Example: for "app.a.b", before is 3 and pos is 5, giving "app.a". For "app.a", before
		// equals pos, so the result is null. An id with no separator makes pos -1, which also
		// gives null.
		int before= permissionId.indexOf(ID_SEPARATOR);
		int pos= permissionId.lastIndexOf(ID_SEPARATOR);
		if(pos>=0 && before!=pos)
		{
			return permissionId.substring(0, pos);
		}
		return null;
	}
	public String getPermissionId()
	{
		return permissionId;
	}
	protected void setPermissionId(String permissionId)
	{
		this.permissionId = permissionId;
	}
	public String getPerName()
	{
		return perName;
	}
	public void setPerName(String perName)
	{
		this.perName = perName;
	}
	public boolean getEnable()
	{
		return enable;
	}
	protected void setEnable(boolean enable)
	{
		this.enable = enable;
	}
	public int getShoworder()
	{
		return showorder;
	}
	public void setShoworder(int showorder)
	{
		this.showorder = showorder;
	}
	public String getDescription()
	{
		// A null description is returned as "", so callers never see null here.
		return description==null?"":description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getRegisterDate()
	{
		return registerDate;
	}
	protected void setRegisterDate(String registerDate)
	{
		this.registerDate = registerDate;
	}
	public List<PermissionTarget> getTargets()
	{
		return targets;
	}
	public String getTargetsToURL()
	{
		if(targets!=null)
		{
			StringBuilder
			url= new StringBuilder();
			for (PermissionTarget pt :this.targets)
			{
				// Each URL is followed by "|" and the final one is trimmed below, so two targets
				// give "u1|u2". An empty list gives "".
				url.append(pt.toHttpUrl()+"|");
			}
			if(url.length()>0)
			{
				url.deleteCharAt(url.length()-1);//去除最后一个分隔符
			}
			return url.toString();
		}
		return "";
	}
	public String getTargetsOfJSON()
	{
		if(targets==null)
		{
			return null;
		}
		return JSONArray.fromObject(this.targets).toString();
	}
	public void setTargets(List<PermissionTarget> targets)
	{
		this.targets = targets;
	}
	/**
	 * 通过权限所对应的URL的集合设置其权限目标对象列表
	 * @param urlSet 权限所对应的URL
	 */
	public void setTargets(LinkedHashSet<String> urlSet)
	{
		// A null or empty set leaves the current targets unchanged rather than clearing them, and
		// null entries are skipped.
		if(urlSet!=null && urlSet.size()>0)
		{
			this.targets= new ArrayList<PermissionTarget>();
			for (String url :urlSet)
			{
				if (url!=null)
				{
					this.targets.add(new PermissionTarget(url,PermissionTarget.TargetTypeEnum.HttpUrl));
				}
			}
		}
	}
	/**
	 * 设置该权限的URL对象集合Map的JSON格式<br>
	 * 一般从DAO层获取后调用该方法进行设置
	 * @param json 该权限设置的对象Map集合的JSON
	 */
	public void setTargetsWithJSON(String json)
	{
		// Only text that starts with "[" is parsed, and any other value keeps the current targets.
		if(json!=null && json.startsWith("["))
		{
			JSONArray
			ja= JSONArray.fromObject(json);
			this.targets= (ArrayList<PermissionTarget>) JSONArray.toCollection(ja, PermissionTarget.class);
		}
	}
	public String getApplication()
	{
		if(permissionId==null||permissionId.trim().isEmpty())
		{
			return null;
		}
		int pos= permissionId.indexOf(ID_SEPARATOR);
		// pos>0 rejects ids that start with the separator. Example: "app.a.b" gives "app".
		if(pos>0)
		{
			return permissionId.substring(0, pos);
		}
		return null;
	}
	public ApplicationPermission.TargetCompareMode getCompareMode()
	{
		return compareMode;
	}
	protected void setCompareMode(ApplicationPermission.TargetCompareMode compareMode)
	{
		this.compareMode = compareMode;
	}
}
