/*
 * Full absence-list page that renders every absence from absenceList.do using the same row and
 * page templates as the weekly absence tab.
 */
package com.zalroria.android.std.absence;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.absence.model.Absence;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class AbsenceActivity extends StdActivity {

    @Override
    public String getApiPath() {
        return "absenceList.do";
    }

    @Override
    public void renderData(String data) {
        StringBuilder builder = new StringBuilder();
        List<Absence> absences = Absence.parseAbsences(data);
        for (Absence absence : absences) {
            // Each row fills the same four placeholders as in AbsenceFragment.
            builder.append(FileUtil.readAsset("absence_detail.html")
                    .replace("courseName", absence.getId().getCourseName())
                    .replace("absenceDate", absence.getId().formatAbsenceDate())
                    .replace("fromToTime", absence.getId().getTimeRange())
                    .replace("absenceTypeName", absence.getId().getAbsenceTypeName()));
        }
        // Here, no records shows the generic empty.html rather than absence_empty.html.
        if (absences.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String page = FileUtil.readAsset("absence.html").replace("dataContent", builder.toString());
            mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
        }
        // This call is needed because StdActivity's callback never leaves the loading state; it
        // runs for both the empty page and the filled page.
        showContent();
    }
}
