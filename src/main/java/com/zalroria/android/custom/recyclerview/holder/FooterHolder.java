package com.zalroria.android.custom.recyclerview.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;

/**
 * The last row of a list while its next page loads: a spinner; it binds nothing.
 */
public class FooterHolder extends RecyclerView.ViewHolder {

    public FooterHolder(View itemView) {
        super(itemView);
    }

    public static FooterHolder create(ViewGroup parent) {
        return new FooterHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_common_footer, parent, false));
    }
}
