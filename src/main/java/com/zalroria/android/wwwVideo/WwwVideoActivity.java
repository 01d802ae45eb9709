/*
 * Tab screen with two pages, the video list and the album list.
 */
package com.zalroria.android.wwwVideo;

import androidx.fragment.app.Fragment;

import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.wwwVideo.fragment.WwwAlbumFragment;
import com.zalroria.android.wwwVideo.fragment.WwwVideoFragment;

/**
 * Video activity.
 */
public class WwwVideoActivity extends BaseTabActivity {

    // OVERRIDE Methods

    @Override
    protected Fragment createFragment(int position) {
        // Position 0 gives the video fragment and any other position gives the album fragment; the
        // tab titles below are in the same order.
        switch ( position ) {
            case 0:
                return WwwVideoFragment.newInstance();
            default:
                return WwwAlbumFragment.newInstance();
        }
    }

    @Override
    protected CharSequence[] getTabTitles() {
        return new CharSequence[]{ "影音區", "相簿區"};
    }
}
