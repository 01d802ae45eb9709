/*
 * Shows a swipeable pager of image attachments decoded from the "attach" JSON extra, opening at
 * the "position" extra. onPageChange keeps the current index in currentPosition. That index drives
 * the title, the info button and the save and share menu actions, which hand the current entry to
 * AttachUtil.handleAction. Tapping the info view opens ChatPhotoInfoActivity with the entry's
 * string form.
 */
package com.zalroria.android.ui.attach;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.HackyViewPager;
import com.zalroria.android.ui.attach.fragment.AttachImageFragment;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.ChatPhotoInfoActivity;
import com.zalroria.android.utils.Prefers;

import java.util.List;

public class AttachImageActivity extends BaseActivity {

    @BindView(R.id.pager)
     HackyViewPager mViewPager;
    @BindView(R.id.info)
     ImageView mInfo;

    /**
     * Parsed once in initViews; every lookup by currentPosition assumes the index lies within this
     * list.
     */
    private List files;
    private int currentPosition;

    private String getAttachExtra() {
        return getIntent().getStringExtra("attach");
    }

    /** Initializes the ViewPager with the image adapter. */
    private void setupPager() {
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attach_image;
    }

    @Override
    protected Integer getMenuId() {
        // Gives null instead of a menu id when file download is disabled.
        return Prefers.isFileDownloadEnabled() ? R.menu.menu_attach_image : null;
    }

    @Override
    protected void initViews() {
        files = AttachFile.parseList(getAttachExtra());
        // Called directly, before the pager exists, so the title and currentPosition match the
        // starting page; a position outside the list throws here.
        onPageChange(getIntent().getIntExtra("position", 0));
        // Visible only if the general feature is on and the starting entry is uploaded; this is
        // checked once, for the first page only.
        mInfo.setVisibility(!Setting.hasGeneralFeature() || !isCurrentInfoAllowed() ? View.GONE : View.VISIBLE);
        setupPager();
    }

    /** Checks if attachment info is allowed for the current file. */
    private boolean isCurrentInfoAllowed() {
        return ((AttachFile) files.get(currentPosition)).isUploaded();
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        switch (itemId) {
            case R.id.action_save:
                // 999 goes to AttachUtil.resolveSaveAction, which either shows the path menu or
                // saves to downloads; 1000 downloads the file and then shares it.
                AttachUtil.handleAction(this, (AttachFile) files.get(currentPosition), 999);
                break;
            case R.id.action_share:
                AttachUtil.handleAction(this, (AttachFile) files.get(currentPosition), 1000);
                break;
        }
    }

    class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fragmentManager) {
            // Only the visible page's fragment is resumed; the other pages stay below the resumed
            // state.
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Fragment getItem(int position) {
            return AttachImageFragment.newInstance(((AttachFile) files.get(position)).getThumbnailUrl());
        }
    }

    @OnPageChange(R.id.pager)
    public void onPageChange(int position) {
        currentPosition = position;
        setTitle(((AttachFile) files.get(position)).getFileName());
    }

    @OnClick(R.id.info)
    public void onInfo() {
        ChatPhotoInfoActivity.launch(this, ((AttachFile) files.get(currentPosition)).toString());
    }

    /** Toggles the visibility of top and bottom controls. */
    public void toggleControls() {
        // Each view fades on its own alpha: fully transparent means fade in over 250 ms, and any
        // other alpha means fade out.
        YoYo.with(getToolbar().getAlpha() == 0.0f ? Techniques.FadeIn : Techniques.FadeOut).duration(250).playOn(getToolbar());
        YoYo.with(mInfo.getAlpha() == 0.0f ? Techniques.FadeIn : Techniques.FadeOut).duration(250).playOn(mInfo);
    }
}
