/*
 * Each page is the given fragment at the same index, so the list's order is the tab order and its
 * size the page count. The pager calls getItem only to create a page. The list is held as given,
 * so it must not change while the pager uses it.
 */
package com.talnotec.invest.mvp.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the given fragments in list order. The pager's current page gets
 * setUserVisibleHint(true), the others false, which drives BaseFragment's visibility callbacks.
 */
@Suppress("DEPRECATION")
class MyViewPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
