/*
 * Picks the screen opened to add to a forum: a component given by class path when the chatbot
 * feature is on, otherwise ForumEditActivity.
 */
package com.zalroria.android.ui.forum;

import android.app.Activity;
import android.content.Intent;

import com.zalroria.android.Product;
import com.zalroria.android.utils.IntentUtil;

public class ForumUtil {

    public static Intent createIntent(Activity activity) {
        // Checked on every call, so a change to the flag affects the next intent.
        if (Product.isChatBotEnabled()) {
            return IntentUtil.createComponentIntent(activity, "chatbot.ChatBotActivity");
        }
        return new Intent(activity, ForumEditActivity.class);
    }

}
