/*
 * Checks that server error codes resolve through ErrorCode to their messages. A known code gives
 * its own text, a code shared by several entries gives the first one's, and an unknown code gives
 * the unknown-error text. Only MissingParameter puts the extra argument into its message.
 */
package app.errors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.error.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMessageResolverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun serverCodeGivesItsLocalizedMessage() {
        assertEquals("The account does not exist", ErrorMessageResolver.getMessageForCode(context, "AccountNotExist"))
        assertEquals("Wrong account or password", ErrorMessageResolver.getMessageForCode(context, "AccountPasswordError"))
    }

    @Test
    fun sharedCodeResolvesToTheFirstEntry() {
        // fromCode returns the first entry carrying this code.
        assertEquals(ErrorCode.INVALID_PARAMETER, ErrorCode.fromCode("InvalidParameter"))
        assertEquals("Invalid parameter", ErrorMessageResolver.getMessageForCode(context, "InvalidParameter"))
    }

    @Test
    fun unknownCodeFallsBackToUnknownError() {
        // An unknown code falls back to an entry instead of failing.
        assertEquals(ErrorCode.UNKNOWN_ERROR, ErrorCode.fromCode("NoSuchCode"))
        assertEquals("Unknown error", ErrorMessageResolver.getMessageForCode(context, "NoSuchCode"))
    }

    @Test
    fun onlyMissingParameterTakesTheParameter() {
        assertEquals(
            "The required parameter \"phone\" is missing",
            ErrorMessageResolver.getMessageForCode(context, "MissingParameter", "phone")
        )
        // The extra argument is ignored by a message with no placeholder.
        assertEquals("Wrong verification code", ErrorMessageResolver.getMessageForCode(context, "VerifyCodeWrong", "x"))
    }
}
