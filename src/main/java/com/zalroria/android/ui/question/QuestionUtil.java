/*
 * Opens a questionnaire screen from either a link or explicit values, passing the dn and type as
 * the "questionaryDn" and "type" extras. Which screen opens depends on Product.usesDrawLot.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalroria.android.Product;
import com.zalroria.android.utils.IntentUtil;

public class QuestionUtil {

    private static Intent createIntent(Activity activity) {
        if (Product.usesDrawLot()) {
            return IntentUtil.createComponentIntent(activity, "drawlot.DrawLotQuestionContentActivity");
        }
        return new Intent(activity, QuestionContentActivity.class);
    }

    /**
     * A query parameter missing from the link is passed on as a null extra.
     */
    public static void startFromUri(Activity activity, Uri uri) {
        String dn = uri.getQueryParameter("questionaryDn");
        String type = uri.getQueryParameter("type");
        startQuestion(activity, dn, type);
    }

    public static void startQuestion(Activity activity, String dn, String type) {
        Intent intent = createIntent(activity);
        intent.putExtra("questionaryDn", dn);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

}
