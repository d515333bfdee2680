/*
 * Shows a list of SDKBean entries passed in the Intent under "data" and opens VodActivity for the
 * tapped entry. An entry whose psw is non-empty opens only after the matching password is typed
 * into a dialog. The dialog is built once and reused. pwdItem records which entry it is checking,
 * so its single listener compares against the most recently tapped entry.
 */
package com.lg.dengpan.videolibrary.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lg.dengpan.videolibrary.R
import com.lg.dengpan.videolibrary.adapter.VodAdapter
import com.lg.dengpan.videolibrary.bean.SDKBean
import com.lg.dengpan.videolibrary.dialog.ShowInputPWDDialog
import com.lg.dengpan.videolibrary.dialog.SimpleTipDialog
import com.lg.dengpan.videolibrary.utils.MyStatusBarUtil
import kotlinx.android.synthetic.main.activity_video_list.*
import kotlin.jvm.JvmStatic

/**
 * 描述:录播列表
 */
class VideoListActivity : AppCompatActivity() {

    private lateinit var sdkList: List<SDKBean>
    private lateinit var vodAdapter: VodAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list)
        initArg()
        initTitle()
        initView()
    }

    private fun initView() {
        vodAdapter = VodAdapter()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = vodAdapter
        // sdkList is the lateinit set by initArg, which onCreate runs before this method.
        vodAdapter.replaceData(sdkList)
        vodAdapter.setOnItemClickListener { adapter, view, position ->
            val item = vodAdapter.getItem(position)!!
            // Items with a password ask for it first; the others open at once.
            if (item.psw.isNotEmpty()) {
                showInputDialog(item)
            } else {
                VodActivity.show(this, item)
            }
        }
    }

    /**
     * Created on the first tap of a password-protected entry and kept for later taps.
     */
    private var dialog: ShowInputPWDDialog? = null
    private var pwdItem: SDKBean? = null
    private fun showInputDialog(item: SDKBean) {
        if (dialog == null) {
            dialog = ShowInputPWDDialog(this).setOnBtnClickListener(object : SimpleTipDialog.OnBtnClickListener {
                override fun onCancel() {
                    dialog?.dismiss()
                }

                override fun onSure(content: String) {
                    // If no entry has been recorded, confirming does nothing.
                    val item = pwdItem ?: return
                    if (item.psw == content) {
                        VodActivity.show(this@VideoListActivity, item)
                        dialog?.dismiss()
                    } else {
                        // A wrong password leaves the dialog open so the user can try again.
                        showToast("密码错误")
                    }
                }
            })
        }
        // Set on every call, not only when the dialog is first created, so a reused dialog checks
        // the newly tapped entry.
        pwdItem = item
        dialog?.show()
    }

    private fun initTitle() {
        videoTvTitle?.text = "录播"
        videoIvLeftBtn?.setOnClickListener { finish() }
        MyStatusBarUtil.darkMode(this)
    }

    private fun initArg() {
        sdkList = intent.getSerializableExtra("data") as ArrayList<SDKBean>
        if (sdkList.isNullOrEmpty()) finish()
    }
    fun showToast(msg: String){Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()}

    companion object {
        /**
         * 打开录播列表页面
         */
        @JvmStatic
        public fun show(context: Context, sdkBeanList: List<SDKBean>?) {
            val intent = Intent(context, VideoListActivity::class.java)
            // Stored as a Serializable extra. initArg reads it back under the same "data" key.
            intent.putExtra("data", sdkBeanList as ArrayList<SDKBean>)
            context.startActivity(intent)
        }
    }
}
