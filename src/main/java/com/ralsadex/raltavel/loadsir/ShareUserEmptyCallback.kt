/*
 * Shows the same empty sharing-list text as the other sharing callbacks, but with the
 * sharing_user_empty image, on the view that ErrorCallback attaches.
 */
package com.ralsadex.raltavel.loadsir

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ZalleNia.R
import com.raltavel.R as BmR

class ShareUserEmptyCallback : ErrorCallback() {
    override fun onAttach(context: Context?, view: View) {
        // Runs first so the lines below overwrite whatever the parent sets; tv2 becomes INVISIBLE
        // and still keeps its layout space.
        super.onAttach(context, view)
        (view.findViewById(BmR.id.tv1) as TextView).setText(R.string.no_sharing_list)
        (view.findViewById(BmR.id.img_error) as ImageView).setBackgroundResource(BmR.drawable.sharing_user_empty)
        (view.findViewById(BmR.id.tv2) as TextView).visibility = View.INVISIBLE
    }

}
