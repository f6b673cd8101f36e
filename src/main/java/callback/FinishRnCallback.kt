/*
 * A single no-argument hook, onFinish, asked to close an RN page.
 */
package callback

/**
 * 结束RN页面回调
 */
interface FinishRnCallback {
    fun onFinish()
}
