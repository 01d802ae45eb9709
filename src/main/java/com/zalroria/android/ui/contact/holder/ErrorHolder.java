/*
 * Renders a tree node as an error row with one label. createNodeView inflates the error layout,
 * binds the name view through ButterKnife and sets it to the contact's display name, which is
 * empty rather than null when the JSON has none.
 */
package com.zalroria.android.ui.contact.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.unnamed.b.atv.model.TreeNode;

public class ErrorHolder extends TreeNode.BaseNodeViewHolder<ContactPerson> {
    private LayoutInflater inflater;
    private ViewGroup parent;
    @BindView(R.id.name)
    TextView name;

    @Override
    public View createNodeView(TreeNode node, ContactPerson personItem) {
        // Passing false returns the view without attaching it, so parent only supplies layout
        // parameters.
        View v = inflater.inflate(R.layout.adapter_contact_error, parent, false);
        ButterKnife.bind(this, v);
        name.setText(personItem.getDisplayName());
        return v;
    }

    public ErrorHolder(Activity context, ViewGroup parent) {
        super(context);
        inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.parent = parent;
    }
}
