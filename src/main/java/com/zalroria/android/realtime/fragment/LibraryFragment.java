/*
 * Overdue-library tab, which is also the fallback fragment for unmatched titles. It fetches due
 * items and renders the title and delay days of each.
 */
package com.zalroria.android.realtime.fragment;

import com.zalroria.android.library.model.Library;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class LibraryFragment extends RealTimeFragment {

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    @Override
    public String getApiPath() {
        return "libraryDueList.do";
    }

    @Override
    public void renderData(String data) {
        StringBuilder builder = new StringBuilder();
        List<Library> libraries = Library.parseList(data);
        for (Library library : libraries) {
            // Each row has only two placeholders: the title and the number of days overdue, both
            // inserted as text.
            builder.append(FileUtil.readAsset("library_due_detail.html")
                    .replace("libTitle", library.getId().getLibTitle())
                    .replace("libDelayDay", library.getId().getLibDelayDay()));
        }
        if (libraries.isEmpty()) {
            // Unlike the other tabs, an empty list falls back to the shared empty.html.
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String page = FileUtil.readAsset("library_borrow.html").replace("dataContent", builder.toString());
            mWebView.loadDataWithBaseURL("", page, "text/html", "UTF-8", null);
        }
    }
}
