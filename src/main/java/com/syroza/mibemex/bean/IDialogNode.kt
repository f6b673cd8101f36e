/*
 * Abstract dialog entry linked by next and ranked by priority; by default a node reports itself as
 * showing and never as a repeat.
 */
package com.syroza.mibemex.bean

abstract class IDialogNode {

    open fun isShowing():Boolean {
        return true
    }

    open fun hasCheckRepetitive(node:IDialogNode?):Boolean {
        return false
    }

    /**
     * 执行dialog 的创建与展示
     */
    abstract fun show()

    // 执行dialog的消失
    abstract fun hideDialog()

    // 下一个dialog节点
    open var next: IDialogNode? = null

    // 优先级
    var priority:Int = 0
}
