package com.zalroria.android.ui.today;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;

/**
 * Chooses which cards the today page shows. Each switch is the preference "today_<card tag>"
 * that TodayFragment reads (unset means shown).
 */
public class TodayActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TodayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today;
    }

    @Override
    protected void initViews() {
        LinearLayout container = findViewById(R.id.container);
        String[] tags = ResUtil.getStringArray(R.array.today_card_tags);
        String[] names = ResUtil.getStringArray(R.array.today_card_names);
        for (int i = 0; i < tags.length; i++) {
            container.addView(createSwitch("today_" + tags[i], names[i]));
        }
    }

    private SwitchCompat createSwitch(String key, String name) {
        SwitchCompat switcher = new SwitchCompat(this);
        switcher.setText(name);
        switcher.setChecked(Prefers.getBoolean(key, true));
        switcher.setOnCheckedChangeListener((view, checked) -> Prefers.put(key, checked));
        int padding = ResUtil.dpToPx(16);
        switcher.setPadding(padding, padding, padding, padding);
        switcher.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return switcher;
    }
}
