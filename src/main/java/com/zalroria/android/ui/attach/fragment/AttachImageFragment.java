/*
 * Shows one image from a URL in a zoomable PhotoView, with a progress bar while it loads.
 * newInstance stores the URL in the fragment arguments, and initData reads it back to start the
 * load. A tap on the photo asks the host image activity to toggle its controls. The host must be
 * an AttachImageActivity for that tap to work.
 */
package com.zalroria.android.ui.attach.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachImageActivity;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.ImageUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public class AttachImageFragment extends BaseFragment {
    @BindView(androidx.biometric.R.id.image)
    PhotoView mImageView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private AttachImageActivity getImageActivity() {
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        return ((AttachImageActivity) getActivity());
    }

    private String getUrl() {
        // Reads the key written by newInstance; a fragment created without newInstance has no
        // arguments here.
        return getArguments().getString("url");
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        getImageActivity().toggleControls();
    }

    public static AttachImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        // Keeping the URL in the arguments lets Android recreate the fragment with the same image.
        args.putString("url", url);

        AttachImageFragment fragment = new AttachImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attach_image;
    }

    @Override
    protected void initViews() {
        // The attacher adds zoom and gesture handling to the bound PhotoView, so the views must be
        // bound before initViews runs.
        new PhotoViewAttacher(mImageView).setOnPhotoTapListener((view, x, y) -> this.onPhotoTap(view, x, y));
    }

    @Override
    protected void initData() {
        ImageUtil.loadImageWithProgressAndError(mImageView, getUrl(), mProgressBar);
    }
}
