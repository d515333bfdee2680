/*
 * Callback reporting a selected tab's position, category type and content.
 */
package com.privetix.kaoyan.ui.course.adapter

interface TabSelectPositionListener{
    fun onPosition(position: Int,cateType:Int,itemContent:String)
}
