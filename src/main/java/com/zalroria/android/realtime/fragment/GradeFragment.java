/*
 * Weekly-grade tab, the one RealTimeActivity opens in grade mode. It fetches this week's grades
 * and renders each one into a row template.
 */
package com.zalroria.android.realtime.fragment;

import com.zalroria.android.std.grade.model.Grade;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class GradeFragment extends RealTimeFragment {

    public static GradeFragment newInstance() {
        return new GradeFragment();
    }

    @Override
    public String getApiPath() {
        return "gradeListWeek.do";
    }

    @Override
    public void renderData(String data) {
        StringBuilder builder = new StringBuilder();
        List<Grade> grades = Grade.parseGrades(data);
        for (Grade grade : grades) {
            // Course, item name, score and modified date replace their placeholder words in this
            // order, on a freshly read template for each grade.
            builder.append(FileUtil.readAsset("grade_week_detail.html")
                    .replace("gradeCourse", grade.getId().getCourse())
                    .replace("gradeName", grade.getId().getName())
                    .replace("gradeScore", grade.getId().getScore())
                    .replace("gradeModifiedTime", grade.getId().getModifiedDate()));
        }
        // An empty list shows grade_empty.html; otherwise the rows fill grade_week.html at
        // dataContent.
        if (grades.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("grade_empty.html"), "text/html", "UTF-8", null);
        } else {
            String page = FileUtil.readAsset("grade_week.html").replace("dataContent", builder.toString());
            mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
        }
    }
}
