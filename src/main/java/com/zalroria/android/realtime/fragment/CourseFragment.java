/*
 * Today's-course tab that fetches today's timetable and renders one filled template row per
 * course, or an empty page when there are none.
 */
package com.zalroria.android.realtime.fragment;

import com.zalroria.android.std.course.model.Course;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class CourseFragment extends RealTimeFragment {

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public String getApiPath() {
        return "cosTableListToday.do";
    }

    @Override
    public void renderData(String data) {
        StringBuilder builder = new StringBuilder();
        List<Course> courses = Course.parseCourses(data);
        for (Course course : courses) {
            // The seven cosWeek tokens take the course's seven per-day values. None of these
            // tokens is a prefix of another, so one replace never alters another token.
            builder.append(FileUtil.readAsset("course_detail.html")
                    .replace("cosName", course.getId().getCosName())
                    .replace("cosTchName", course.getId().getCosTchName())
                    .replace("cosWeek1", course.getId().getCosWeek1())
                    .replace("cosWeek2", course.getId().getCosWeek2())
                    .replace("cosWeek3", course.getId().getCosWeek3())
                    .replace("cosWeek4", course.getId().getCosWeek4())
                    .replace("cosWeek5", course.getId().getCosWeek5())
                    .replace("cosWeek6", course.getId().getCosWeek6())
                    .replace("cosWeek7", course.getId().getCosWeek7())
                    .replace("roomName", course.getId().getRoomName()));
        }
        // An empty list, meaning no courses today, gets course_empty.html.
        if (courses.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("course_empty.html"), "text/html", "UTF-8", null);
        } else {
            // Rows are joined with no separator and inserted at the dataContent marker of
            // course.html.
            String page = FileUtil.readAsset("course.html").replace("dataContent", builder.toString());
            mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
        }
    }
}
