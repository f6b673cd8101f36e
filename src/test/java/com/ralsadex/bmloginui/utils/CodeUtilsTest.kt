/*
 * Checks CodeUtils.isValidEmail on plain addresses with surrounding spaces, on null, blank and
 * malformed input, and at the length limits, where a 254-character address passes and a
 * 255-character one fails.
 */
package com.ralsadex.bmloginui.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The email rule of the register and forgot-password screens. */
class CodeUtilsTest {

    @Test
    fun acceptsPlainAddressesAfterTrimming() {
        assertTrue(CodeUtils.isValidEmail("user@example.com"))
        assertTrue(CodeUtils.isValidEmail("  first.last+tag@mail.example.org "))
    }

    @Test
    fun refusesEmptyOrMalformedAddresses() {
        for (bad in listOf(null, "", "   ", "@example.com", "user@", "user@example", "user@@example.com",
                "user name@example.com", "user@example.c", "user@exa_mple.com")) {
            assertFalse(bad.toString(), CodeUtils.isValidEmail(bad))
        }
    }

    @Test
    fun refusesAddressesOutsideTheLengthBounds() {
        assertFalse(CodeUtils.isValidEmail("a@b.c"))
        assertTrue(CodeUtils.isValidEmail("a@b.cd"))
        // "@example.com" has 12 characters, so local is 242 a's and the address is exactly 254
        // long; one more a makes 255, which is refused.
        val local = "a".repeat(254 - "@example.com".length)
        assertTrue(CodeUtils.isValidEmail("$local@example.com"))
        assertFalse(CodeUtils.isValidEmail("${local}a@example.com"))
    }
}
