package com.zalroria.android.custom.recyclerview.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;

/**
 * A thin line between the sections of a list; it binds nothing.
 */
public class DividerHolder extends RecyclerView.ViewHolder {

    public DividerHolder(View itemView) {
        super(itemView);
    }

    public static DividerHolder create(ViewGroup parent) {
        return new DividerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_common_divider, parent, false));
    }
}
