package nc

/** A callback with no arguments (a permission granted or refused, a dialog closed). */
typealias DismissCallback = () -> Unit
