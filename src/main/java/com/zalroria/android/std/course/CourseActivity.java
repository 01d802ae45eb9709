/*
 * Renders the course table. renderData parses the fetched JSON into courses and fills one copy of
 * the course_detail.html template per course. It then wraps the joined fragments in course.html
 * and loads the result into the web view. An empty course list shows empty.html instead.
 */
package com.zalroria.android.std.course;

import android.text.TextUtils;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.course.model.Course;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class CourseActivity extends StdActivity {

  @Override
  public String getApiPath() {
    return "cosTableList.do";
  }

  @Override
  public void renderData(String data) {
    StringBuilder details = new StringBuilder();
    List<Course> courses = Course.parseCourses(data);
    for (Course course : courses) {
      // The asset is read again for every course. Each placeholder word is replaced everywhere it
      // occurs with the HTML-encoded field value, in the order written.
      details.append(FileUtil.readAsset("course_detail.html")
               .replace("cosName", TextUtils.htmlEncode(course.getId().getCosName()))
               .replace("cosTchName", TextUtils.htmlEncode(course.getId().getCosTchName()))
               .replace("cosWeek1", TextUtils.htmlEncode(course.getId().getCosWeek1()))
               .replace("cosWeek2", TextUtils.htmlEncode(course.getId().getCosWeek2()))
               .replace("cosWeek3", TextUtils.htmlEncode(course.getId().getCosWeek3()))
               .replace("cosWeek4", TextUtils.htmlEncode(course.getId().getCosWeek4()))
               .replace("cosWeek5", TextUtils.htmlEncode(course.getId().getCosWeek5()))
               .replace("cosWeek6", TextUtils.htmlEncode(course.getId().getCosWeek6()))
               .replace("cosWeek7", TextUtils.htmlEncode(course.getId().getCosWeek7()))
               .replace("roomName", TextUtils.htmlEncode(course.getId().getRoomName())));
    }
    // The check runs after the loop, which appends nothing when the list is empty, so the unused
    // details buffer is simply dropped.
    if (courses.isEmpty()) {
      mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"),
                                   "text/html", "UTF-8", null);
    }
    else {
      // The dataContent placeholder in course.html receives the concatenated detail fragments of
      // all courses.
      String page = FileUtil.readAsset("course.html").replace("dataContent", details.toString());
      mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
    }
    showContent();
  }
}
