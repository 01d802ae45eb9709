/*
 * Shows an image or video message as a thumbnail sized by aspect ratio, with a play badge for
 * videos and a progress bar for images while loading. bindPayload records the payload and starts a
 * Glide load of its shrink path. Each load first applies the payload's stored size and state; the
 * listener then resizes to the loaded drawable or falls back to the fixed failure frame. Tapping
 * an image fetches the group's image list and opens a gallery at that image, or else a single
 * viewer. Tapping a video opens the player.
 */
package com.zalroria.android.ui.chat.holder;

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
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.ResUtil;

import java.util.Collections;
import java.util.List;

public class MediaHolder extends MessageHolder {

  @BindView(R.id.play)
  ImageView play;
  @BindView(R.id.media)
  ImageView media;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  /**
   * This is the last payload given to bindPayload, and onClick reads it to choose between image
   * and video handling, so onClick expects a bind to have run first.
   */
  private ChatPayload boundPayload;

  private RequestListener createGlideListener(ChatPayload payload) {
    return new RequestListener<Drawable>() {

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource,
          boolean isFirstResource) {
        bindLoadedDrawable(payload, resource);
        // Both listener methods return false, so Glide still sets the drawable, or its error
        // drawable, on the target after the views are adjusted.
        return false;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        bindFailedState(payload);
        return false;
      }
    };
  }

  /**
   * Used for images and the only load that sets an error drawable. If starting the request throws,
   * the view is cleared so it does not keep an earlier row's thumbnail.
   */
  private void loadImageWithPlaceholder(ChatPayload payload) {
    try {
      bindPayloadState(payload);
      Glide.with(App.getInstance())
          .load(payload.getShrinkPath())
          .error(R.drawable.ic_file_error)
          .listener(createGlideListener(payload))
          .into(media);
    } catch (Exception ignore) {
      Glide.with(App.getInstance()).clear(media);
    }
  }

  private void loadImage(ChatPayload payload) {
    try {
      bindPayloadState(payload);
      Glide.with(App.getInstance())
          .load(payload.getShrinkPath())
          .listener(createGlideListener(payload))
          .into(media);
    } catch (Exception ignore) {
      Glide.with(App.getInstance()).clear(media);
    }
  }

  private void bindFailedState(ChatPayload payload) {
    play.setVisibility(payload.isImage() ? View.GONE : View.VISIBLE);
    progressBar.setIndeterminate(false);
    progressBar.setVisibility(View.GONE);
    // Equal sides give a ratio of 1.0, so a failed load shows the 128 by 128 dp square frame.
    resizeMedia(128, 128);
  }

  private void bindLoadedDrawable(ChatPayload payload, Drawable drawable) {
    // Resizes to the drawable's intrinsic size, replacing the estimate that bindPayloadState took
    // from the payload's width and height.
    resizeMedia(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    play.setVisibility(payload.isImage() ? View.GONE : View.VISIBLE);
    play.setImageResource(R.drawable.ic_chat_content_video);
    progressBar.setIndeterminate(false);
    progressBar.setVisibility(View.GONE);
  }

  private void bindPayloadState(ChatPayload payload) {
    resizeMedia(payload.getWidth(), payload.getHeight());
    play.setVisibility(payload.isImage() ? View.GONE : View.VISIBLE);
    progressBar.setIndeterminate(payload.isImage() && payload.getWidth() == 0);
    progressBar.setVisibility(payload.isImage() ? View.VISIBLE : View.GONE);
  }

  // Landscape, portrait or square frame depending on the aspect ratio
  private void resizeMedia(int w, int h) {
    // For example, 1920x1080 gives 1.78, landscape 192 by 128 dp. 1080x1920 gives 0.56, portrait
    // 128 by 192 dp. 1000x1000 gives 1.0, square 128 by 128 dp. A height of 0 yields Infinity and
    // a landscape frame, unless the width is also 0. That case yields NaN, which fails both
    // comparisons and gives the square.
    ViewGroup.LayoutParams p = media.getLayoutParams();
    double ratio = w / (double) h;
    if (ratio >= 1.2) {
      p.width = ResUtil.dpToPx(192);
      p.height = ResUtil.dpToPx(128);
    } else {
      p.width = ResUtil.dpToPx(128);
      p.height = ratio <= 0.8 ? ResUtil.dpToPx(192) : ResUtil.dpToPx(128);
    }
    media.setLayoutParams(p);
  }

  @Override
  protected void bindPayload(ChatPayload payload) {
    boundPayload = payload;
    if (payload.isImage()) {
      loadImageWithPlaceholder(payload);
    } else {
      loadImage(payload);
    }
  }

  private void openImage(AttachFile file) {
    // Asks chatGroupFile.do for the group's image messages with a timeout of 3000. The callback
    // then decides which viewer opens.
    CloudInstruction in = new CloudInstruction();
    in.setTimeout(3000);
    in.addParam("gid", message.getGroupId());
    in.addParam("msgType", "image");
    in.setCallback(createCallback(file));
    Cloud.getInstance().request("chatGroupFile.do", in);
  }

  private List loadFileList(String data) {
    List<AttachFile> list = AttachFile.parseList(data);
    for (AttachFile f : list) {
      f.setUploaded(true);
    }
    // Marks every parsed file as uploaded and reverses the parsed order before the gallery
    // receives the list.
    Collections.reverse(list);
    return list;
  }

  private AsyncTaskRunnerCallback createCallback(AttachFile file) {
    return new AsyncTaskRunnerCallback() {

      @Override
      public void onError(String msg) {
        AttachUtil.openImageViewer(file);
      }

      @Override
      public void onSuccess(String data) {
        List<AttachFile> list = loadFileList(data);
        // The match relies on AttachFile equality. A result of -1 means the tapped file is not in
        // the returned list, so only that file is shown.
        int pos = list.indexOf(file);
        if (pos == -1) {
          AttachUtil.openImageViewer(file);
        } else {
          AttachUtil.openImageList(list, pos);
        }
      }
    };
  }

  public MediaHolder(View itemView, ChatContentAdapter adapter) {
    super(itemView, adapter);
    ButterKnife.bind(this, itemView);
  }

  /**
   * The AttachFile is built even in select mode. Images go through openImage; videos open in the
   * video player.
   */
  @OnClick(R.id.media_frame)
  public void onClick() {
    AttachFile file = message.toAttachFile();
    if (isSelectMode()) {
      check.performClick();
    } else if (boundPayload.isImage()) {
      openImage(file);
    } else {
      AttachUtil.openVideoPlayer(file);
    }
  }

  @OnLongClick(R.id.media_frame)
  public boolean onLongClick() {
    if (isSelectMode()) {
      return false;
    }
    showActionDialog(message);
    return true;
  }
}
