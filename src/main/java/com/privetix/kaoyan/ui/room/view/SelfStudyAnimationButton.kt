/*
 * Custom button that shows a label over a backing text view and, when tapped, slides the label
 * layer down briefly and only then reports the click. The two- and three-argument constructors
 * read the appearance from styleable attributes, then call initView to inflate the layout and
 * apply it. The click handler calls moveDown, which stores the new TranslateAnimation in the
 * animation field. The handler then attaches a listener that calls clickListener.onSuccess(true)
 * when the animation ends.
 */
package com.privetix.kaoyan.ui.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack

/**
 * description：自习室按钮
 */
class SelfStudyAnimationButton : FrameLayout {

    // 自定义的 属性
    private var text: String = "开始自习"
    private var isBold: Boolean = true
    private var textColor: Int = ContextCompat.getColor(context, R.color.font_dark_dark)
    /**
     * Held in pixels, as getDimension returns, and converted to sp when applied; the default is 60
     * px.
     */
    private var testSize = 60.toFloat()
    private var textPadding = 18.toFloat()
    /**
     * 0 means no start drawable is set.
     */
    private var drawableStartId: Int = 0

    // 文字
    private var tvText: TextView? = null
    private var tvTextBack: TextView? = null
    private var animation: TranslateAnimation? = null
    private var lyText: LinearLayout? = null

    // 监听
    var clickListener: OnNormalCallBack? = null


    constructor(context: Context) : super(context)


    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {

        // Attributes are read by their index within the SelfStudyAnimationButton styleable. Every
        // getter except the one for text falls back to the field's current value.
        context.obtainStyledAttributes(attributeSet, R.styleable.SelfStudyAnimationButton).apply {
            text = getString(3).toString()
            textColor = getColor(4, textColor)
            textPadding = getDimension(2, textPadding)
            testSize = getDimension(5, testSize)
            drawableStartId = getResourceId(0, drawableStartId)
            isBold = getBoolean(1, isBold)
        }
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)


    private fun initView() {

        // Passing this as root attaches the inflated layout to the button and returns the button
        // itself. That is why the click listener below covers the whole button.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_self_study_animation_button, this)

        lyText = view.findViewById(R.id.ly_text)
        tvText = view.findViewById(R.id.tv_text)
        tvTextBack = view.findViewById(R.id.tv_bottom_back)

        val spanUtils = SpanUtils()
                .append(text)
        if (isBold) {
            spanUtils.setBold()//粗体
        }

        tvText?.text = spanUtils.create()
        // TextView.textSize takes sp, hence px2sp. At a scaled density of 3, the default 60 px
        // becomes 20 sp.
        tvText?.textSize = SizeUtils.px2sp(testSize).toFloat()
        tvTextBack?.textSize = SizeUtils.px2sp(testSize).toFloat()
        tvText?.setTextColor(textColor)
        tvText?.setPadding(0, textPadding.toInt(), 0, textPadding.toInt())
        tvTextBack?.setPadding(0, textPadding.toInt(), 0, textPadding.toInt())

        if (drawableStartId != 0) {
            val drawable = ContextCompat.getDrawable(context, drawableStartId)
            drawable?.apply {
                // 必须设置图片大小，否则不显示
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            tvText?.setCompoundDrawables(drawable, null, null, null)
            tvText?.compoundDrawablePadding = SizeUtils.dp2px(6F)
            // The same Drawable instance goes to both text views, so any change to it shows in
            // both.
            tvTextBack?.setCompoundDrawables(drawable, null, null, null)
        }

        view.setOnClickListener {
            // The animation starts before its listener is attached below. The listener still sees
            // the end because it is set within the same click callback, before the first animation
            // frame runs.
            lyText?.run { this.startAnimation(moveDown(this)) }

            animation?.run {
                this.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // The click is reported only after the 300 ms slide finishes, not at touch
                        // time.
                        clickListener?.onSuccess(true)
                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                })
            }
        }
    }

    fun setTextSize(spValue: Float): SelfStudyAnimationButton {
        testSize = spValue
        return this
    }

    fun setTextColor(@ColorInt textColor: Int): SelfStudyAnimationButton {
        this.textColor = textColor
        return this
    }

    fun setTextPadding(textPadding: Float): SelfStudyAnimationButton {
        this.textPadding = textPadding
        invalidate()
        return this
    }

    private fun moveDown(view: View): TranslateAnimation {
        // The horizontal delta stays constant while the vertical one grows by 6 dp, which is 18 px
        // at density 3. Without fillAfter, the layer returns to its place when the animation ends.
        animation = TranslateAnimation(Animation.ABSOLUTE, view.x,
                Animation.ABSOLUTE, view.x,
                Animation.ABSOLUTE, view.y,
                Animation.ABSOLUTE, view.y + SizeUtils.dp2px(6.0F))
        animation?.apply {
            duration = 300
        }
        // Returns the value just stored in the field, which the click handler later reads to
        // attach its listener.
        return animation!!
    }


}
