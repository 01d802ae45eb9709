/*
 * Turns a JSON list of reward and penalty records into an HTML page in the inherited web view.
 * Each record fills its own copy of a detail template, the copies are joined into a page template,
 * and an empty-state page is loaded when there are no records.
 */
package com.zalroria.android.std.reward;

import android.text.TextUtils;

import com.zalroria.android.std.StdActivity;
import com.zalroria.android.std.reward.model.Reward;
import com.zalroria.android.utils.FileUtil;

import java.util.List;

public class RewardActivity extends StdActivity {

    @Override
    public String getApiPath() {
        return "rewardsPenaltiesList.do";
    }

    @Override
    public void renderData(String result) {
        StringBuilder dataString = new StringBuilder();
        List<Reward> rewards = Reward.parseList(result);
        for (Reward reward : rewards) {
            // Fills three placeholders: the date with slashes inserted, the comment, and a label
            // built from kind and count in RewardId.getRewardLabel.
            dataString.append(FileUtil.readAsset("reward_detail.html")
                    .replace("dat", TextUtils.htmlEncode(reward.getId().getFormattedDat()))
                    .replace("comt", TextUtils.htmlEncode(reward.getId().getComt()))
                    .replace("reward", TextUtils.htmlEncode(reward.getId().getRewardLabel())));
        }

        // With no records, the page template and the built rows are skipped and only the
        // empty-state asset is loaded.
        if (rewards.isEmpty()) {
            mWebView.loadDataWithBaseURL("", FileUtil.readAsset("empty.html"), "text/html", "UTF-8", null);
        } else {
            String htmlString = FileUtil.readAsset("reward.html").replace("dataContent", dataString.toString());
            mWebView.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", null);
        }

        showContent();
    }
}
