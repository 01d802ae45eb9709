package com.zalroria.android.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.utils.Utils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends SignedInTest {

    @Test
    public void myProfileShowsMyDataAndTakesACroppedPhotoAsMyAvatar() throws Exception {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                tapSetting(home, "setting_personal_profile")).setup().get();
        waitUntil(() -> texts(profile.getWindow().getDecorView()).contains("alice@cmu.example"));

        List<String> seen = texts(profile.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Alice Chen", "04-2205-1001")));
        assertEquals(List.of("uid=alice,ou=staff,dc=cmu"), backend.requests("profileMain").get(0).params.get("entryDn"));

        // The avatar, Take a photo (the camera allowed); the camera app writes a 320x240 picture to the output it was given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getCameraPermissions());
        profile.findViewById(R.id.head).performClick();
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Take a photo") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Take a photo");
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(profile.getExternalCacheDir(), output.getLastPathSegment()))) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        // uCrop shows the photo in its square frame; the user taps its crop action.
        Intent cropping = shadowOf(profile).getNextStartedActivityForResult().intent;
        UCropActivity crop = launch(UCropActivity.class, cropping);
        UCropView view = crop.findViewById(com.yalantis.ucrop.R.id.ucrop);
        waitUntil(() -> view.getCropImageView().getDrawable() != null);
        shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitUntil(crop::isFinishing);
        shadowOf(profile).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitUntil(() -> !backend.requests("profilePhotoUpload").isEmpty());
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(
                backend.requests("profilePhotoUpload").get(0).files.values().iterator().next()));
        assertEquals(List.of(240, 240), List.of(avatar.getWidth(), avatar.getHeight()));
    }
}
