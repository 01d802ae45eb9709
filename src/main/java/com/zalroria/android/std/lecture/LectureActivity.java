/*
 * Turns a JSON list of lectures into an HTML page in the inherited web view. Each lecture fills
 * its own copy of a per-item asset template, the copies are joined, and the result is placed into
 * a page template. When the list has no entries, an empty-state page is shown instead.
 */
package com.zalroria.android.std.lecture;

import android.text.TextUtils;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.lecture.model.Lecture;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class LectureActivity extends StdActivity {

    @Override
    public String getApiPath() {
        return "lectureList.do";
    }

    @Override
    public void renderData(String result) {
        StringBuilder dataString = new StringBuilder();
        List<Lecture> lectures = Lecture.parseList(result);
        for (Lecture lecture : lectures) {
            // The detail template is read again for each lecture. Every occurrence of each
            // placeholder word is replaced with the HTML-escaped field, so any markup in the data
            // shows as plain text.
            dataString.append(FileUtil.readAsset("lecture_detail.html")
                    .replace("lecName", TextUtils.htmlEncode(lecture.getId().getLecName()))
                    .replace("cosSmtr", TextUtils.htmlEncode(lecture.getId().getCosSmtr()))
                    .replace("deptName2", TextUtils.htmlEncode(lecture.getId().getDeptName2()))
                    .replace("lecHours", TextUtils.htmlEncode(lecture.getId().getLecHours())));
        }

        // With no lectures, the page template and the built rows are ignored and only the
        // empty-state asset is loaded.
        if (lectures.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String htmlString = FileUtil.readAsset("lecture.html")
                    .replace("dataContent", dataString.toString());
            mWebView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", null);
        }

        showContent();
    }
}
