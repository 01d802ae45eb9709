/*
 * Hosts a screen that switches between an event fragment and a target fragment, with a pop-up menu
 * card that zooms in and out. Tapping the target or event label selects that label, sets the tag
 * text and swaps the fragment in the container. The menu button only toggles the card. The card's
 * opacity is read as whether it is shown, so toggling, back handling and pausing all check it
 * before animating.
 */
package com.zalroria.android.ui.ras;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.ras.fragment.EventFragment;
import com.zalroria.android.ui.ras.fragment.TargetFragment;
import com.zalroria.android.utils.Notify;

public class RasActivity extends BaseActivity {
    @BindView(R.id.menu_layout)
    CardView mMenuLayout;
    @BindView(R.id.target)
    TextView mTarget;
    @BindView(R.id.event)
    TextView mEvent;
    @BindView(R.id.tag)
    TextView mTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ras;
    }

    @Override
    protected void initViews() {
        // Clicking the event label through code runs the same path as a user tap, so the screen
        // opens with the event fragment loaded and the event label selected.
        mEvent.performClick();
    }

    private void toggleMenu() {
        if (isMenuShown()) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    /**
     * The card becomes visible when the zoom-in starts, so the animation plays on a visible view
     * rather than one that is still GONE.
     */
    private void showMenu() {
        YoYo.with(Techniques.ZoomIn)
            .duration(250)
            .withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mMenuLayout.setVisibility(View.VISIBLE);
                }
            })
            .playOn(mMenuLayout);
    }

    /**
     * The card is set to GONE only after the zoom-out ends, so the user sees the animation before
     * the card leaves the layout.
     */
    private void hideMenu() {
        YoYo.with(Techniques.ZoomOut)
            .duration(250)
            .withListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mMenuLayout.setVisibility(View.GONE);
                }
            })
            .playOn(mMenuLayout);
    }

    // The menu is fully opaque only while it is shown.
    private boolean isMenuShown() {
        return mMenuLayout.getAlpha() == 1f;
    }

    @OnClick({R.id.target, R.id.event, R.id.menu})
    public void onClick(View view) {
        BaseFragment fragment;
        // A menu click returns before the transaction, so the current fragment stays. An unknown
        // id also returns, so the fragment variable is never used without a value.
        switch (view.getId()) {
            case R.id.menu:
                toggleMenu();
                return;
            case R.id.target:
                hideMenu();
                mEvent.setSelected(false);
                mTarget.setSelected(true);
                mTag.setText(R.string.ras_menu_target);
                fragment = TargetFragment.newInstance();
                break;
            case R.id.event:
                hideMenu();
                mEvent.setSelected(true);
                mTarget.setSelected(false);
                mTag.setText(R.string.ras_menu_event);
                fragment = EventFragment.newInstance();
                break;
            default:
                return;
        }
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved; the change may then be missing after a restore.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss();
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        // Every options item opens the settings screen; the item id is not checked.
        startActivity(new Intent(this, RasSettingActivity.class));
    }

    @Override
    public void onBackPressed() {
        if (isMenuShown()) {
            hideMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the card on pause means it is collapsed when the user comes back.
        hideMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume cancels the notification tagged "ras", so it does not stay up while this
        // screen is open.
        Notify.getInstance().cancelNotification("ras");
    }
}
