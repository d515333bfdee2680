package com.lg.dengpan.videolibrary.adapter;

/**
 * 录播课程列表（课程名，没有时显示内容），与 com.privetix.kaoyan.adapter.person.course.RecorderAdapter 相同
 */
public class RecorderAdapter extends com.privetix.kaoyan.adapter.person.course.RecorderAdapter {
}
