/*
 * Represents one user's logged-in view. Each constructor loads the user through DAOUser by ID or
 * by login name, converts it to a SingleUser with ServiceUser, and loads that user's role limits
 * through ServiceRole. Login, password checks, password changes and limit lookups then work from
 * the stored SingleUser and limit list, and each first checks the bInitData flag. The inherited
 * EntityUser fields are not filled by this class; user data lives only in the user field.
 */
package com.obdarix.assembly.commonmodule.user;

import com.obdarix.assembly.basic.appexception.DAOException;
import com.obdarix.assembly.commonmodule.authority.ServiceRole;
import com.obdarix.assembly.commonmodule.authority.SingleLimit;

import java.util.List;

/**
 * 用户登录之后操作的管理类
 * 
 */
public class ServicePersonal extends EntityUser {

	private DAOUser g_userDao = new DAOUser();
	
	private ServiceRole g_service = new ServiceRole();
	
	private SingleUser user; //当前登录对象用户的信息

	private List<SingleLimit> clsLimit; //用户的权限

	private boolean bInitData = false; //判断是否已开始加载数据

	public SingleUser getUser() {
		return user;
	}

	/**
	 * A null Integer fails on toString before any lookup is made.
	 */
	public ServicePersonal(Integer userId) {
		this.loadByUserId(userId.toString());
	}

	public ServicePersonal(String loginName) {
		this.loadByLoginName(loginName);
	}

	/**
	 * 根据登陆用户名加载用户的实例
	 * 
	 * @param loginName
	 *            登陆名
	 * @throws DAOException
	 * @throws NullPointerException
	 */
	private void loadByLoginName(String loginName) throws DAOException, NullPointerException {
		if (loginName == null || "".equals(loginName)) {
			throw new IllegalArgumentException("登录名不能为空或者空字符串");
		}
		
		this.bInitData = true;

		// The local entity shadows the field: the entity supplies the role ID below, while the
		// field keeps only the converted SingleUser.
		EntityUser user = g_userDao.selectByLoginNameAndId(loginName, null);
		this.user = new ServiceUser().entityToSingle(user);

		// A missing user ends construction with an exception, so an instance always holds a loaded
		// user.
		if (this.user == null) {
			throw new NullPointerException("根据登陆名获取用户信息失败");
		}

		// Limits are fetched once here; later changes to the role are not seen by isHaveLimit on
		// this instance.
		this.clsLimit = g_service.getAllLimitsByRoleId(user.getRoleId());
	}

	/**
	 * 根据用户ID编号加载用户的实例
	 * 
	 * @param userid
	 *            用户ID编号
	 * @throws DAOException
	 * @throws NullPointerException
	 */
	private void loadByUserId(String userid) throws DAOException, NullPointerException, IllegalArgumentException {
		assertNotNull(userid,"用户ID编号不能为空！");
		
		this.bInitData = true;

		EntityUser user = g_userDao.selectByLoginNameAndId(null, userid);
		this.user = new ServiceUser().entityToSingle(user);
		if (this.user == null) {
			throw new NullPointerException("根据登陆名获取用户信息失败");
		}

		this.clsLimit = g_service.getAllLimitsByRoleId(user.getRoleId());
	}

	/**
	 * 用户登陆
	 * 
	 * @param passWord
	 *            登陆的密码
	 * @return true表示登陆成功，false表示登陆失败，如果请求未初始化则永远返回false
	 */
	public boolean login(String passWord) throws DAOException, IllegalArgumentException {
		if (passWord == null || "".equals(passWord)) {
			throw new IllegalArgumentException("用户登陆密码不能为null,或者空字符串");
		}

		if (!bInitData) {
			return false;
		}
		
		// Login success is purely a password match against the stored hash for the loaded user ID.
		return checkPassword(passWord);
	}

	/**
	 * 修改用户密码
	 * 
	 * @param newPass
	 *            新密码
	 * @return true表示修改成功，否则表示修改失败
	 * @throws DAOException
	 * @throws IllegalArgumentException
	 */
	public boolean modifyPassword(String newPass) throws DAOException, IllegalArgumentException {
		if (newPass == null || "".equals(newPass)) {
			throw new IllegalArgumentException("用户新密码不能为null,或者空字符串");
		}

		// 判断是否初始化数据
		if (!bInitData) {
			throw new NullPointerException("用户登陆信息不正确!不能修改密码");
		}

		// The DAO hashes the new password with this user's ID and returns false unless exactly one
		// row changed; the password held by this object's data is not updated.
		return g_userDao.modifyPasswordById(user.getUserId(), newPass);
	}

	/**
	 * 对密码进行检查： 
	 * 如果用户输入的原始密码密码同数据库中的一致，返回true
	 * 否则返回false
	 * 
	 * @param passWord 需要检查的密码
	 * @return true表示密码一致，false表示不一致
	 */
	public boolean checkPassword(String passWord) throws DAOException, IllegalArgumentException {
		if (passWord == null || "".equals(passWord)) {
			throw new IllegalArgumentException("传入的密码无效");
		}
		
		if (!bInitData) {
			return false;
		}
		
		// The plain input is hashed in the DAO with the loaded user ID and compared with the
		// stored hash.
		return g_userDao.isExistPassword(user.getUserId(), passWord);
	}

	/**
	 * 判断是否有对应的权限
	 * 
	 * @param limitId
	 *            权限id
	 * @return true表示有此权限，否则返回false
	 */
	public boolean isHaveLimit(String limitId) throws DAOException, IllegalArgumentException {
		if (limitId == null || "".equals(limitId)) {
			throw new IllegalArgumentException("传入的权限id无效");
		}

		if (!bInitData || clsLimit == null) {
			return false;
		}

		// A linear scan with exact, case-sensitive matching of limit IDs; the first match returns
		// true.
		for (int i = 0; i < clsLimit.size(); i++) {
			if (limitId.equals(clsLimit.get(i).getLimitId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取当前用户的权限
	 * @return 用户的权限列表，未初始化时返回null
	 */
	public List<SingleLimit> getClsLimit() {
		if (!bInitData) {
			return null;
		}
		return clsLimit;
	}


}
