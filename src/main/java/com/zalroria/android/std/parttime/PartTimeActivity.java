/*
 * Turns a JSON list of part-time postings into an HTML page in the inherited web view. Each
 * posting fills its own copy of a detail template, the copies are joined into a page template, and
 * an empty-state page is loaded when there are no postings.
 */
package com.zalroria.android.std.parttime;

import android.text.TextUtils;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.parttime.model.PartTime;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class PartTimeActivity extends StdActivity {

    @Override
    public String getApiPath() {
        return "partTimeList.do";
    }

    @Override
    public void renderData(String result) {
        StringBuilder dataString = new StringBuilder();
        List<PartTime> partTimes = PartTime.parseList(result);
        for (PartTime partTime : partTimes) {
            // Five placeholders are filled with HTML-escaped text. The apply-time value is built
            // from two JSON fields by PartTimeId.getApplyTime.
            dataString.append(FileUtil.readAsset("part_time_detail.html")
                    .replace("dept", TextUtils.htmlEncode(partTime.getId().getDept()))
                    .replace("workDesc", TextUtils.htmlEncode(partTime.getId().getWorkDesc()))
                    .replace("workTime", TextUtils.htmlEncode(partTime.getId().getWorkTime()))
                    .replace("requestNum", TextUtils.htmlEncode(partTime.getId().getRequestNum()))
                    .replace("applyTime", TextUtils.htmlEncode(partTime.getId().getApplyTime())));
        }

        // With no postings, the page template and the built rows are skipped and only the
        // empty-state asset is loaded.
        if (partTimes.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String htmlString = FileUtil.readAsset("part_time.html")
                    .replace("dataContent", dataString.toString());
            mWebView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", null);
        }

        showContent();
    }
}
