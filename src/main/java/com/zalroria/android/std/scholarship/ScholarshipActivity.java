/*
 * Turns a JSON list of scholarships into an HTML page in the inherited web view. Each award fills
 * its own copy of a detail template with its name, year, semester and amount, and the copies are
 * joined into a page template. An empty-state page is loaded when the list is empty.
 */
package com.zalroria.android.std.scholarship;

import android.text.TextUtils;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.scholarship.model.Scholarship;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class ScholarshipActivity extends StdActivity {

    @Override
    public String getApiPath() {
        return "scholarshipList.do";
    }

    @Override
    public void renderData(String result) {
        StringBuilder dataString = new StringBuilder();
        List<Scholarship> scholarships = Scholarship.parseList(result);
        // The loop has no braces, so only the single append statement below belongs to it. Year
        // and semester are both cut from one code field by ScholarshipId.
        for (Scholarship scholarship : scholarships)
            dataString.append(FileUtil.readAsset("scholarship_detail.html")
                    .replace("scholarshipName", TextUtils.htmlEncode(scholarship.getId().getScholarshipName()))
                    .replace("year", TextUtils.htmlEncode(scholarship.getId().getYear()))
                    .replace("semester", TextUtils.htmlEncode(scholarship.getId().getSemester()))
                    .replace("scholarshipMoney", TextUtils.htmlEncode(scholarship.getId().getScholarshipMoney())));

        // With no scholarships, the page template and the built rows are skipped and only the
        // empty-state asset is loaded.
        if (scholarships.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String htmlString = FileUtil.readAsset("scholarship.html")
                    .replace("dataContent", dataString.toString());
            mWebView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", null);
        }

        showContent();
    }
}
