/*
 * Checks the argument helpers: whitespace-only strings count as empty, and only digit strings
 * count as numeric. The assert methods pass on the boundary and throw IllegalArgumentException or
 * NullPointerException otherwise.
 */
package com.obdarix.assembly.utils.checksum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerifyCommonTest {

	@Test
	public void checksArguments() {
		assertTrue(SimpleType.isNullOrEmpty(" \t"));
		assertFalse(SimpleType.isNullOrEmpty("a"));
		assertTrue(SimpleType.isNumeric("120"));
		assertFalse(SimpleType.isNumeric("12a"));
		assertFalse(SimpleType.isNumeric(""));

		// Equal values pass both checks, so both limits are inclusive: 3 is neither less nor
		// greater than 3.
		VerifyCommon.assertNoLessThan(3, 3);
		VerifyCommon.assertNoCreaterThan(3, 3);
		VerifyCommon.assertEqual(3, 3);
		VerifyCommon.assertStringValid("x");
		assertThrows(IllegalArgumentException.class, () -> VerifyCommon.assertNoLessThan(2, 3));
		assertThrows(IllegalArgumentException.class, () -> VerifyCommon.assertNoCreaterThan(4, 3, "too big"));
		assertThrows(IllegalArgumentException.class, () -> VerifyCommon.assertEqual(4, 3));
		// Null input throws NullPointerException, while a blank string throws
		// IllegalArgumentException.
		assertThrows(NullPointerException.class, () -> VerifyCommon.assertNotNull(null, "null"));
		assertThrows(NullPointerException.class, () -> VerifyCommon.assertStringValid(null));
		assertThrows(IllegalArgumentException.class, () -> VerifyCommon.assertStringValid("  "));
	}

}
