package com.zalroria.android.utils;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the gallery (the system's content picker for images, several at once) and
 * hands at most the requested number of them to the callback. Create it while the activity or
 * fragment is being created, as the result launcher must be registered before it starts.
 */
public class PhotoPick {

    public interface Callback {
        void onPicked(List<Uri> uris);
    }

    private final ActivityResultLauncher<String> launcher;
    private int maxCount;

    public PhotoPick(ComponentActivity activity, Callback callback) {
        launcher = activity.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                uris -> deliver(uris, callback));
    }

    public PhotoPick(Fragment fragment, Callback callback) {
        launcher = fragment.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                uris -> deliver(uris, callback));
    }

    /**
     * Opens the gallery; of the photos chosen, the first maxCount reach the callback.
     */
    public void launchPicker(int maxCount) {
        this.maxCount = maxCount;
        launcher.launch("image/*");
    }

    private void deliver(List<Uri> uris, Callback callback) {
        // Cancelling the picker gives an empty list, which is not handed on.
        if (uris == null || uris.isEmpty()) {
            return;
        }
        callback.onPicked(new ArrayList<>(uris.subList(0, Math.min(uris.size(), maxCount))));
    }
}
