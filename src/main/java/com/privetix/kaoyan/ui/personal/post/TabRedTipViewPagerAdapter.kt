/*
 * Feeds an IndicatorViewPager. Each tab view shows a title and a red count badge from titles, and
 * each page is the fragment at the same index. The page count comes from titles alone, so
 * fragments needs at least as many entries.
 */
package com.privetix.kaoyan.ui.personal.post

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SizeUtils
import com.privetix.kaoyan.R
import com.shizhefei.view.indicator.IndicatorViewPager

class TabRedTipViewPagerAdapter(
    var context: Context,
    fragmentManager: FragmentManager,
    var fragments: List<out Fragment>,
    var titles: List<out RedTipTabBean>,
    var textPadding: Float,
) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.tab_have_red_tip, container, false)
        }
        // textPadding is in dp, and 0 keeps the layout's own padding. For example, 12f gives both
        // sides 12dp converted to pixels, and top and bottom become 0.
        if (textPadding != 0f) {
            convertView!!.setPadding(
                SizeUtils.dp2px(textPadding),
                0,
                SizeUtils.dp2px(textPadding),
                0
            )
        }
        val title = convertView!!.findViewById(R.id.title) as TextView
        val count = convertView.findViewById(R.id.count) as TextView
        title.text = titles[position].title
        // 数量为0时隐藏红点
        if (titles[position].count == 0) {
            count.visibility = View.GONE
        } else {
            // VISIBLE is set again because a reused convertView may have been hidden for an
            // earlier tab whose count was 0.
            count.visibility = View.VISIBLE
            count.text = titles[position].count.toString()
        }
        return convertView
    }

    override fun getFragmentForPage(position: Int): Fragment? {
        return fragments[position]
    }

    override fun getCount(): Int {
        return titles.size
    }
}
