/*
 * Wraps a horizontally scrolling RecyclerView in a RelativeLayout and fills it with a list of
 * strings through LabelGridAdapter. The layout is inflated in a property initializer, so each
 * constructor body can attach the layout manager and adapter. Callers then pass data in with
 * setDataSource.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privetix.video.R

class LabelView : RelativeLayout {

    /**
     * Passing this as the root attaches the inflated layout as a child. The initializer runs after
     * super() and before any constructor body, so recyclerView is already set when the bodies
     * configure it.
     */
    var recyclerView: RecyclerView? = LayoutInflater.from(context).inflate(com.privetix.kaoyan.R.layout.layout_recyclerview, this).findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Created on first access, which happens inside whichever constructor runs.
     */
    val imgAdapter: LabelGridAdapter by lazy {
        LabelGridAdapter()
    }

    constructor(context: Context?) : super(context) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = imgAdapter
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = imgAdapter
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = imgAdapter
    }

    fun setDataSource(imgPaths: MutableList<String>) {
        // An empty list is ignored, so the adapter keeps whatever data it already holds instead of
        // being cleared.
        if (imgPaths.isNotEmpty()){
            imgAdapter.setNewData(imgPaths)
        }
    }

}
