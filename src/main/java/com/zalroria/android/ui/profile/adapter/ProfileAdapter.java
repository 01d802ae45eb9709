/*
 * Shows a person's profile entries in a RecyclerView, one row per entry with its label and value.
 * The constructor fixes whether the viewer is that person, and setProfiles filters the incoming
 * list by that flag. Entries hidden from others therefore appear only to the owner. Each row binds
 * its label as HTML and colours the value by whether the owner may edit it. Taps are forwarded to
 * the listener with the tapped entry.
 */
package com.zalroria.android.ui.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.profile.model.Profile;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    /**
     * Holds only the entries that passed the visibility filter, so row positions index into this
     * list and not into the list passed to setProfiles.
     */
    private List profiles = new ArrayList<>();

    private boolean isOwner;

    private OnItemClickListener onItemClickListener;

    /**
     * 設定個人資訊清單
     *
     * @param _profiles 個人資訊清單
     */
    public void setProfiles(List _profiles) {
        profiles.clear();
        // The raw list is treated as Profile elements. For example, an entry with display off is
        // kept only when isOwner is true.
        for (Profile p : (List<Profile>) _profiles) {
            if (p.isVisible(isOwner)) profiles.add(p);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener _onItemClickListener) {
        this.onItemClickListener = _onItemClickListener;
    }

    public ProfileAdapter(ContactPerson person) {
        // isOwner is read once here, so filtering in setProfiles and the value colour in
        // onBindViewHolder depend on the person passed at construction.
        this.isOwner = person.isSelf();
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Profile profile = (Profile) profiles.get(position);
        holder.name.setText(Utils.fromHtml(profile.getShowName()));
        holder.value.setTextColor(profile.getColor(isOwner));
        holder.value.setText(profile.getDisplayValue());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.value)
        TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tapped row back to the filtered list. The listener is
            // called directly, so it is expected to be set before rows are tapped.
            onItemClickListener.onItemClick((Profile) profiles.get(getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Profile profile);
    }
}
