/*
 * Checks that the mail, SMS and timer settings readers return exactly the values in their
 * properties files under config/ on the classpath. Each file is loaded separately with Properties
 * and compared key by key against a reader's getter or static field. A renamed key or a changed
 * value therefore fails here.
 */
package com.obdarix.assembly.utils.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

import com.obdarix.assembly.utils.timer.dao.ConsProperty;
import com.obdarix.assembly.utils.timer.dao.linux.ServiceCrontab;
import com.obdarix.assembly.utils.timer.dao.windows.ServiceSchtasks;

public class SettingsReadersTest {

	private static Properties load(String name) throws Exception {
		Properties prop = new Properties();
		// getResourceAsStream gives null for a missing file, and Properties.load then throws
		// NullPointerException, failing the test.
		try (InputStream in = SettingsReadersTest.class.getClassLoader().getResourceAsStream("config/" + name)) {
			prop.load(in);
		}
		return prop;
	}

	/** the key is in the file and the reader hands on its value */
	private static void same(Properties prop, String key, String actual) {
		// The not-null check comes first, so a key missing from the file fails with its own
		// message instead of comparing null with the reader's value.
		assertNotNull(key, prop.getProperty(key));
		assertEquals(key, prop.getProperty(key), actual);
	}

	@Test
	public void readersLoadTheirSettingsFiles() throws Exception {
		Properties mail = load("email.config.properties");
		same(mail, "email", Constant.getFromMailAddress());
		same(mail, "account", Constant.getMailCount());
		same(mail, "passwd", Constant.getMailPassword());
		same(mail, "mailserver", Constant.getMailServer());

		Properties sms = load("sms.config.properties");
		same(sms, "username", ConstantSms.getUsername());
		same(sms, "password", ConstantSms.getPassword());
		same(sms, "sign", ConstantSms.getSign());
		same(sms, "url", ConstantSms.getUrl());

		Properties timer = load("timer.config.properties");
		same(timer, "taskprefix", ConstantTimer.getTask_Prefix());
		same(timer, "system", ConstantTimer.getSYSTEM());
		// taskprefix is read by two separate readers, and both must match the file.
		same(timer, "taskprefix", ConsProperty.getTASKPREFIX());
		same(timer, "linuxfilepath", ServiceCrontab.readerFile);
		same(timer, "windowfilepath", ServiceSchtasks.batFile);
	}
}
