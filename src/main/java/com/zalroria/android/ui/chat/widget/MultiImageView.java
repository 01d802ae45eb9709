/*
 * Shows a list of attachment thumbnails inside a container, using a layout chosen by how many
 * images there are. Lists of one to four images fill fixed image views. Five or more put the first
 * image in a fixed view and the rest in a horizontal RecyclerView. Taps on either kind open
 * AttachUtil's image list at the matching index in the full list. Use it as create, then
 * setImages, then bind, because bind reads the list.
 */
package com.zalroria.android.ui.chat.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.chat.adapter.ChatNotesImageAdapter;
import com.zalroria.android.utils.ImageUtil;

import java.util.List;

public class MultiImageView implements
        View.OnClickListener,
        ChatNotesImageAdapter.OnItemClickListener {

    private View rootView;
    private Activity activity;
    /**
     * A raw list whose elements are cast to AttachFile when loaded; it must be set before bind is
     * called.
     */
    private List images;

    /**
     * Picks the layout by count: 3 images use view_chat_notes_image_3, and 7 use
     * view_chat_notes_image_5. An empty list never gets here, because bind returns first.
     */
    private void inflateLayout(ViewGroup container) {
        switch (images.size()) {
            case 1:
                rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.view_chat_notes_image_1, container, false);
                break;

            case 2:
                rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.view_chat_notes_image_2, container, false);
                break;

            case 3:
                rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.view_chat_notes_image_3, container, false);
                break;

            case 4:
                rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.view_chat_notes_image_4, container, false);
                break;

            default:
                rootView = LayoutInflater.from(activity)
                        .inflate(R.layout.view_chat_notes_image_5, container, false);
                break;
        }
    }

    private void setupRecyclerView() {
        RecyclerView mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        // The sublist skips index 0, which image1 already shows; with 6 images the adapter holds
        // indices 1 to 5.
        ChatNotesImageAdapter adapter = new ChatNotesImageAdapter(images.subList(1, images.size()));
        // Item clicks come back to onItemClick, which shifts the position by one.
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void bindImages(ViewGroup container) {
        ImageView image1View = rootView.findViewById(R.id.image1);
        ImageView image2View = rootView.findViewById(R.id.image2);
        ImageView image3View = rootView.findViewById(R.id.image3);
        ImageView image4View = rootView.findViewById(R.id.image4);

        // The layouts may lack some of these ids, so a listener is set only on the views that are
        // found.
        if (image1View != null)
            image1View.setOnClickListener(this);

        if (image2View != null)
            image2View.setOnClickListener(this);

        if (image3View != null)
            image3View.setOnClickListener(this);

        if (image4View != null)
            image4View.setOnClickListener(this);

        // Always loaded, because bind only reaches here with at least one image.
        ImageUtil.loadImageNoPlaceholder(image1View, ((AttachFile)images.get(0)).getThumbnailUrl());

        // image2 loads for sizes 2 to 4, image3 for 3 to 4, and image4 only for 4. A list of 3
        // fills image1 to image3; at 5 or more, only image1 uses a fixed view.
        if (images.size() > 1 && images.size() < 5)
            ImageUtil.loadImageNoPlaceholder(image2View, ((AttachFile)images.get(1)).getThumbnailUrl());

        if (images.size() > 2 && images.size() < 5)
            ImageUtil.loadImageNoPlaceholder(image3View, ((AttachFile)images.get(2)).getThumbnailUrl());

        if (images.size() == 4)
            ImageUtil.loadImageNoPlaceholder(image4View, ((AttachFile)images.get(3)).getThumbnailUrl());

        if (images.size() >= 5) {
            setupRecyclerView();
        }

        // Clearing the container first means a repeated bind replaces the earlier layout instead
        // of stacking another one beside it.
        container.removeAllViews();
        container.addView(rootView);
    }

    private MultiImageView(Activity activity) {
        this.activity = activity;
    }

    public static MultiImageView create(Activity activity) {
        return new MultiImageView(activity);
    }

    public void bind(ViewGroup container) {
        // The container is hidden outright when there is nothing to show.
        container.setVisibility(this.images.isEmpty() ? View.GONE : View.VISIBLE);

        if (this.images.isEmpty())
            return;

        inflateLayout(container);
        bindImages(container);
    }

    @Override
    public void onItemClick(int position) {
        // The adapter starts at list index 1, so adapter position 0 opens image index 1.
        AttachUtil.openImageList(this.images, position + 1);
    }

    @Override
    public void onClick(View view) {
        // Each fixed view opens the list at its own slot, image1 at 0 through image4 at 3.
        switch (view.getId()) {
            case R.id.image1:
                AttachUtil.openImageList(this.images, 0);
                break;

            case R.id.image2:
                AttachUtil.openImageList(this.images, 1);
                break;

            case R.id.image3:
                AttachUtil.openImageList(this.images, 2);
                break;

            case R.id.image4:
                AttachUtil.openImageList(this.images, 3);
                break;

            default:
                break;
        }
    }

    /**
     * Returns this so it can chain as create(activity).setImages(list).bind(container).
     */
    public MultiImageView setImages(List images) {
        this.images = images;

        return this;
    }
}
