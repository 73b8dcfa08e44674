/*
 * Keeps an in-memory tree of permission items loaded from a data store and serves lookups by id,
 * by target URL and by position in the tree (parent, children, siblings, ancestors, descendants,
 * top-level item). One shared instance is created lazily; it loads all records into a tree under
 * an abstract root. Each change goes to the store first, and the cached item or node is updated
 * only when the store reports success. `reload` rebuilds the whole tree from the store, dropping
 * any cached edits that were never stored.
 */
package com.obdarix.assembly.commonmodule.permission;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.basic.baseclasses.DataService;
import com.obdarix.assembly.utils.tree.TreeHelper;
import com.obdarix.assembly.utils.tree.TreeNode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * <p>
 * 应用权限列表
 * <p>
 *
 */
public class ApplicationPermission extends DataService implements Iterable<SinglePermission>{
	/**目标地址(URL)比较算法*/
	public static enum TargetCompareMode{
		/**绝对匹配(包括路径与参数)*/
		Complete,
		/**路径匹配(忽略参数)*/
		OnlyPath,
		/**除值匹配(包括路径，只忽略参数中的值)*/
		ExceptValue
	}
	/**
	 * Walks every tree node but hands out only the payloads, so callers see permission items
	 * rather than tree nodes.
	 */
	private class itr implements Iterator<SinglePermission>{
		Iterator<TreeNode<SinglePermission>> currentItr=null;
		public itr(){
			currentItr=g_rootNode.iterator();
			// The first node the tree iterator returns is the abstract root, which carries no
			// permission item, so it is consumed here; `size()` takes off the same one node.
			currentItr.next();//过滤掉根节点！若根节点不是虚拟根节点则需要考虑 待测
		}
		@Override
		public boolean hasNext() {
			return currentItr.hasNext();
		}
		@Override
		public SinglePermission next() {
			TreeNode<SinglePermission> tn=currentItr.next();
			return tn!=null?tn.getSelfObject():null;
		}
		@Override
		public void remove() {
			currentItr.remove();
		}
	}
	//单例模式
	private static volatile ApplicationPermission singleInstance=null;
	/**
	 * Double-checked creation: `getInstance` skips the lock once the volatile field is set, and
	 * the second null check here stops two threads that both saw null from each building an
	 * instance.
	 */
	private static synchronized void syncInit(){
		if(singleInstance==null)
			singleInstance=new ApplicationPermission();
	}
	/**
	 * The shared instance uses the no-argument constructor, so it loads the records of every
	 * application.
	 */
	public static ApplicationPermission getInstance(){
		if(singleInstance==null)
			syncInit();
		return singleInstance;
	}
	private DAOAppPermission g_daoPermission=null;
	/**
	 * Filled while loading with each target URL in lower case mapped to its owning permission id
	 * in lower case.
	 */
	private HashMap<String, String> g_targetMap=null;
	private TreeNode<SinglePermission> g_rootNode=null;//树形字典之根
	//构造函数
	private ApplicationPermission(){
		initialization(null);
	}
	private ApplicationPermission(String application){
		assertNotNull(application,"应用名不能为空!="+application);
		initialization(application);
	}
//-------------------public Method-----------------------------------------------------------
	//增-删-改-查系列
	/**
	 * 新增一个权限项<br/>
	 * @throws IllegalArgumentException 权限项Id为空或目标地址已存在时抛出此异常
	 */
	public boolean AddPermission(String permissionId,String permissionName,String description
								,LinkedHashSet<String> urlSet,TargetCompareMode compareMode,boolean isAction)
	throws IllegalArgumentException,DAOException{
		// Rejects a null or empty id before any URL is checked or anything is written.
		if(isNullOrEmpty(permissionId))
			throw new IllegalArgumentException("The permissionId can not null!");
		List<PermissionTarget> targets=null;
		if(urlSet!=null && urlSet.size()>0){
			targets=new ArrayList<PermissionTarget>();
			for(String url:urlSet)
			{
				// Each new URL is compared with every cached item's targets using that item's own
				// compare mode; one match throws before anything is stored. A null or empty
				// `urlSet` leaves the targets null.
				if(findNodeByTarget(url)!=null)
					throw new IllegalArgumentException("The url already exist!");
				targets.add(new PermissionTarget(url,PermissionTarget.TargetTypeEnum.HttpUrl));
			}
		}
		SinglePermission sp=new SinglePermission();
		sp.setPermissionId(permissionId);
		sp.setPerName(permissionName);
		sp.setIsAction(isAction);
		sp.setEnable(true);
		sp.setDescription(description);
		sp.setCompareMode(compareMode);
		sp.setRegisterDate(dateFormat.format(new Date()));
		sp.setTargets(targets);
		// The store is written first; if it refuses, the cached tree is left unchanged and false
		// is returned.
		if(!g_daoPermission.add(convertToEntityFrom(sp)))
			return false;
		// The cached tree gets the new item too; without a parent item it hangs under the
		// abstract root, as on loading.
		TreeNode<SinglePermission> node=generateNodeFrom(sp);
		if(!g_rootNode.insertJuniorNode(node))
			g_rootNode.addChildNode(node);
		return true;
	}
	/**修改权限项<br/>
	 * 主要修改权限项中的描述、激活、动作执行、目标地址成员*/
	public boolean modifyById(String permissionId,SinglePermission permission)
	{
		assertNotNull(permissionId, "The permissionId can not null!");
		SinglePermission old =getPermissionById(permissionId);
		if(old!=null)
		{
			//权限项Id不能被修改
			permission.setPermissionId(old.getPermissionId());
			if(g_daoPermission.modify(convertToEntityFrom(permission)))//写到数据库中
			{
				// Only these four fields are copied into the cached item; the store receives the
				// whole object, so cached name, compare mode and show order keep their old values
				// until `reload`.
				old.setDescription(permission.getDescription());
				old.setEnable(permission.getEnable());
				old.setIsAction(permission.isAction());
				old.setTargets(permission.getTargets());
				return true;
			}
		}
		return false;
	}
	/**重新加载,以恢复缓存中被修改的数据*/
	public void reload(){
		// Builds a new store accessor, URL map and tree, so any cached item references held by
		// callers are no longer part of the tree.
		initialization(null);
	}
	/**
	 * 设置目标URL列表/权限包含的所有URL地址
	 * */
	public boolean setTarget(String permissionId,LinkedHashSet<String> urlSet)
	{
		assertNotNull(permissionId, "The permissionId can not null!");
		SinglePermission sp=getPermissionById(permissionId);
		if(sp!=null)
		{
			// A throwaway item is used only to turn the URL set into the JSON text the store
			// expects.
			SinglePermission temp=new SinglePermission();
			temp.setTargets(urlSet);
			if(g_daoPermission.modifyTarget(permissionId, temp.getTargetsOfJSON()))
			{
				sp.setTargets(urlSet);
				return true;
			}
		}
		return false;
	}
	/**设置权限项激活/反激活<br/>
	 * 若不是行为(菜单节点)则同时(反)激活其所有子孙权限项<br/>
	 * 若是行为则不影响其他权限项*/
	public boolean setEnable(String permissionId,boolean isEnable)
	{
		assertNotNull(permissionId, "The permissionId can not null!");
		SinglePermission sp=getPermissionById(permissionId);
		if(sp!=null)
		{
			//若不是行为，其所有子孙也有相同的激活标志
			if(!sp.isAction())												
			{
				// Descendants are updated one by one before the item itself; a descendant whose
				// store update fails keeps its old flag, and the return value reflects only the
				// item's own update. `getPosterityOf` returns null for a leaf, hence the check.
				List<SinglePermission> posterity=getPosterityOf(permissionId);
				if(posterity!=null)
					for(SinglePermission esp:posterity)
						if(g_daoPermission.modifyEnable(esp.getPermissionId(),isEnable))
							esp.setEnable(isEnable);
			}
			if(g_daoPermission.modifyEnable(sp.getPermissionId(),isEnable))
			{
				sp.setEnable(isEnable);
				return true;
			}
		}
		return false;
	}
	/**设置权限项是否是行为*/
	public boolean setIsAction(String permissionId,boolean isAction)
	{
		assertNotNull(permissionId, "The permissionId can not null!");
		SinglePermission sp=getPermissionById(permissionId);
		if(sp!=null)
			if(g_daoPermission.modifyIsAction(sp.getPermissionId(),isAction))
			{
				sp.setIsAction(isAction);
				return true;
			}
		return false;
	}
	/**
	 * 删除权限项
	 * */
	public boolean deleteBy(String permissionId)
	throws IllegalArgumentException,DAOException
	{
		assertNotNull(permissionId, "The permissionId can not null!");
		// The cached node is removed only after the store delete succeeds; a node missing from the
		// cache still gives true.
		if(g_daoPermission.delete(permissionId))
		{
			TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
			if(node!=null)
				node.deleteSelf();
			return true;
		}
		return false;
	}
	/**权限项是否存在*/
	public boolean hasPermission(String permissionId){
		return g_rootNode.hasNodeById(permissionId);
	}
	/**通过Id查询权限项*/
	public SinglePermission getPermissionById(String permissionId){
		TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
		return node==null?null:node.getSelfObject();
	}
	/**
	 * 从数据库中加载指定的Id数据,此操作与getPermissionById是有区别的<br/>
	 * 此函数从数据库中加载，对数据缓冲器中的数据不影响，但在数据库中存在，却可能在缓冲器中不存在
	 * */
	public SinglePermission getDataById(String permissionId)
	{
		EntityPermission cls=g_daoPermission.selectById(permissionId);
		if(cls==null)
			return null;
		else
			return convertToSingleFrom(cls);
	}
	/**通过URL查询权限项,若系统找不到，将返回null*/
	public SinglePermission getPermissionByUrl(String url){
		if(isNullOrEmpty(url))
			return null;
		TreeNode<SinglePermission> node=findNodeByTarget(url);
		if(node==null)
			return null;
		else
			return node.getSelfObject();
	}
	/**查询权限项包含的第一个目标地址,若系统找不到，将返回空字符串*/
	public String getFirstURLBy(String permissionId) 
	{
		String url="";
		SinglePermission sp=getPermissionById(permissionId);
		if(sp!=null && sp.getTargets()!=null)
			url=sp.getTargets().get(0).toHttpUrl();
		return url;
	}
	/**查询权限项包含目标地址列表,若系统找不到，将返回null*/
	public List<PermissionTarget> getURLBy(String permissionId){
		SinglePermission sp=getPermissionById(permissionId);
		return sp!=null?sp.getTargets():null;
	}
	public String getMappingValueById(String id){
		return null;
	}
	/**查询权限项的所有兄弟节点(包含自身),若该节点没有父节点就返回null*/
	public List<SinglePermission> getBrotherOf(String permissionId){
		if(isNullOrEmpty(permissionId))
			return null;
		TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
		List<SinglePermission> brothers=null;
		if(node!=null && node.getParentNode()!=null)
		{
			brothers=new ArrayList<SinglePermission>();
			// The parent's whole child list is copied, so the item itself is in the result.
			for(TreeNode<SinglePermission> sp:node.getParentNode().getChildList())
				brothers.add(sp.getSelfObject());
			return brothers;
		}
		else
			return brothers;
	}
	/**查询权限项的所有子节点,若该节点不存在就返回null*/
	public List<SinglePermission> getChildrenOf(String permissionId){
		if(isNullOrEmpty(permissionId))
			return null;
		TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
		List<SinglePermission> children=null;
		if(node!=null )
		{
			children=new ArrayList<SinglePermission>();
			for(TreeNode<SinglePermission> sp:node.getChildList())
				children.add(sp.getSelfObject());
			return children;
		}
		else
			return children;
	}
	/**查询权限项的所有祖上(包含父辈)节点,若该节点不存在就返回null*/
	public List<SinglePermission> getEldershipOf(String permissionId){
		List<SinglePermission> eldership=null;
		TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
		if(node!=null)
		{
			eldership=new ArrayList<SinglePermission>();
			for(TreeNode<SinglePermission> sp:node.getElders())
				if(!sp.getSelfId().equalsIgnoreCase(TreeHelper.Abstract_RootName))
					eldership.add(sp.getSelfObject());
			return eldership;
		}
		else
			return eldership;
	}
	/**查询权限项的所有子孙(包含后代)节点,若该节点不存在或叶子就返回null*/
	public List<SinglePermission> getPosterityOf(String permissionId){
		TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
		// A leaf gives null, not an empty list.
		if(node!=null && !node.isLeaf())
		{
			List<SinglePermission> posterity=new ArrayList<SinglePermission>();
			for(TreeNode<SinglePermission> sp:node.getJuniors())
				posterity.add(sp.getSelfObject());
			return posterity;
		}
		else
			return null;
	}
	/**获取父节点,若该节点不存在或没有父节点就返回null*/
	public SinglePermission getParentOf(String permissionId){
		if(isNullOrEmpty(permissionId))
			return null;
		TreeNode<SinglePermission> node= g_rootNode.findNodeById(permissionId);
		if(node==null)
			return null;
		TreeNode<SinglePermission> father=node.getParentNode();
		return father==null?null:father.getSelfObject();
	}
	/**获取最上级根节点,若该节点不存在就返回null*/
	public SinglePermission getRootOf(String permissionId){
		SinglePermission sp=null;
		TreeNode<SinglePermission> node=g_rootNode.findNodeById(permissionId);
		while(node!=null)
		{
			// Walks upward until a node whose parent id is the abstract root, i.e. the top-level
			// item; for "BugTrace.Archive.showList" the walk stops at "BugTrace.Archive". A node
			// whose parent node is null before that ends the loop with null.
			if(node.getParentId().equals(TreeHelper.Abstract_RootName))
			{
				sp=node.getSelfObject();
				break;
			}
			else
				node=node.getParentNode();
		}
		return sp;
	}
	/**获取权限项及下级节点的总数   Junior(下层)*/
	public int size(){
		// The one subtracted accounts for the abstract root, so the count equals the number of
		// items the iterator returns.
		return g_rootNode.getJuniorCount()-1;
	}
	/**获取所有权限项迭代器<br/>
	 * 此函数不应该再删除权限项时使用
	 * */
	@Override
	public Iterator<SinglePermission> iterator() {
		return new itr();
	}
	/**获取指定权限项所处的层次*/
	public int getHierarchyBy(String permissionId){
		if(isNullOrEmpty(permissionId))
			return 0;
		// The separator is escaped so that a regex metacharacter is matched literally; with '.' as
		// separator "a.b.c" splits into 3 parts and gives level 2, and a top-level id gives 0.
		String[] allId=permissionId.split("\\"+SinglePermission.ID_SEPARATOR);
		return allId.length-1;
	}
//-------------------Private Method-------------------------------------------------------
	//局部转换----------------------------------------------
	/**DAL的列表类转换成BLL列表*/
	private List<SinglePermission> entityListToSingleList(List<EntityPermission> entityList)
	{
		List<SinglePermission> sngList=new ArrayList<SinglePermission>();
		for(EntityPermission e:entityList)
			sngList.add(convertToSingleFrom(e));
		return sngList;
	}
	/**DAL的单例类转换成BLL单例*/
	private SinglePermission convertToSingleFrom(EntityPermission entity)
	{
		SinglePermission sp=new SinglePermission();
		sp.setPermissionId(entity.getPerId()); 
		sp.setPerName(entity.getPerName());
		sp.setDescription(entity.getDescription());
		sp.setEnable(entity.getEnable());
		sp.setIsAction(entity.getIsAction());
		sp.setShoworder(entity.getShoworder());
		sp.setRegisterDate(entity.getRegisterDate());
		sp.setTargetsWithJSON(entity.getTarget());
		// The stored integer is used as an index into the enum (0 Complete, 1 OnlyPath, 2
		// ExceptValue), the inverse of `ordinal()` in `convertToEntityFrom`; reordering the
		// constants would change the meaning of stored rows, and a value outside 0–2 throws
		// ArrayIndexOutOfBoundsException.
		sp.setCompareMode(TargetCompareMode.values()[entity.getTargetCompare()]);
		return sp;
	}
	/**BLL的单例类转换成DAL单例*/
	private EntityPermission convertToEntityFrom(SinglePermission sng)
	{
		EntityPermission en=new EntityPermission();
		en.setPerId(sng.getPermissionId());
		en.setPerName(sng.getPerName());
		en.setEnable(sng.getEnable());
		en.setIsAction(sng.isAction());
		en.setShoworder(sng.getShoworder());
		en.setDescription(sng.getDescription());
		en.setTargetCompare(sng.getCompareMode().ordinal());
		en.setTarget(sng.getTargetsOfJSON());
		en.setRegisterDate(sng.getRegisterDate());
		return en;
	}
	/**
	* 比较目标地址是否相等<br/>
	* 第一、请求路径(path)要相等(忽略大小写)<br/>
	* 第二、模式OnlyPath则忽略参数也相等<br/>
	* 第三、参数列表大小一致，且参数名一致<br/>
	* 第四、模式Complete则参数名对应的值也要相等(忽略大小写)
	* @param mode 模式,0：完整比较    1：忽略参数  2：忽略值
	* @param mustUrl 必须匹配的地址/内部权限管理中的地址
	* @param realUrl 实际请求的地址/外部访问的地址
	*/
	private boolean compareURL(PermissionTarget mustUrl,PermissionTarget realUrl,TargetCompareMode mode)
	{
		// Example: with paths "a.action" and "A.action" and parameters {id=3} and {id=4}, OnlyPath
		// matches, ExceptValue matches because the counts and names agree, and Complete fails at
		// the value comparison.
		if(mustUrl.equals(realUrl))
			return true;
		if(mustUrl.getPath().compareToIgnoreCase(realUrl.getPath())==0)
		{
			if(mode==TargetCompareMode.OnlyPath)
				return true;
			else
			{
				HashMap<String, String> mustParam=mustUrl.getParameter(),realParam=realUrl.getParameter();
				// The parameter counts must agree before names are checked, so every name in
				// `mustParam` being present in `realParam` means both hold the same names.
				if(mustParam.size()!=realParam.size())
					return false;						//参数列表大小不一致
				if(mustParam.size()>0)
					for(String key:mustParam.keySet())
						if(!realParam.containsKey(key))	//参数名字有不同，只要某一个参数名不存在就不相等
							return false;
						else							//参数名一致的情况下
							if(mode==TargetCompareMode.Complete)
								if(mustParam.get(key).compareToIgnoreCase(realParam.get(key))!=0)
									return false;
				return true;
			}
		}
		else
			return false;	
	}
	/**
	* 通过权限项包括的目标地址查询节点信息,找不到则返回null
	*/
	private TreeNode<SinglePermission> findNodeByTarget(String url)
	{
		if(isNullOrEmpty(url))				//空的URL是不能被解析
			return null;
		// The root node is visited too; the null payload check skips it. The first node whose
		// targets match wins, in tree iteration order.
		for(Iterator<TreeNode<SinglePermission>> nodes=g_rootNode.iterator() ; nodes.hasNext() ;)
		{
			TreeNode<SinglePermission> node=nodes.next();
			if(node.getSelfObject()!=null && node.getSelfObject().getTargets()!=null)
				for(PermissionTarget pt:node.getSelfObject().getTargets())
				{
					PermissionTarget realUrl=new PermissionTarget(url,PermissionTarget.TargetTypeEnum.HttpUrl);
					if(compareURL(pt,realUrl,node.getSelfObject().getCompareMode()))
						return node;
				}
		}
		return null;
	}
	//init----------------------------------------------
	private void initialization(String appName){
		// Every field is replaced before loading, so a load that finds no records leaves an empty
		// tree rather than the previous one.
		g_daoPermission=new DAOAppPermission();
		g_targetMap=new HashMap<String,String>();
		g_rootNode=new TreeHelper<SinglePermission>().getAbstractRoot();
		List<EntityPermission> entityList=null;
		// A null or blank name loads every record; otherwise the name is trimmed before selecting.
		if(appName==null || appName.trim().isEmpty())
			entityList=g_daoPermission.select();	//从数据库中加载所有记录
		else
			entityList=g_daoPermission.select(appName.trim());
		generateNodeList(entityList);
	}
	/**
	 * 生成节点列表的函数
	 */
	private void generateNodeList(List<EntityPermission> entityList) throws NullPointerException
	{
		// On an empty result g_rootNode stays the empty abstract root created in initialization.
		if(entityList==null || entityList.isEmpty())
			return;
		List<TreeNode<SinglePermission>> treeList=new ArrayList<TreeNode<SinglePermission>>();
		for(EntityPermission en:entityList)
		{
			SinglePermission sp=convertToSingleFrom(en);
			treeList.add(generateNodeFrom(sp));
			//添加目标地址
			if(sp.getTargets()!=null)
				for(PermissionTarget pt:sp.getTargets())
					g_targetMap.put(pt.toHttpUrl().toLowerCase(), sp.getPermissionId().toLowerCase());
		}
		// The nodes are handed over as a flat list; each node's parent id, set in
		// `generateNodeFrom`, is what the tree helper has to link them by.
		TreeHelper<SinglePermission> tree=new TreeHelper<SinglePermission>(treeList);
		g_rootNode=tree.getAbstractRoot();
	}
	/**生成节点类---------------------------*/
	private TreeNode<SinglePermission> generateNodeFrom(SinglePermission sp){
		if(sp!=null)
		{
			TreeNode<SinglePermission> node=new TreeNode<SinglePermission>();
			node.setSelfId(sp.getPermissionId());
			node.setNodeName(sp.getPerName());
			node.setSelfObject(sp);
			// The parent comes from the item itself, so where an item sits in the tree depends on
			// `SinglePermission.getParentId`.
			node.setParentId(sp.getParentId());
			return node;
		}
		return null;
	}
}
