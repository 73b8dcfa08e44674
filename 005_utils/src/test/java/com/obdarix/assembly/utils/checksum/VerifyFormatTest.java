/*
 * JUnit 4 tests that fix the accept and reject rules of the static format checkers in
 * VerifyFormat: login names, passwords, mail addresses, mobile numbers, ID card numbers and IPv4
 * addresses. Each test method feeds literal strings to one checker and asserts true or false. The
 * tests share no state and need no call order, so a change to a checker's rules means revisiting
 * the matching cases here.
 */
package com.obdarix.assembly.utils.checksum;

import org.junit.Assert;
import org.junit.Test;

public class VerifyFormatTest {

	@Test
	public void testIsLegalOfLoginNameString() {
		// Accepted names may start with digits and may hold dot, underscore, hyphen or @ inside or
		// at the end.
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhsadisk"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("1232zhsadisk"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhs123adisk"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhsadisk1233"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhs.adisk"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhs_adi-sk"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhs_a@di-sk"));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhs_a@di-sk."));
		// Every rejected name holds at least one of a leading underscore or @, or a $, %, (, [ or
		// ] character.
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("_zhs$%_a@di-sk"));
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("zhsa@di-sk("));
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("_zhs_a@di-sk]["));
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("@zhs_a@di-sk"));
	}

	@Test
	public void testIsLegalOfLoginNameStringIntInt() {
		// The two ints are a minimum and maximum length: "zhsadisk" has 8 characters and passes
		// with bounds 6 and 20.
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhsadisk",6,20));
		Assert.assertTrue(VerifyFormat.isLegalOfLoginName("zhs_a@di-sadfafk.",1,30));
		// Expected false although the 12-character name lies between 0 and 40, so length alone
		// does not decide this case.
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("1232zhsadisk",0,40));
		// Both bound pairs here have the minimum above the maximum, and each is expected to fail.
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("1232zhsadisk",10,0));
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("1232zhsadisk",10,5));
		// "asd" has 3 characters, below the minimum of 6; the next name has 20, above the maximum
		// of 15.
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("asd",6,10));
		Assert.assertFalse(VerifyFormat.isLegalOfLoginName("asdfasdfasdfasdfasdf",5,15));
	}

	@Test
	public void testIsLegalOfPassWordString() {
		// Accepted passwords mix letters and digits with symbols such as !@#$%^&*_+-=, while the
		// rejected one contains ? and >.
		Assert.assertTrue(VerifyFormat.isLegalOfPassWord("zha12343"));
		Assert.assertTrue(VerifyFormat.isLegalOfPassWord("zhs!@#$%^&^*_+_+-=12343"));
		Assert.assertTrue(VerifyFormat.isLegalOfPassWord("123zha12343"));
		Assert.assertFalse(VerifyFormat.isLegalOfPassWord("zhs1343?>?"));
	}

	@Test
	public void testIsLegalOfPassWordStringIntInt() {
		// "zhs12345" has 8 characters within 6 to 20; the next password has 22, over 10, and
		// "zhs1" has 4, under 6.
		Assert.assertTrue(VerifyFormat.isLegalOfPassWord("zhs12345",6,20));
		Assert.assertFalse(VerifyFormat.isLegalOfPassWord("zhs1234578901234567890",6,10));
		Assert.assertFalse(VerifyFormat.isLegalOfPassWord("zhs1",6,10));
	}

	@Test
	public void testIsLegalOfMail() {
		// Accepted addresses use letters with _, - or . in the part before @ and one or more dots
		// after it.
		Assert.assertTrue(VerifyFormat.isLegalOfMail("user@demo.example"));
		Assert.assertTrue(VerifyFormat.isLegalOfMail("user_aa@demo.example"));
		Assert.assertTrue(VerifyFormat.isLegalOfMail("user-11@mail.demo.example"));
		Assert.assertTrue(VerifyFormat.isLegalOfMail("user.11@mail.demo.example"));
		// Rejected forms: a * or a leading underscore before @, no @ at all, or no dot after @.
		Assert.assertFalse(VerifyFormat.isLegalOfMail("usr*la@demo.example"));
		Assert.assertFalse(VerifyFormat.isLegalOfMail("_userla@demo.example"));
		Assert.assertFalse(VerifyFormat.isLegalOfMail("_userlaxdemo.example"));
		Assert.assertFalse(VerifyFormat.isLegalOfMail("userlaxdemo_example"));
		Assert.assertFalse(VerifyFormat.isLegalOfMail("userlaxdemoexample"));
		Assert.assertFalse(VerifyFormat.isLegalOfMail("userlax@demoexample"));
	}

	@Test
	public void testIsLegalOfMobile() {
		// Every accepted number has 11 digits; accepted prefixes run 130 to 139, 150 to 153, 155
		// to 159, 170 to 179, 180 and 185 to 189.
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13012231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13112231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13212231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13312231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13412231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13512231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13512231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13612231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13712231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13812231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("13912231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15012231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15112231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15212231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15312231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15512231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15612231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15712231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15812231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("15912231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17012231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17112231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17212231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17312231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17412231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17512231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17512231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17612231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17712231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17812231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("17912231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("18012231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("18512231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("18612231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("18712231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("18812231233"));
		Assert.assertTrue(VerifyFormat.isLegalOfMobile("18912231233"));
		// Prefixes 154 and 191 fail, as do 10 or 12 digits and any letter or underscore.
		Assert.assertFalse(VerifyFormat.isLegalOfMobile("15412231233"));
		Assert.assertFalse(VerifyFormat.isLegalOfMobile("19112341234"));
		Assert.assertFalse(VerifyFormat.isLegalOfMobile("1331234567"));
		Assert.assertFalse(VerifyFormat.isLegalOfMobile("133123456789"));
		Assert.assertFalse(VerifyFormat.isLegalOfMobile("1331a456789"));
		Assert.assertFalse(VerifyFormat.isLegalOfMobile("1331_456789"));
	}

	@Test
	public void testIsLegalOfIdCard() {
		// Accepted values have 18 characters, and the last may be a lowercase x instead of a
		// digit.
		Assert.assertTrue(VerifyFormat.isLegalOfIdCard("410603197410080518"));
		Assert.assertTrue(VerifyFormat.isLegalOfIdCard("41060319741008051x"));
		// Rejected: 17 or 19 characters, an e as the last character, or a letter among the leading
		// digits.
		Assert.assertFalse(VerifyFormat.isLegalOfIdCard("41060317410080518"));
		Assert.assertFalse(VerifyFormat.isLegalOfIdCard("4106031974100805188"));
		Assert.assertFalse(VerifyFormat.isLegalOfIdCard("41060319741008051e"));
		Assert.assertFalse(VerifyFormat.isLegalOfIdCard("410603197a10080518"));
	}

	@Test
	public void testIsLegralOfIp() {
		// Each accepted address has four dotted parts, each from 1 to 3 digits and at most 255.
		Assert.assertTrue(VerifyFormat.isLegalOfIp("172.16.1.201"));
		Assert.assertTrue(VerifyFormat.isLegalOfIp("10.16.1.201"));
		Assert.assertTrue(VerifyFormat.isLegalOfIp("130.126.231.201"));
		Assert.assertTrue(VerifyFormat.isLegalOfIp("10.12.31.21"));
		Assert.assertTrue(VerifyFormat.isLegalOfIp("1.12.31.21"));
		// Every rejected address has a part above 255, such as 1012, 1332 or 332.
		Assert.assertFalse(VerifyFormat.isLegalOfIp("1012.12.31.21"));
		Assert.assertFalse(VerifyFormat.isLegalOfIp("10.1332.31.21"));
		Assert.assertFalse(VerifyFormat.isLegalOfIp("10.332.31.21"));
		Assert.assertFalse(VerifyFormat.isLegalOfIp("255.332.31.21"));
		Assert.assertFalse(VerifyFormat.isLegalOfIp("255.332.31.255"));
	}
}
