/*
 * Shows a full-screen menu of four post categories. Tapping one opens SubPostsActivity with a
 * category number from 1 to 4 and closes this menu, while tapping the root layout only closes it.
 * Transitions are set to zero both in show and in onPause, so the menu opens and closes with no
 * animation.
 */
package com.privetix.kaoyan.ui.community.forum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaeger.library.StatusBarUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.community.posts.SubPostsActivity

/**
 * @title: 发贴菜单
 */
class PostMenuActivity : Activity() {
    companion object {
        fun show(context: Context?) {
            val intent = Intent(context, PostMenuActivity::class.java)
            context?.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucent(this)
        StatusBarUtil.setLightMode(this)
        setContentView(R.layout.activity_post_menu)
        // A tap on the root layout closes the menu without opening any posting page.
        findViewById<RelativeLayout>(R.id.relatRoot).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvStudyDaka).setOnClickListener { openSubPostPage(1) }
        findViewById<TextView>(R.id.tvExperienceShare).setOnClickListener { openSubPostPage(2) }
        findViewById<TextView>(R.id.tvTestComminicate).setOnClickListener { openSubPostPage(3) }
        findViewById<TextView>(R.id.tvFeelingDynamics).setOnClickListener { openSubPostPage(4) }
    }

    override fun onPause() {
        super.onPause()
        // Zeroing the transition here also covers leaving, so finish after a choice or a root tap
        // closes with no animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Finishing after the launch keeps the menu off the back stack, so going back from the posting
     * page skips it.
     */
    private fun openSubPostPage(label: Int) {
        SubPostsActivity.show(this, label)
        finish()
    }
}
