/*
 * Holds one course entry: a title string, an int image value and a content string. All three are
 * set together by the constructor and can each be read or replaced later through the getter and
 * setter pairs. The class has no validation or defaults, so null strings are stored as given.
 */
package com.valvodor.device.impl.remote.bean;

public class CourseItemBean {

    private String courseTitle;             //  台头
    private int    courseImageView;         //  图片
    private String courseContent;           //  内容

    public CourseItemBean(String mCourseTitle, int mCourseImageView, String mCourseContent) {
        this.courseTitle = mCourseTitle;
        this.courseImageView = mCourseImageView;
        this.courseContent = mCourseContent;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCourseImageView() {
        return courseImageView;
    }

    public void setCourseImageView(int courseImageView) {
        this.courseImageView = courseImageView;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }
}
