/*
 * Hosts one of the app icon fragments. start launches the screen with a showHome extra, and
 * onCreate reads that extra to choose the content fragment. onResume clears all notifications each
 * time the screen comes to the front.
 */
package com.zalroria.android.ui.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.www.fragment.WwwFragment;
import com.zalroria.android.ui.www.fragment.WwwTwuFragment;
import com.zalroria.android.utils.Notify;

public class WwwActivity extends AppCompatActivity {

    /**
     * Twu builds use the paged WwwTwuFragment and ignore showHome. Other builds use WwwFragment,
     * which gets showHome only when the extra is true. Both are created with login set to false.
     */
    private Fragment createContentFragment() {
        if (Product.isTwu()) {
            return WwwTwuFragment.newInstance(false);
        } else {
            if (getShowHomeExtra()) {
                return WwwFragment.newInstanceWithHome(false, true);
            } else {
                return WwwFragment.newInstance(false);
            }
        }
    }

    private boolean getShowHomeExtra() {
        return getIntent().getBooleanExtra("showHome", false);
    }

    public static Intent start(Activity activity, Boolean showHome) {
        Intent intent = new Intent(activity, WwwActivity.class);
        intent.putExtra("showHome", showHome);
        activity.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_www);
        // commitAllowingStateLoss lets the replace go through even after state was saved; in that
        // case the transaction may be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, createContentFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Notify.getInstance().cancelAllNotifications();
    }
}
