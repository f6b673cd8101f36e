package com.ralsadex.bmreact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralsadex.bmreact.msgbox.MsgBoxManager

/**
 * Shows the message box that MsgBoxManager has loaded: the activity only hosts its React root view.
 */
@Route(path = "/iot/msg_box")
class MsgBoxRnActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MsgBoxManager.attach(this)
    }
}
