/*
 * Loads images into views with Glide and starts the pick, capture, crop and edit screens for
 * images and video. Loaders show a progress bar or a placeholder view and hide it again from
 * request listeners. Picking and capturing go through a runtime permission request first, and
 * their results return to the caller's onActivityResult under the fixed request codes below.
 * Capture, crop and the edit screen share the ImageFile singleton, so the file it points to when
 * an intent is built is the file those screens use. It also builds server links for photos and
 * downloads and maps file extensions to icons.
 */
package com.zalroria.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalroria.android.App;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.callback.PermissionsAction;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.ui.camera.CameraEditActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageUtil {
    /**
     * Any exception thrown while building or starting the request clears the view, which cancels a
     * pending load into it and drops its current Glide image.
     */
    public static void loadImage(ImageView view, Object source) {
        try {
            Glide.with(App.getInstance())
                    .asBitmap()
                    .load(source)
                    .into(view);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(view);
        }
    }

    /**
     * Passes a null progress bar, which the preview listener checks for before touching it.
     */
    public static void loadImageWithPreview(ImageView placeholderView, ImageView imageView, Object source) {
        loadImageWithProgress(placeholderView, imageView, source, null);
    }

    /**
     * The bar is shown before the request starts, and the listener hides it on both success and
     * failure. DiskCacheStrategy.ALL caches both the source data and the decoded result.
     */
    public static void loadImageWithProgress(ImageView placeholderView, ImageView imageView, Object source, ProgressBar progress) {
        if (progress != null) {
            progress.setIndeterminate(true);
            progress.setVisibility(View.VISIBLE);
        }
        try {
            Glide.with(App.getInstance())
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(createPreviewListener(placeholderView, imageView, progress))
                    .into(imageView);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(imageView);
        }
    }

    /**
     * A resource id of 0 gives Glide no error drawable, so a failed load leaves no fallback image.
     */
    public static void loadImageNoPlaceholder(ImageView view, Object source) {
        loadImageWithPlaceholder(view, source, 0);
    }

    public static void loadImageWithPlaceholder(ImageView view, Object source, int resId) {
        try {
            Glide.with(App.getInstance())
                    .load(source)
                    .error(resId)
                    .into(view);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(view);
        }
    }

    /**
     * progress must not be null. It is hidden by createProgressListener, and a failed load shows
     * ic_file_error.
     */
    public static void loadImageWithProgressAndError(ImageView view, Object source, ProgressBar progress) {
        try {
            progress.setIndeterminate(true);
            progress.setVisibility(View.VISIBLE);
            Glide.with(App.getInstance())
                    .load(source)
                    .error(R.drawable.ic_file_error)
                    .listener(createProgressListener(progress))
                    .into(view);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(view);
        }
    }

    public static void loadOwnAvatar(ImageView view) {
        loadAvatar(view, Prefers.getUserPhoto(), R.drawable.ic_head);
    }

    public static void loadAvatar(ImageView view, String name) {
        loadAvatar(view, name, R.drawable.ic_head);
    }

    /**
     * A null or empty name sets the fallback resource directly, with no Glide request. Any name
     * starting with "http" (https too) is loaded as a URL. Any other name is treated as a stored
     * photo name, so "me.jpg" is loaded from the app URL plus photoView.do?realname=me.jpg, with
     * the extra header. resId is also used as the error drawable.
     */
    public static void loadAvatar(ImageView view, String name, int resId) {
        if (TextUtils.isEmpty(name)) {
            view.setImageResource(resId);
        } else {
            if (name.startsWith("http")) {
                Glide.with(App.getInstance()).load(name).error(resId).into(view);
            } else {
                Glide.with(App.getInstance()).load(buildPhotoUrl(name)).error(resId).into(view);
            }
        }
    }

    /**
     * override with one value sets both width and height, and centerCrop fills that square. For
     * example, size 120 decodes to a 120x120 crop.
     */
    public static void loadThumbnail(ImageView view, Object source, int size) {
        try {
            Glide.with(App.getInstance())
                    .asBitmap()
                    .load(source)
                    .override(size)
                    .centerCrop()
                    .error(R.drawable.ic_file_error)
                    .into(view);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(view);
        }
    }

    public static void pickImage(final Activity activity) {
        pickImage(activity, 0);
    }

    /**
     * The chooser is opened from the permission callback, not directly, so it starts only once the
     * permission request completes. The result comes back under 9004 + requestNo, for example 9004
     * when requestNo is 0.
     */
    public static void pickImage(final Activity activity, final int requestNo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity, Utils.getCameraPermissions(), PermissionsAction.create(() -> openImageChooser(activity, requestNo))
        );
    }

    public static void pickVideo(Activity activity) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity, Utils.getCameraPermissions(), PermissionsAction.create(() -> openVideoChooser(activity))
        );
    }

    public static void captureImage(Activity activity) {
        captureImage(activity, 0);
    }

    public static void captureImage(Activity activity, int requestNo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity, Utils.getCameraPermissions(), PermissionsAction.create(() -> startImageCapture(activity, requestNo))
        );
    }

    public static void captureImage(Fragment fragment) {
        captureImage(fragment, 0);
    }

    public static void captureImage(Fragment fragment, int requestNo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                fragment, Utils.getCameraPermissions(), PermissionsAction.create(() -> startImageCapture(fragment, requestNo))
        );
    }

    /**
     * durationLimit goes into MediaStore.EXTRA_DURATION_LIMIT, which the platform reads as
     * seconds.
     */
    public static void recordVideo(Activity activity, int durationLimit) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                activity, Utils.getCameraPermissions(), PermissionsAction.create(() -> startVideoCapture(activity, durationLimit))
        );
    }

    /**
     * Source and destination are the same Uri, so the crop overwrites the current ImageFile in
     * place. The result is forced to a 1:1 aspect, and UCrop returns it to the activity's
     * onActivityResult.
     */
    public static void cropCurrentImage(Activity activity) {
        Uri sourceUri = ImageFile.getInstance().getFileUri();
        UCrop.Options options = new UCrop.Options();
        options.setToolbarWidgetColor(Color.WHITE);
        options.setToolbarColor(ResUtil.getColor(R.color.primary));
        options.setStatusBarColor(ResUtil.getColor(R.color.primary_dark));
        UCrop.of(sourceUri, sourceUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(activity);
    }

    /**
     * The output goes to a newly created ImageFile, so the input uri is left unchanged.
     */
    public static void cropImage(Activity activity, Uri uri) {
        Uri destUri = ImageFile.getInstance().createNewFile().getFileUri();
        UCrop.Options options = new UCrop.Options();
        options.setToolbarWidgetColor(Color.WHITE);
        options.setToolbarColor(ResUtil.getColor(R.color.primary));
        options.setStatusBarColor(ResUtil.getColor(R.color.primary_dark));
        UCrop.of(uri, destUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(activity);
    }

    public static void chooseImage(Activity activity) {
        ImageUtil.startImageChooser(activity, true);
    }

    /**
     * If the copy throws FileNotFoundException, the editor is not started and the exception
     * reaches the caller.
     */
    public static void saveImageAndChoose(Activity activity, Uri uri) throws FileNotFoundException {
        FileUtil.copyUriToImage(activity, uri);
        ImageUtil.startImageChooser(activity, false);
    }

    /**
     * Every entry to CameraEditActivity uses request code 9003. Only the "camera" extra differs:
     * true from chooseImage, false after a copy.
     */
    private static void startImageChooser(Activity activity, boolean camera) {
        activity.startActivityForResult(createCameraEditIntent(activity, camera), 9003);
    }

    /**
     * The intent is built with the host activity as context, but the result is delivered to the
     * fragment.
     */
    public static void chooseImage(Fragment fragment) {
        fragment.startActivityForResult(createCameraEditIntent(fragment.getActivity(), true), 9003);
    }

    private static Intent createVideoCaptureIntent(int durationLimit) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
        return intent;
    }

    /**
     * Each capture creates a new file. The camera app writes the full image to EXTRA_OUTPUT, so
     * the content Uri is granted to the activities that can handle the intent before it is
     * returned.
     */
    private static Intent createImageCaptureIntent(Context context) {
        Uri imageUri = ImageFile.getInstance().createNewFile().getContentUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        FileUtil.grantUriToActivities(context, intent, imageUri);
        return intent;
    }

    /**
     * The path is read from ImageFile when the intent is built, so it names the file ImageFile
     * points to at that moment.
     */
    private static Intent createCameraEditIntent(Context context, boolean camera) {
        Intent intent = new Intent(context, CameraEditActivity.class);
        intent.putExtra("camera", camera);
        intent.putExtra("path", ImageFile.getInstance().getFile().getPath());
        return intent;
    }

    // builds the server download link for a stored file
    public static String buildDownloadUrl(String path, String name) {
        // The encoded name appears three times: as the last path segment and as both the
        // downloadName and realname parameters. The link has the form appUrl +
        // fileDownload/<name>?downloadPath=<path>&downloadName=<name>&realname=<name>.
        String normalizedPath = Utils.urlEncode(FileUtil.normalizeDirPath(path));
        String encodedName = Utils.urlEncode(name);
        return Product.getAppUrl() + "fileDownload/" + encodedName + "?downloadPath=" + normalizedPath + "&downloadName=" + encodedName + "&realname=" + encodedName;
    }

    /**
     * Both callbacks return false, so Glide still sets the loaded or error drawable on the target
     * after the views are switched.
     */
    private static RequestListener createPreviewListener(final ImageView smallImageView,
                                                         final ImageView photoView,
                                                         final ProgressBar progressBar) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException ex, Object model, Target<Drawable> target, boolean first) {
                if (progressBar != null) {
                    progressBar.setIndeterminate(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // On failure the small view shows a generic photo icon, and photoView is left as
                // it was.
                smallImageView.setImageResource(R.drawable.ic_file_type_photo);
                smallImageView.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource source, boolean first) {
                if (progressBar != null) {
                    progressBar.setIndeterminate(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // On success the full image replaces the small preview.
                photoView.setVisibility(View.VISIBLE);
                smallImageView.setVisibility(View.GONE);
                return false;
            }
        };

    }

    /**
     * progressBar must not be null. The bar is hidden whether the load succeeds or fails.
     */
    private static RequestListener createProgressListener(final ProgressBar progressBar) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target,
                                        boolean isFirst) {
                progressBar.setIndeterminate(false);
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };
    }

    /**
     * With inJustDecodeBounds set, only the header is read: the call allocates no bitmap, and the
     * size is returned in outWidth, outHeight and outMimeType. If the file cannot be decoded, the
     * platform sets outWidth and outHeight to -1.
     */
    public static BitmapFactory.Options readImageBounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    // builds the server link for a stored photo
    public static GlideUrl buildPhotoUrl(String name) {
        // The stored name is sent URL-encoded as realname, and every request carries the fixed
        // User-Agent header through LazyHeaders.
        String encodedName = Utils.urlEncode(name);
        return new GlideUrl(Product.getAppUrl() + "photoView.do?realname=" + encodedName, new LazyHeaders.Builder()
                .addHeader("User-Agent", "acme android app")
                .build());
    }

    /**
     * The match is an exact string comparison on whatever FileUtil.getFileExtension returns, so
     * any extension not listed gets ic_file_type_default.
     */
    public static int getFileTypeIcon(String name) {
        int resid;
        String extName = FileUtil.getFileExtension(name);
        switch (extName) {
            case "doc":
            case "docx":
                resid = R.drawable.ic_file_type_word;
                break;
            case "xls":
            case "xlsx":
                resid = R.drawable.ic_file_type_excel;
                break;
            case "ppt":
            case "pptx":
                resid = R.drawable.ic_file_type_ppt;
                break;
            case "pdf":
                resid = R.drawable.ic_file_type_pdf;
                break;
            case "zip":
            case "rar":
            case "tar":
                resid = R.drawable.ic_file_type_zip;
                break;
            case "mp3":
                resid = R.drawable.ic_file_type_music;
                break;
            case "mkv":
            case "mp4":
            case "avi":
            case "wmv":
            case "mov":
                resid = R.drawable.ic_file_type_movie;
                break;
            case "jpg":
            case "jpeg":
            case "bmp":
            case "png":
            case "gif":
                resid = R.drawable.ic_file_type_photo;
                break;
            default:
                resid = R.drawable.ic_file_type_default;
                break;
        }
        return resid;
    }

    /**
     * The request code is offset by requestNo, so callers can tell results apart: requestNo 2
     * gives 9006.
     */
    private static void openImageChooser(Activity activity, int requestNo) {
        FileChooser.of(activity).startPicker("image/*", 9004 + requestNo);
    }

    /**
     * No request code is passed here, unlike the image picker.
     */
    private static void openVideoChooser(Activity activity) {
        FileChooser.of(activity).open("video/*");
    }

    /**
     * Capture results arrive under 9000 + requestNo, and the image is in the file created by
     * createImageCaptureIntent.
     */
    private static void startImageCapture(Activity activity, int requestNo) {
        activity.startActivityForResult(createImageCaptureIntent(activity), 9000 + requestNo);
    }

    private static void startImageCapture(Fragment fragment, int requestNo) {
        fragment.startActivityForResult(createImageCaptureIntent(fragment.getActivity()), 9000 + requestNo);
    }

    /**
     * Video capture always uses request code 9001, whatever the caller.
     */
    private static void startVideoCapture(Activity activity, int durationLimit) {
        activity.startActivityForResult(createVideoCaptureIntent(durationLimit), 9001);
    }

    /**
     * String.valueOf turns a null imageUrl into the text "null". Memory and disk caching are both
     * off, so each call fetches the image again from the network.
     */
    public static void loadAuthenticatedImage(ImageView imageView, Object imageUrl, int resourceId) {
        GlideUrl authenticatedUrl = new GlideUrl(
                String.valueOf(imageUrl),
                new LazyHeaders.Builder()
                        .addHeader("User-Agent", "acme android app")
                        .build()
        );

        try {
            Glide.with(App.getInstance())
                    .load(authenticatedUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(resourceId)
                    .into(imageView);
        } catch (Exception e) {
            Glide.with(App.getInstance()).clear(imageView);
        }
    }
}
