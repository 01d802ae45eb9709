/*
 * Reads an id from the fetched JSON and shows either the bundled empty page or a remote page for
 * that id in the web view.
 */
package com.zalroria.android.std.capability;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Json;

public class CapabilityActivity extends StdActivity {

  @Override
  public String getApiPath() {
    return "stdId.do";
  }

  @Override
  public void renderData(String data) {
    String id = Json.getString(data, "id");
    // An empty id shows the bundled empty page; any other id is appended to the query string.
    // showContent runs after either branch.
    if (id.isEmpty()) {
      mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"),
                                   "text/html", "UTF-8", null);
    }
    else {
      mWebView.loadUrl("http://web1.university.example/stdinfo/radar/radar_4_app.asp?id=" + id);
    }
    showContent();
  }
}
