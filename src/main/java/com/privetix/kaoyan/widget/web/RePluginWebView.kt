/*
 * WebView subclass whose three constructors each pass the view's own context to
 * WebViewResourceHelper.addChromeResourceIfNeeded.
 */
package com.privetix.kaoyan.widget.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.privetix.common.utils.WebViewResourceHelper

class RePluginWebView : WebView {

    constructor(context: Context) : super(context){
        init(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr){
        init(getContext())
    }

    /**
     * Called once for each construction, whichever constructor is used.
     */
    private fun init(context: Context) {
        WebViewResourceHelper.addChromeResourceIfNeeded(context)
    }
}
