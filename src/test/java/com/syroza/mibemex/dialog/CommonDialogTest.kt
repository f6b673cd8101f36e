/*
 * Drives the common and edit dialogs built through TclDialog's builders on a plain
 * FragmentActivity: their texts, button listeners, checkbox result, the queuing of a second dialog
 * and the edit box's name checks. showTwoButtonDialog builds one fixed dialog with a title,
 * content and Cancel/Remove buttons, then idles the main looper so the fragment is shown before
 * its views are read. DialogHandle's queue is cleared before each test, since a dialog still
 * queued from an earlier one would hold back the next.
 */
package com.syroza.mibemex.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mibemex.R
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.bean.CommonEditDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import com.syroza.mibemex.utils.DialogHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        DialogHandle.INSTANCE.clear()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The lambdas pass on exactly the text the dialog reports with each click, so a test can tell
     * null, "" and typed text apart.
     */
    private fun showTwoButtonDialog(contentType: Int, onBtn1: (String?) -> Unit, onBtn2: (String?) -> Unit): CommonDialog {
        val dialog = TclDialog.newCommonBuilder()
            .setContext(activity)
            .setContentType(contentType)
            .setBtnType(TclDialog.BTN_TYPE_HORIZONTAL_TWO)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setTitle("Remove device")
                    .setContent("The device leaves the project.")
                    .setBtnText1("Cancel")
                    .setBtnText2("Remove")
                    .setBtnClickListener1 { _, text -> onBtn1(text) }
                    .setBtnClickListener2 { _, text -> onBtn2(text) }
            )
            .show()
        idle()
        return dialog
    }

    /**
     * requireDialog throws while the fragment has no dialog yet, which is why every show is
     * followed by idle() before views are read.
     */
    private fun <T : View> CommonDialog.view(id: Int): T = requireDialog().findViewById(id)

    @Test
    fun buttonsReachTheirListenersAndCloseTheDialog() {
        // "unset" marks a listener that was never called, apart from one called with null.
        var first: String? = "unset"
        var second: String? = "unset"
        val dialog = showTwoButtonDialog(TclDialog.CONTENT_TYPE_TEXT, { first = it }, { second = it })
        assertTrue(dialog.isShowing)
        assertEquals("Remove device", dialog.view<TextView>(R.id.title).text.toString())
        assertEquals("Remove", dialog.view<TextView>(R.id.right_btn).text.toString())

        dialog.view<TextView>(R.id.right_btn).performClick()
        idle()
        assertNull(second) // no edit box: no text
        assertEquals("unset", first)
        assertFalse(dialog.isShowing)
    }

    /** A dialog given only its data shows its text and a single button. */
    @Test
    fun aDialogWithOnlyItsDataShowsTextAndOneButton() {
        val dialog = TclDialog.newCommonBuilder().setContext(activity)
            .setDataTogether(CommonDialogDataDefault().setContent("Saved.").setBtnText1("OK"))
            .show()
        idle()
        assertEquals("Saved.", dialog.view<TextView>(R.id.content).text.toString())
        assertEquals("OK", dialog.view<TextView>(R.id.one_btn).text.toString())
    }

    @Test
    fun checkboxContentReportsItsStateToTheSecondButton() {
        val answers = ArrayList<String?>()
        // Ticked, the second button reports ""; in the fresh dialog below, left unticked, it
        // reports null, giving the list ["", null].
        val dialog = showTwoButtonDialog(TclDialog.CONTENT_TYPE_TEXT_AND_CHECKBOX, {}, { answers.add(it) })
        dialog.view<CheckBox>(R.id.checkbox).isChecked = true
        dialog.view<TextView>(R.id.right_btn).performClick()

        // The first dialog closes on its click, so this second one can be shown once
        // showTwoButtonDialog idles the looper.
        val again = showTwoButtonDialog(TclDialog.CONTENT_TYPE_TEXT_AND_CHECKBOX, {}, { answers.add(it) })
        again.view<TextView>(R.id.right_btn).performClick()
        assertEquals(listOf<String?>("", null), answers)
    }

    @Test
    fun aSecondDialogWaitsUntilTheFirstCloses() {
        // Shown while the first is still open, the second is held in the queue: it is not yet
        // added to the fragment manager.
        val first = showTwoButtonDialog(TclDialog.CONTENT_TYPE_TEXT, {}, {})
        val second = showTwoButtonDialog(TclDialog.CONTENT_TYPE_TEXT, {}, {})
        assertTrue(first.isShowing)
        assertFalse(second.isAdded)

        // Closing the first with Cancel lets the queued second show after the looper runs.
        first.view<TextView>(R.id.left_btn).performClick()
        idle()
        assertTrue(second.isShowing)
    }

    @Test
    fun editDialogRefusesPunctuationLongAndTakenNames() {
        var saved: String? = null
        // Three checks apply to the typed name: at most 8 characters, no punctuation, and not
        // "Kitchen", which is already taken.
        val data = CommonEditDialogDataDefault()
            .setTitle("Rename")
            .setEditContent("Hall")
            .setInputLengthLimit(8)
            .setRepeatList(mutableListOf("Kitchen"))
            .setRepeatTip("Name taken")
            .setBtnText1("Cancel")
            .setBtnText2("Save")
            .setBtnClickListener2 { _, text -> saved = text }
        val dialog = TclDialog.newCommonEditBuilder().setContext(activity).setDataTogether(data).show()
        idle()
        val edit = dialog.requireDialog().findViewById<EditText>(R.id.edit)
        val tip = dialog.requireDialog().findViewById<TextView>(R.id.txtTip)
        val save = dialog.requireDialog().findViewById<TextView>(R.id.right_btn)
        assertTrue(save.isEnabled)

        // The comma in "Hall,1" is punctuation: Save turns off and the tip shows.
        edit.setText("Hall,1")
        assertFalse(save.isEnabled)
        assertEquals(View.VISIBLE, tip.visibility)

        // "Living room" has 11 characters, more than the limit of 8.
        edit.setText("Living room")
        assertFalse(save.isEnabled)

        // "Kitchen" is in the repeat list, so the tip shows the repeat text.
        edit.setText("Kitchen")
        assertFalse(save.isEnabled)
        assertEquals("Name taken", tip.text.toString())

        // "Study" passes all three checks: Save is enabled again, the tip is hidden and the click
        // hands over the typed text.
        edit.setText("Study")
        assertTrue(save.isEnabled)
        assertEquals(View.GONE, tip.visibility)
        save.performClick()
        assertEquals("Study", saved)
    }
}
