package com.zalroria.android.library;

import android.text.TextUtils;

import com.zalroria.android.library.model.Library;
import com.zalroria.android.std.StdActivity;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

/**
 * The user's library loans that are past their due date, with the days each is late.
 */
public class LibraryActivity extends StdActivity {

    @Override
    public String getApiPath() {
        return "libraryDueList.do";
    }

    @Override
    public void renderData(String result) {
        StringBuilder dataString = new StringBuilder();
        List<Library> libraries = Library.parseList(result);
        for (Library library : libraries) {
            dataString.append(FileUtil.readAsset("library_due_detail.html")
                    .replace("libTitle", TextUtils.htmlEncode(library.getId().getLibTitle()))
                    .replace("libDelayDay", library.getId().getLibDelayDay()));
        }

        if (libraries.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String htmlString = FileUtil.readAsset("library_borrow.html")
                    .replace("dataContent", dataString.toString());
            mWebView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", null);
        }

        showContent();
    }
}
