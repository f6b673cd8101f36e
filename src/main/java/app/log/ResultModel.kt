/*
 * Wraps a single result of any type, which may be null.
 */
package app.log

data class ResultModel(val result: Any?)
