/*
 * Builds a popup from iot_pop_layout that holds a vertical RecyclerView fed by an IotPopupAdapter.
 * setItems stores the list here and fills the adapter with it. setItemClickListener wraps the
 * caller's listener: a tap first calls popup.y(), then looks the item up in the stored list by
 * position, then calls the caller. setItems should be called before any tap, because a tap with no
 * stored list is dropped.
 */
package com.ralsadex.bmproject.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallatec.R.color
import com.ralsadex.bmproject2.R.id
import com.ralsadex.bmproject2.R.layout
import com.ralsadex.bmproject.model.bean.IotPopupItemBean
import com.zyyoona7.popup.EasyPopup
import me.jessyan.autosize.utils.AutoSizeUtils

class IotPopupDialog(private val context: Context) {
    /**
     * Created once per dialog with wrap-content size and the color_000000_50 resource passed to P.
     */
    private val popup: EasyPopup = EasyPopup.T().O(LayoutInflater.from(context).inflate(layout.iot_pop_layout, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .Q(true)
        .N(true)
        .P(context.resources.getColor(color.color_000000_50))
        .p()
    private var items: List<IotPopupItemBean<*>>? = null
    /**
     * The list view is looked up inside the view returned by popup.z(), so it must exist in
     * iot_pop_layout.
     */
    private val recyclerView: RecyclerView = popup.z().findViewById(id.pop_recycler)
    private val adapter: IotPopupAdapter = IotPopupAdapter()
    init {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
    fun dismiss(){
        popup.y()
    }

    fun setItemClickListener(listener: IotPopupAdapter.ItemClickListener<IotPopupItemBean<*>>){
        adapter.setItemClick(object : IotPopupAdapter.ItemClickListener<IotPopupItemBean<*>>{
            override fun onItemClick(view: View, data: IotPopupItemBean<*>, position: Int) {
                popup.y()
                // The item comes from this dialog's own list, not from the adapter's data
                // argument. If items is still null, the click stops here and the caller is not
                // notified.
                val itemBean = items?.get(position)
                if(itemBean == null)return
                listener.onItemClick(view,itemBean,position)
            }
        })
    }

    fun setItems(items: List<IotPopupItemBean<*>>){
        this.items = items;
        adapter.addDataListWithClear(items)
    }

    fun showAtAnchor(anchor: View){
        // The last offset is 11 dp, converted to pixels for the anchor's display by AutoSizeUtils.
        popup.R(anchor, 2, 4, 0, AutoSizeUtils.dp2px(anchor.context,11f))
    }


}
