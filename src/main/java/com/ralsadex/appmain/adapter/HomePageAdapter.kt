/*
 * Supplies the home tab pages, building each fragment by reflection from the class names in
 * TabHelper.fragments, which also fixes the page count. The lookup helpers read the superclass's
 * private mFragments list by reflection and match entries by list index or by simple class name.
 * Any reflection failure is only logged and yields null or -1.
 */
package com.ralsadex.appmain.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralsadex.appmain.fragment.EmptyFragment
import com.ralsadex.appmain.view.TabHelper
import com.ralsadex.raltavel.BaseFragment

class HomePageAdapter(fm: FragmentManager, private val defaultSelected: Int) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        /**
         * Loads the class named at this position and calls its public no-arg constructor. Any
         * failure, such as a bad name, no such constructor or a non-Fragment cast, falls back to
         * EmptyFragment, so the result is never null.
         */
        private fun createFragment(position: Int): Fragment? {
            var fragment: Fragment?
            fragment = try {
                Class.forName(TabHelper.fragments[position] as String).getConstructor().newInstance() as Fragment
            } catch (e: Exception) {
                Log.e("HomePageAdapter", "buildFragment: ", e)
                null
            }
            if (fragment == null) fragment = EmptyFragment()
            return fragment
        }
    }

    override fun getCount(): Int {
        return TabHelper.fragments.size
    }

    fun getFragmentByName(simpleName: String): Fragment? {
        try {
            val clasz = HomePageAdapter::class.java
            // mFragments is a private field of FragmentStatePagerAdapter, read here by position;
            // entries can be null, so matches are null-checked.
            val f = clasz.superclass.getDeclaredField("mFragments")
            f.isAccessible = true
            val value = f[this]
            val fragments = value as List<Fragment?>
            for (item in fragments) {
                if (item?.javaClass?.simpleName == simpleName) {
                    return item
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getFragmentByPosition(position: Int): Fragment? {
        try {
            val clasz = HomePageAdapter::class.java
            val f = clasz.superclass.getDeclaredField("mFragments")
            f.isAccessible = true
            val value = f[this]
            val fragments = value as List<Fragment>
            // An index past the list's end throws, is caught and gives null.
            return fragments[position]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getItem(position: Int): Fragment {
        val fragment = createFragment(position)!!
        // Only the page at defaultSelected is marked visible when it is created.
        if (fragment is BaseFragment<*> && defaultSelected == position) fragment.setVisibility(true)
        return fragment
    }

    fun getPositionByFragmentName(simpleName: String): Int {
        try {
            val clasz = HomePageAdapter::class.java
            val f = clasz.superclass.getDeclaredField("mFragments")
            f.isAccessible = true
            val value = f[this]
            val fragments = value as List<Fragment?>
            val length = fragments.size
            for (i in 0 until length) {
                // Returns the first matching index, or -1 if none matches or reflection fails.
                if (fragments[i]?.javaClass?.simpleName == simpleName) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }
}
