/*
 * Wires ContactContentActivity's annotated fields and click handlers to views in the inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. Four of the views also get a debouncing click listener that forwards to the matching
 * on-method. Those four views and the target are kept in fields.
 */
package com.zalroria.android.ui.contact;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ContactContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so the binding keeps a reference to the activity it populated.
     */
    private ContactContentActivity target;

    private View profileView;
    private View phoneView;
    private View chatView;
    private View mailView;

    @UiThread
    public ContactContentActivity_ViewBinding(ContactContentActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: if the id is absent or the view has the wrong type, Butter
        // Knife raises an error whose message includes the quoted field description.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mHead = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.head, "field 'mHead'", ImageView.class);
        target.mStar = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.star, "field 'mStar'", CheckBox.class);
        target.mName = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'mName'", TextView.class);
        target.mDept = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.dept, "field 'mDept'", TextView.class);
        // For clickable views the lookup and cast are split, so the same View can both fill the
        // field and receive the listener.
        View view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.profile,
                "field 'mProfile' and method 'onProfile'");
        target.mProfile = Utils.castView(view, com.zalroria.android.cmu.R.id.profile, "field 'mProfile'", TextView.class);
        profileView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfile();
            }
        });
        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.phone, "field 'mPhone' and method 'onPhone'");
        target.mPhone = Utils.castView(view, com.zalroria.android.cmu.R.id.phone, "field 'mPhone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhone();
            }
        });
        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.chat, "field 'mChat' and method 'onChat'");
        target.mChat = Utils.castView(view, com.zalroria.android.cmu.R.id.chat, "field 'mChat'", TextView.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChat();
            }
        });
        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.mail, "field 'mMail' and method 'onMail'");
        target.mMail = Utils.castView(view, com.zalroria.android.cmu.R.id.mail, "field 'mMail'", TextView.class);
        mailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMail();
            }
        });
    }
}
