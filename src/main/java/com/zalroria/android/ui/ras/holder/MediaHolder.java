/*
 * A media message row for images and other media. bindDetails loads images from the message's
 * shrink URL and other media from a local file found by original file name, using Glide with a
 * shared listener. Each load first calls showLoading, which sizes the box from the message's
 * stored dimensions. When the resource is ready the box is resized to the drawable's intrinsic
 * size. On failure it falls back to the 128dp square. The play icon is visible only for
 * non-images, and a tap opens the image viewer or the video player.
 */
package com.zalroria.android.ui.ras.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.ras.adapter.MessageAdapter;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ResUtil;

public class MediaHolder extends MessageHolder {
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.media)
    ImageView media;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private RequestListener createImageListener() {
        // Both methods return false, so Glide still handles the result itself: it shows the error
        // drawable on remote failures and sets the loaded drawable into media on success.
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                showFallback();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                showLoadedDrawable(drawable);
                return false;
            }
        };
    }

    /**
     * 加载远程图片
     */
    private void loadRemoteImage() {
        // If building the request throws, clear cancels any pending load on media and empties it.
        try {
            showLoading();
            Glide.with(App.getInstance())
                    .load(message.getShrinkImageUrl())
                    .error(R.drawable.ic_file_error)
                    .listener(createImageListener())
                    .into(media);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(media);
        }
    }

    /**
     * 加载本地图片
     */
    private void loadLocalImage() {
        try {
            showLoading();
            // Unlike the remote path, no error drawable is set here.
            Glide.with(App.getInstance())
                    .load(FileUtil.findExistingFile(message.getOriFileName()))
                    .listener(createImageListener())
                    .into(media);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(media);
        }
    }

    private void showFallback() {
        play.setVisibility(message.isImage() ? View.GONE : View.VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        // 128 by 128 gives a ratio of 1.0, which selects the 128dp square box.
        setImageSize(128, 128);
    }

    private void showLoadedDrawable(Drawable drawable) {
        // The intrinsic size replaces the placeholder size used by showLoading.
        setImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        play.setVisibility(message.isImage() ? View.GONE : View.VISIBLE);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        setImageSize(message.getWidth(), message.getHeight());
        play.setVisibility(message.isImage() ? View.GONE : View.VISIBLE);
        // The spinner is indeterminate only for images whose stored width is 0.
        progressBar.setIndeterminate(message.isImage() && message.getWidth() == 0);
        progressBar.setVisibility(message.isImage() ? View.VISIBLE : View.GONE);
    }

    // Landscape, portrait and square-ish images get a fixed box of their own.
    private void setImageSize(int width, int height) {
        ViewGroup.LayoutParams params = media.getLayoutParams();
        // Double division avoids integer truncation, where 3/2 would give 1. For example,
        // 1920x1080 has a ratio of 1.78 and gets 192x128dp, 1080x1920 has 0.56 and gets 128x192dp,
        // and 1000x900 has 1.11 and gets 128x128dp. 0/0 is NaN and fails both tests, giving
        // 128x128dp, while a positive width over zero height is Infinity and gets the landscape
        // box.
        if ((double) width / height >= 1.2) {
            params.width = ResUtil.dpToPx(192);
            params.height = ResUtil.dpToPx(128);
        } else {
            params.width = ResUtil.dpToPx(128);
            params.height = ((double) width / height <= 0.8) ? ResUtil.dpToPx(192) : ResUtil.dpToPx(128);
        }
        media.setLayoutParams(params);
    }

    @Override
    protected void bindDetails() {
        // Images go through the remote shrink URL, and everything else is loaded from a local
        // file.
        if (message.isImage()) {
            loadRemoteImage();
        } else {
            loadLocalImage();
        }
    }

    public MediaHolder(View itemView, MessageAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(androidx.biometric.R.id.content)
    public void onClick() {
        // The viewer is chosen by the same isImage test used when loading.
        if (message.isImage()) {
            AttachUtil.openImageViewer(message.toAttachFile());
        } else {
            AttachUtil.openVideoPlayer(message.toAttachFile());
        }
    }

    @OnLongClick(androidx.biometric.R.id.content)
    public boolean onLongClick() {
        showSelectDialog();
        // Consumes the long press so the click does not fire as well.
        return true;
    }
}
