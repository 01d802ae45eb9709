/*
 * Weekly-absence tab that fetches its data through RealTimeFragment and renders each absence into
 * an HTML row template shown in the web view.
 */
package com.zalroria.android.realtime.fragment;

import com.zalroria.android.std.absence.model.Absence;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class AbsenceFragment extends RealTimeFragment {

    public static AbsenceFragment newInstance() {
        return new AbsenceFragment();
    }

    @Override
    public String getApiPath() {
        return "absenceListWeek.do";
    }

    @Override
    public void renderData(String data) {
        StringBuilder builder = new StringBuilder();
        List<Absence> absences = Absence.parseAbsences(data);
        for (Absence absence : absences) {
            // Each record rereads the row template and swaps its placeholder words in this order.
            // String.replace changes every occurrence, so a value that contains a later
            // placeholder word is rewritten too.
            builder.append(FileUtil.readAsset("absence_detail.html")
                    .replace("courseName", absence.getId().getCourseName())
                    .replace("absenceDate", absence.getId().formatAbsenceDate())
                    .replace("fromToTime", absence.getId().getTimeRange())
                    .replace("absenceTypeName", absence.getId().getAbsenceTypeName()));
        }
        // With no records, the absence-specific empty page is shown instead of an empty table.
        if (absences.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("absence_empty.html"), "text/html", "UTF-8", null);
        } else {
            String page = FileUtil.readAsset("absence.html").replace("dataContent", builder.toString());
            mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
        }
    }
}
