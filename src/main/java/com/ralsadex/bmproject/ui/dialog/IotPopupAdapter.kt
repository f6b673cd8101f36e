/*
 * Shows a list of popup menu rows, each with a text and an image taken from an IotPopupItemBean,
 * and passes row taps to one ItemClickListener. Data given to the constructor is loaded in init,
 * and later lists go through the base adapter's addDataListWithClear. Each view holder binds one
 * bean and installs a click handler on its row root. That handler turns off clicking on the root,
 * calls the listener, then turns clicking back on 300 ms later, so a quick second tap on the same
 * row is ignored.
 */
package com.ralsadex.bmproject.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmproject.databinding.IotPopItemBinding
import com.ralsadex.bmproject.model.bean.IotPopupItemBean

class IotPopupAdapter(var rvData: List<IotPopupItemBean<*>>? = null) : BaseVBAdapter<IotPopupItemBean<*>,IotPopupAdapter.IotPopupViewHolder>(){

    var listener: ItemClickListener<IotPopupItemBean<*>>? = null

    /**
     * 初始化适配器对象
     */
    init {
        // The constructor list is loaded here once; assigning rvData later does not reload the
        // adapter.
        if (rvData != null) addDataListWithClear(rvData!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IotPopupViewHolder {
        return IotPopupViewHolder(parent)
    }

    interface ItemClickListener<T>{
        fun onItemClick(view: View, data: T, position: Int)
    }

    fun setItemClick(listener: ItemClickListener<IotPopupItemBean<*>>){
        this.listener = listener
    }

    /**
     * 自定义ViewHolder内部
     */
    inner class IotPopupViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<IotPopupItemBean<*>, IotPopItemBinding>(
            IotPopItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
        override fun bindUI(data: IotPopupItemBean<*>, position: Int) {
            binding.popItemText.setText(data.text)
            binding.popItemImage.setImageResource(data.imgRes)
            binding.root.setOnClickListener(object : View.OnClickListener {
                // Keeps a reference to this row's root so the delayed re-enable acts on the same
                // view.
                private val root = binding.root

                override fun onClick(view: View) {
                    // Turned off before the listener runs, so a tap arriving while the listener
                    // works or within the next 300 ms does not fire again.
                    root.isClickable = false
                    // Position is the value captured when this row was bound, not looked up at
                    // click time.
                    listener?.onItemClick(view, data, position)

                    val delayMillis = 300L

                    root.postDelayed({ root.isClickable = true }, delayMillis)
                }
            })
        }
    }
}
