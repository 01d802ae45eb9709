/*
 * Shows a captured photo under overlays the user can toggle (avatar and name, timestamp, location,
 * text stickers) plus an HD switch, then either saves the composed picture or returns the photo as
 * is. Intent extras choose which overlays may appear and seed the sticker text, while Prefers keys
 * remember each toggle and default to on. HD and the overlays exclude each other: turning on info,
 * timestamp or location writes HD off, and turning HD on hides all of them and removes the
 * stickers. Timestamp and location text arrive through ImageCallback instances, which switch those
 * overlays on when the extras and saved toggles allow.
 */
package com.zalroria.android.ui.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.ui.base.BaseLocationActivity;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.xiaopo.flying.sticker.StickerOperationListener;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraEditActivity extends BaseLocationActivity {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.timestamp)
    TextView mTimestamp;
    @BindView(R.id.sticker)
    StickerView mStickerView;
    @BindView(R.id.location)
    TextView mLocation;

    @BindView(R.id.info_layout)
    RelativeLayout mInfoLayout;
    /**
     * Its visibility is the only record of whether the edit bar is open, and it changes only at
     * the start or end of the slide animations.
     */
    @BindView(R.id.edit_layout)
    RelativeLayout mEditLayout;
    @BindView(R.id.location_layout)
    LinearLayout mLocationLayout;

    @BindView(R.id.switcher_hd)
    ImageButton mSwitcherHD;
    @BindView(R.id.switcher_info)
    ImageButton mSwitcherInfo;
    @BindView(R.id.switcher_input)
    ImageButton mSwitcherInput;
    @BindView(R.id.switcher_location)
    ImageButton mSwitcherLocation;
    @BindView(R.id.switcher_timestamp)
    ImageButton mSwitcherTimestamp;
    @BindView(R.id.next)
    ImageButton mNext;

    /**
     * Its visibility marks input mode: when it is visible, the next button commits the text as a
     * sticker instead of saving.
     */
    @BindView(R.id.input)
    EditText mInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_edit;
    }

    @Override
    protected void initListeners() {
        // In onStickerDeleted(), the input switch goes grey when hasStickers() is false.
        // onBackgroundTapped() toggles the edit bar and hides the keyboard before sliding it out.
        mStickerView.setOnStickerOperationListener(new StickerOperationListener() {
            @Override
            public void onStickerDeleted() {
                if(!mStickerView.hasStickers()) {
                    mSwitcherInput.setColorFilter(0xFF9E9E9E);
                }
            }

            @Override
            public void onBackgroundTapped() {
                if(isEditLayoutVisible()) {
                    Utils.hideKeyboard(mInput);
                    animateEditLayoutOut();
                } else {
                    animateEditLayoutIn();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // setupInfo runs first so the sticker view's move setting is in place before restoreInput
        // may add the initial sticker.
        setupInfo();
        refreshOverlays();
        restoreInput();
    }

    @Override
    protected void onLocationChanged(Location location) {
        // A live fix goes through a new callback, so onLocation fills the overlay just as it does
        // for a location read from the photo.
        ImageLocation.startWithLocation(createImageCallback(), location);
    }

    @Override
    public void onBackPressed() {
        // Back leaves input mode only while typing in the open edit bar, and it discards the text.
        // Otherwise it asks before leaving.
        if(isInputVisible() && isEditLayoutVisible()) {
            resetInput();
        } else {
            showExitDialog();
        }
    }

    private void setupInfo() {
        mName.setText(getDisplayName());
        ImageUtil.loadOwnAvatar(mHead);
        Utils.hideSystemUi(this);
        mStickerView.setCanMove(canMoveSticker());
    }

    private void refreshOverlays() {
        ImageUtil.loadImageNoPlaceholder(mImage, getImageFile());
        // Each lookup gets its own ImageCallback, so their results and failures are handled
        // independently.
        ImageLocation.startWithPath(createImageCallback(), getImagePath());
        ImageTimestamp.start(createImageCallback(), getImagePath());
    }

    private void restoreInput() {
        // Info shows when the showUser extra allows it and the saved toggle is on, which it is by
        // default. In that case activateInfo also writes HD off.
        boolean should = shouldShowUser() && Prefers.getBoolean("camera_edit_info", true);
        if(should) {
            activateInfo();
        } else {
            mSwitcherInfo.setColorFilter(0xFF9E9E9E);
        }

        if(hasInitialText()) {
            // Initial text from the intent becomes a sticker at once, and it also stays in mInput
            // afterwards.
            mInput.setText(getInitialText());
            addTextSticker();
        }
    }

    private void addTextSticker() {
        // Blank text adds nothing. Otherwise the trimmed text goes to the position named by the
        // position extra.
        if(hasInputText())
            mStickerView.addSticker(TextSticker.create(this).setText(mInput.getText().toString().trim()), getPosition());
    }

    private void showExitDialog() {
        // Only the positive button has a handler, so the negative one closes the dialog and leaves
        // the screen as it is.
        new MaterialDialog.Builder(this)
                .content(R.string.ask_exit_camera)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onExitConfirmed).show();
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        // Leaves without calling setResult, so the caller gets the default canceled result and
        // nothing is saved.
        finish();
    }

    private void resetInput() {
        mInput.setText("");
        mInput.setVisibility(View.GONE);
        // The next button goes back to its send icon, which matches onNext's save branch.
        mNext.setImageResource(R.drawable.ic_camera_edit_bar_send);
        // The tint follows hasStickers() rather than the now-empty field. HD is turned off whenever it is
        // true.
        mSwitcherInput.setColorFilter(mStickerView.hasStickers() ? 0xFFFFB300 : 0xFF9E9E9E);

        if(mStickerView.hasStickers()) {
            deactivateHd();
        }
    }

    private void updateInfoLayoutVisibility() {
        // Example: with info off (head and name gone) but the timestamp on, the block stays
        // visible. It hides only when all three views are gone.
        int visible = (mName.getVisibility() == View.VISIBLE
                || mHead.getVisibility() == View.VISIBLE
                || mTimestamp.getVisibility() == View.VISIBLE) ?
                View.VISIBLE : View.GONE;

        mInfoLayout.setVisibility(visible);
    }

    private void animateEditLayoutIn() {
        YoYo.with(Techniques.SlideInUp)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The bar is made visible when the slide starts, so it is on screen while
                        // it moves up.
                        mEditLayout.setVisibility(View.VISIBLE);
                    }
                }).duration(250).playOn(mEditLayout);
    }

    private void animateEditLayoutOut() {
        YoYo.with(Techniques.SlideOutDown)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The bar is hidden only at the end, so isEditLayoutVisible stays true for
                        // the 250 ms slide. An empty field then leaves input mode too.
                        mEditLayout.setVisibility(View.GONE);

                        if(hasNoInputText()) {
                            resetInput();
                        }
                    }
                }).duration(250).playOn(mEditLayout);
    }

    private void activateHd() {
        Prefers.put("camera_edit_hd", Boolean.TRUE);
        // HD state lives only in Prefers, and the switch tint just mirrors it.
        mSwitcherHD.setColorFilter(0xFF3F51B5);
    }

    private void deactivateHd() {
        Prefers.put("camera_edit_hd", Boolean.FALSE);
        mSwitcherHD.setColorFilter(0xFF9E9E9E);
    }

    private void activateInfo() {
        Prefers.put("camera_edit_info", Boolean.TRUE);
        mHead.setVisibility(View.VISIBLE);
        mName.setVisibility(View.VISIBLE);
        mSwitcherInfo.setColorFilter(0xFF8BC34A);
        updateInfoLayoutVisibility();

        deactivateHd();
    }

    private void deactivateInfo() {
        Prefers.put("camera_edit_info", Boolean.FALSE);
        mHead.setVisibility(View.GONE);
        mName.setVisibility(View.GONE);
        mSwitcherInfo.setColorFilter(0xFF9E9E9E);
        updateInfoLayoutVisibility();
    }

    private void activateInput() {
        mInput.setVisibility(View.VISIBLE);
        mNext.setImageResource(R.drawable.ic_camera_edit_bar_done);
        // The input switch is tinted active only when stickers already exist, so an open but empty
        // field leaves it grey.
        mSwitcherInput.setColorFilter(mStickerView.hasStickers() ? 0xFFFFB300 : 0xFF9E9E9E);

        if(mStickerView.hasStickers()) {
            deactivateHd();
        }
    }

    private void activateTimestamp() {
        Prefers.put("camera_edit_timestamp", Boolean.TRUE);
        mTimestamp.setVisibility(View.VISIBLE);
        mSwitcherTimestamp.setColorFilter(0xFF00ACC1);
        updateInfoLayoutVisibility();

        deactivateHd();
    }

    private void deactivateTimestamp() {
        Prefers.put("camera_edit_timestamp", Boolean.FALSE);
        mTimestamp.setVisibility(View.GONE);
        mSwitcherTimestamp.setColorFilter(0xFF9E9E9E);
        updateInfoLayoutVisibility();
    }

    private void activateLocation() {
        Prefers.put("camera_edit_location", Boolean.TRUE);
        mLocationLayout.setVisibility(View.VISIBLE);
        mSwitcherLocation.setColorFilter(0xFFEF5350);

        deactivateHd();
    }

    private void deactivateLocation() {
        Prefers.put("camera_edit_location", Boolean.FALSE);
        mLocationLayout.setVisibility(View.GONE);
        mSwitcherLocation.setColorFilter(0xFF9E9E9E);
    }

    private boolean hasEdits() {
        // HD is not counted, so with no overlay or sticker shown, onNext finishes without saving.
        return isInfoVisible() || isLocationVisible() || isTimestampVisible() || mStickerView.hasStickers();
    }

    private boolean isHdEnabled() {
        // A never-stored HD value reads as on.
        return Prefers.getBoolean("camera_edit_hd", true);
    }

    private boolean isInfoVisible() {
        // Info counts as shown only when both the avatar and the name are visible.
        return mHead.getVisibility() == View.VISIBLE &&
                mName.getVisibility() == View.VISIBLE;
    }

    private boolean isEditLayoutVisible() {
        return mEditLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isInputVisible() {
        return mInput.getVisibility() == View.VISIBLE;
    }

    private boolean isTimestampVisible() {
        return mTimestamp.getVisibility() == View.VISIBLE;
    }

    private boolean isLocationVisible() {
        return mLocationLayout.getVisibility() == View.VISIBLE;
    }

    private boolean isCustomMode() {
        // When set, custom flips the defaults of showUser, showDate and showLocation to false, but
        // explicit extras still win.
        return getIntent().getBooleanExtra("custom", false);
    }

    private boolean isCameraExtra() {
        return getIntent().getBooleanExtra("camera", false);
    }

    private String getImagePath() {
        return getIntent().getStringExtra("path");
    }

    private String getPosition() {
        return getIntent().getStringExtra("position");
    }

    private String getInitialText() {
        return getIntent().getStringExtra("text");
    }

    private File getImageFile() {
        // The path extra must be present, because new File(null) throws NullPointerException.
        return new File(getImagePath());
    }

    private boolean shouldShowUser() {
        return getIntent().getBooleanExtra("showUser", !isCustomMode());
    }

    private boolean shouldShowDate() {
        return getIntent().getBooleanExtra("showDate", !isCustomMode());
    }

    private boolean shouldShowLocation() {
        return getIntent().getBooleanExtra("showLocation", !isCustomMode());
    }

    private boolean hasInitialText() {
        return !TextUtils.isEmpty(getInitialText());
    }

    private boolean hasInputText() {
        return mInput.getText().toString().trim().length() > 0;
    }

    private boolean hasNoInputText() {
        return mInput.getText().toString().trim().length() == 0;
    }

    private boolean canMoveSticker() {
        return getIntent().getBooleanExtra("canMove", true);
    }

    private String getDisplayName() {
        // Product decides between the given name alone and the name_account string built from the
        // given name and the user name.
        return Product.showsGivenNameOnly() ? Prefers.getGivenName() : ResUtil.getString(R.string.name_account, Prefers.getGivenName(), Prefers.getUserName());
    }

    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onFileReady(File file) {
                // Closes the loading dialog opened in onNext, then reports RESULT_OK and finishes.
                LoadingDialog.getInstance().dismiss();
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    private ImageCallback createImageCallback() {
        // A new instance is made per call. It holds no state of its own and reads the extras and
        // Prefers when each event arrives.
        return new ImageCallback() {
            @Override
            public void onFailure() {
                // On failure, requestLocation is called only when location display is allowed and
                // the camera extra is set.
                if(shouldShowLocation() && isCameraExtra()) {
                    requestLocation();
                }
            }

            @Override
            public void onTimestamp(String timestamp) {
                mTimestamp.setText(timestamp);
                // The text is set either way, but the switch appears only when showDate allows it.
                mSwitcherTimestamp.setVisibility(shouldShowDate() ? View.VISIBLE : View.GONE);

                // The saved toggle defaults to on, so a first run shows the timestamp and writes
                // HD off.
                if(shouldShowDate() && Prefers.getBoolean("camera_edit_timestamp", true)) {
                    activateTimestamp();
                }
            }

            @Override
            public void onLocation(String location) {
                mLocation.setText(location);
                mSwitcherLocation.setVisibility(shouldShowLocation()  ? View.VISIBLE : View.GONE);

                // Same rule as the timestamp: the location is shown when allowed and not switched
                // off before, which also writes HD off.
                if(shouldShowLocation() && Prefers.getBoolean("camera_edit_location", true)) {
                    activateLocation();
                }
            }
        };
    }

    @OnClick(R.id.switcher_hd)
    public void onHD() {
        if(isHdEnabled()) {
            deactivateHd();
        } else {
            // Enabling HD clears every overlay, and removeAllStickers() is called as well. Disabling HD restores
            // nothing.
            activateHd();
            deactivateInfo();
            deactivateLocation();
            deactivateTimestamp();
            mStickerView.removeAllStickers();
        }
    }

    @OnClick(R.id.switcher_info)
    public void onInfo() {
        if(isInfoVisible()) {
            deactivateInfo();
        } else {
            activateInfo();
        }
    }

    @OnClick(R.id.switcher_input)
    public void onInput() {
        // Leaving input mode this way discards the typed text without making a sticker, unlike
        // onNext.
        if(isInputVisible()) {
            resetInput();
            Utils.hideKeyboard(mInput);
            Utils.hideSystemUi(this);
        } else {
            activateInput();
        }
    }

    @OnClick(R.id.switcher_location)
    public void onLocation() {
        if(isLocationVisible()) {
            deactivateLocation();
        } else {
            activateLocation();
        }
    }

    @OnClick(R.id.next)
    public void onNext() {
        if(isInputVisible()) {
            // In input mode the button commits the text as a sticker, then leaves input mode.
            addTextSticker();
            resetInput();
            Utils.hideKeyboard(mInput);
            Utils.hideSystemUi(this);
        } else {
            // Outside input mode the button either saves the composed picture or finishes at once.
            if(hasEdits()) {
                animateEditLayoutOut();
                // Selection is cleared and the sticker view is locked so it stays fixed while
                // ImageSaveTask works from mImage and mStickerView.
                mStickerView.clearSelection();
                mStickerView.setLocked(true);

                // The dialog is not cancelable, so the screen waits until the save callback
                // dismisses it.
                new LoadingDialog.Builder(this).setCancelable(false).setShowProgress(true).show();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                new ImageSaveTask(mImage, mStickerView, createSaveCallback()).executeOnExecutor(executor, getImagePath());
                // Same executor pattern as CameraCompress.start: one thread per save, released
                // once the task ends.
                executor.shutdown();
            } else {
                // With nothing to add to the picture, it returns RESULT_OK and leaves the photo
                // untouched at its path.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick(R.id.switcher_timestamp)
    public void onTimestamp() {
        if(isTimestampVisible()) {
            deactivateTimestamp();
        } else {
            activateTimestamp();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hides the system bars again each time the window regains focus, as setupInfo and the
            // input handlers also do.
            Utils.hideSystemUi(this);
        }
    }
}
