/*
 * Shows a promotional panel with a background image and styled text asking the user to add an
 * assistant's WeChat contact and send a keyword. Each constructor inflates the same layout into
 * this view, binds the three children and sets the button to open WeChat with the stored id.
 * Afterwards, showExamRatioUI or showExamScoreUI fills in the image and text. The two differ only
 * in the image resource and the quoted keyword.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.util.OpenWechatUtil

class SchoolExtraView : RelativeLayout {

    /**
     * These lateinit fields are assigned in every constructor, so the show methods can be called
     * at any time after construction.
     */
    private lateinit var ivBg: ImageView
    private lateinit var tvContent: TextView
    private lateinit var btnOpenWechat: TextView

    constructor(context: Context?) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_school_ratio, this)
        ivBg = view.findViewById(R.id.ivBg)
        tvContent = view.findViewById(R.id.tvContent)
        btnOpenWechat = view.findViewById(R.id.btnOpenWechat)
        // The WeChat id is read from IdentSPUtil on each click rather than captured once, so a
        // later change to the stored value is picked up.
        btnOpenWechat.setOnClickListener {
            OpenWechatUtil.dealWechat(this.context, IdentSPUtil.getWechat())
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_school_ratio, this)
        ivBg = view.findViewById(R.id.ivBg)
        tvContent = view.findViewById(R.id.tvContent)
        btnOpenWechat = view.findViewById(R.id.btnOpenWechat)
        btnOpenWechat.setOnClickListener {
            OpenWechatUtil.dealWechat(this.context, IdentSPUtil.getWechat())
        }
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_school_ratio, this)
        ivBg = view.findViewById(R.id.ivBg)
        tvContent = view.findViewById(R.id.tvContent)
        btnOpenWechat = view.findViewById(R.id.btnOpenWechat)
        btnOpenWechat.setOnClickListener {
            OpenWechatUtil.dealWechat(this.context, IdentSPUtil.getWechat())
        }
    }

    /**
     * Shows the background and prompt for the "admission ratio" keyword.
     */
    fun showExamRatioUI() {
        ivBg.setImageResource(R.mipmap.univer_pic_a)
        // In SpanUtils, setForegroundColor styles the most recently appended piece. Here that
        // means only the WeChat id line and the quoted keyword get the fontAccent colour. create()
        // then puts the built text into tvContent.
        SpanUtils.with(tvContent)
            .append("示例学堂精心整理各院校专业分数线\n")
            .append("请添加小助手")
            .append(IdentSPUtil.getWechat() + "\n")
            .setForegroundColor(context.resources.getColor(R.color.fontAccent))
            .append("发送")
            .append("“报录比”")
            .setForegroundColor(context.resources.getColor(R.color.fontAccent))
            .append("获取")
            .create()
    }

    /**
     * Uses the same text as showExamRatioUI, but with a different picture and the "score line"
     * keyword.
     */
    fun showExamScoreUI() {
        ivBg.setImageResource(R.mipmap.univer_pic_b)
        SpanUtils.with(tvContent)
            .append("示例学堂精心整理各院校专业分数线\n")
            .append("请添加小助手")
            .append(IdentSPUtil.getWechat() + "\n")
            .setForegroundColor(context.resources.getColor(R.color.fontAccent))
            .append("发送")
            .append("“分数线”")
            .setForegroundColor(context.resources.getColor(R.color.fontAccent))
            .append("获取")
            .create()
    }

}
