package com.privetix.kaoyan.adapter.course;

/**
 * 新版课程详情页的授课讲师列表：头像、姓名、介绍，与 CourseDetailInfoAdapter 相同
 */
public class CourseNewTeacherAdapter extends CourseDetailInfoAdapter {
}
