/*
 * Shows one row per ContactPerson with a food radio group and a video radio group, and remembers
 * each row's checked radio id in two arrays indexed by position. setItems refills the list and
 * resets both arrays to the first option, the row listeners write every change back, and binding
 * reads the arrays so recycled rows show the stored choice. foodValues and videoValues then turn
 * the stored ids into option numbers.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainingOtherAdapter extends RecyclerView.Adapter<TrainingOtherAdapter.ViewHolder> {
    private final List items = new ArrayList();
    private final boolean videoEnabled;
    private final boolean foodEnabled;
    /**
     * Holds one checked id per position and is null until the first setItems.
     */
    private int[] foodChecked;
    private int[] videoChecked;

    /**
     * Sizes both arrays from items, so it must run after items is refilled.
     */
    private void resetSelections() {
        foodChecked = new int[items.size()];
        videoChecked = new int[items.size()];
        Arrays.fill(foodChecked, R.id.food_1);
        Arrays.fill(videoChecked, R.id.video_1);
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        resetSelections();
    }

    /**
     * Maps in place, food_1 to 1, food_2 to 2 and anything else to 3, and returns the same array;
     * for example {food_2, food_1} becomes {2, 1}, and the array then holds numbers, not ids.
     */
    public int[] foodValues() {
        for (int i = 0; i < foodChecked.length; i++) {
            int checked = foodChecked[i];
            foodChecked[i] = checked == R.id.food_1 ? 1 : checked == R.id.food_2 ? 2 : 3;
        }

        return foodChecked;
    }

    /**
     * Uses the same in-place mapping: video_1 becomes 1 and anything else becomes 2.
     */
    public int[] videoValues() {
        for (int i = 0; i < videoChecked.length; i++) {
            int checked = videoChecked[i];
            videoChecked[i] = checked == R.id.video_1 ? 1 : 2;
        }

        return videoChecked;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactPerson contactPerson = (ContactPerson) items.get(position);
        holder.name.setText(contactPerson.getDisplayName());
        // Food is checked before video, so when the stored video id is video_2 the video
        // listener's switch to food_3 runs last and stays.
        holder.food.check(foodChecked[position]);
        holder.video.check(videoChecked[position]);
        // INVISIBLE, not GONE, keeps the hidden group's space, so every row keeps one height.
        holder.food.setVisibility(foodEnabled ? View.VISIBLE : View.INVISIBLE);
        holder.video.setVisibility(videoEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_training_other, parent, false));
    }

    public TrainingOtherAdapter(boolean videoEnabled, boolean foodEnabled) {
        this.videoEnabled = videoEnabled;
        this.foodEnabled = foodEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.food)
        RadioGroup food;
        @BindView(R.id.video)
        RadioGroup video;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            food.setOnCheckedChangeListener((group, checkedId) -> {
                onFoodChecked(group, checkedId);
            });

            video.setOnCheckedChangeListener((group, checkedId) -> {
                onVideoChecked(group, checkedId);
            });
        }

        private void onFoodChecked(RadioGroup group, int checkedId) {
            foodChecked[getLayoutPosition()] = checkedId;
        }

        private void onVideoChecked(RadioGroup group, int checkedId) {
            // 选择 video_2 时不让选择餐点,并改选 food_3
            for (int i = 0; i < food.getChildCount(); i++) {
                food.getChildAt(i).setEnabled(checkedId != R.id.video_2);
            }
            if (checkedId == R.id.video_2) {
                food.check(R.id.food_3);
            }

            videoChecked[getLayoutPosition()] = checkedId;
        }
    }
}
