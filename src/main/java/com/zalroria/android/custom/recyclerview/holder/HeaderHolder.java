package com.zalroria.android.custom.recyclerview.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;

/**
 * A section title row of a list. It cannot be swiped.
 */
public class HeaderHolder extends RecyclerView.ViewHolder {
    private final TextView text;

    public HeaderHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
    }

    public static HeaderHolder create(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_common_header, parent, false));
    }

    public void setText(CharSequence title) {
        text.setText(title);
    }
}
