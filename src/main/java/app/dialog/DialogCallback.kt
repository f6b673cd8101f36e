package app.dialog

/** The two answers of a confirm dialog (DialogHelper.showConfirmDialog). */
interface DialogCallback {
    fun onOk()

    fun onCancel()
}
