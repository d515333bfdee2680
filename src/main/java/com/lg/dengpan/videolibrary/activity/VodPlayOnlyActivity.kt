/*
 * Plays one item identified by a string passed under the "data" extra, with only a video view and
 * a close button. When the string is empty, initArgs finishes the activity and onCreate returns
 * before touching the helper. Otherwise the helper is initialised, given the id and shown.
 * Orientation changes, back handling, pause and release are all delegated to the helper.
 */
package com.lg.dengpan.videolibrary.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lg.dengpan.videolibrary.R
import com.lg.dengpan.videolibrary.helper.VideoViewHelper
import com.lg.dengpan.videolibrary.utils.MeasureUtil
import kotlinx.android.synthetic.main.activity_vod_play_only.*

class VodPlayOnlyActivity : AppCompatActivity() {
    companion object {

        @JvmStatic
        fun show(context: Context, sdk: String) {
            val intent = Intent(context, VodPlayOnlyActivity::class.java)
            intent.putExtra("data", sdk)
            context.startActivity(intent)
        }

    }

    // Set from the intent in initArgs, before the empty check in onCreate.
    private lateinit var sdk: String

    // Plain VideoViewHelper subclass with no title-bar overrides.
    private val mVideoViewHelper by lazy {
        object : VideoViewHelper() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_play_only)

        initArgs()
        // finish() in initArgs does not stop onCreate, so this return is what skips the player
        // setup.
        if (sdk.isEmpty()) return

        mVideoViewHelper.init(video_view,false)
        // Registers a caching listener that does nothing.
        mVideoViewHelper.setOnVideoCatching {}
        iv_delete.setOnClickListener {
            finish()
        }
        mVideoViewHelper.setSdk(sdk)
        mVideoViewHelper.showVideoView()
    }

    private fun initArgs() {
        sdk = intent.getStringExtra("data")
        if(sdk.isEmpty()){
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mVideoViewHelper.toggleScreem(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoViewHelper.release()
    }

    // Ignores back while locked and rotates out of landscape before leaving.
    override fun onBackPressed() {
        if (mVideoViewHelper.isLock()) {
            return
        }
        if (!MeasureUtil.isPortrait(this)) {
            MeasureUtil.toggleScreenOrientation(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        mVideoViewHelper.pause()

    }

}
