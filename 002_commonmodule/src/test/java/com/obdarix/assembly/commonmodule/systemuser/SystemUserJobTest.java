/*
 * Tests system user accounts. add stores the password in a 32-character form that differs from the
 * plain text, and it sets the new id on the passed object. Login is a lookup by name and plain
 * password. Each login update raises the count by one, and the password checks compare plain text
 * against the stored form.
 */
package com.obdarix.assembly.commonmodule.systemuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * System user accounts through ServiceSystemUser: the test opens account "operator9" of unit 1003,
 * logs in, changes its password and closes it again.
 */
public class SystemUserJobTest {

	private ServiceSystemUser service = new ServiceSystemUser();

	@Test
	public void testAccountLoginPasswordDelete() {
		SingleSystemUser user = new SingleSystemUser();
		user.setLoginName("operator9");
		user.setUPassWord("secret1");
		user.setRealName("赵六");
		user.setUnitNo("1003");
		user.setRoleId("02");
		user.setAccountStatus(1);
		assertTrue(service.add(user));
		// The id is read back from the object after add has set it.
		int id = user.getUserId();

		SingleSystemUser stored = service.selectById(id);
		assertNotEquals("secret1", stored.getUPassWord());
		assertEquals(32, stored.getUPassWord().length());
		assertTrue(service.isExistLoginName("operator9"));
		assertEquals(id, service.selectByLoginNameAndPwd("operator9", "secret1").getUserId().intValue());
		// A wrong password and an unknown login name both give null, not an exception.
		assertNull(service.selectByLoginNameAndPwd("operator9", "wrong"));
		assertNull(service.selectByLoginNameAndPwd("operator8", "secret1"));

		assertTrue(service.modifyLoginInfomation(id, "2015-03-01 09:00:00"));
		// Each login update adds one to the count: 1 after the first, 2 after the second.
		assertEquals(1, service.selectById(id).getLoginCount().intValue());
		assertTrue(service.modifyLoginInfomation(id, "2015-03-02 09:00:00"));
		assertEquals(2, service.selectById(id).getLoginCount().intValue());

		assertTrue(service.modifyPasswordById(id, "secret2"));
		// isExistPassword compares the given plain text with the stored form, so the old password
		// no longer matches.
		assertTrue(service.isExistPassword(id, "secret2"));
		assertFalse(service.isExistPassword(id, "secret1"));

		SingleSystemUser changed = new SingleSystemUser();
		changed.setRealName("赵六六");
		// The object carries only a new real name; the read below checks that the name was stored.
		assertTrue(service.modify(id, changed));
		assertEquals("赵六六", service.selectById(id).getRealName());
		assertEquals(1, service.selectSystemUserListByUnitId("1003").size());

		assertTrue(service.delete(id));
		assertNull(service.selectById(id));
	}
}
