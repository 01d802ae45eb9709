/*
 * Shows one contact's detail page. The person arrives as a JSON string in the "person" extra and
 * is parsed in initViews. It then drives the header text and images, which action rows are
 * visible, and a server check of whether the contact is a friend. The star checkbox mirrors that
 * friend state, and toggling it sends an add or delete request. Click handlers on the profile,
 * phone, chat and mail rows pass the person to helper classes.
 */
package com.zalroria.android.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.ui.profile.ProfileActivity;
import com.zalroria.android.ui.profile.ProfileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;

public class ContactContentActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener {
    @BindView(androidx.biometric.R.id.image)
    ImageView mImage;

    @BindView(R.id.head)
    ImageView mHead;

    @BindView(R.id.star)
    CheckBox mStar;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.dept)
    TextView mDept;

    @BindView(R.id.profile)
    TextView mProfile;

    @BindView(R.id.phone)
    TextView mPhone;

    @BindView(R.id.chat)
    TextView mChat;

    @BindView(R.id.mail)
    TextView mMail;

    private ContactPerson person;

    /**
     * The listener is attached only after the check answers, so the programmatic setChecked below
     * does not fire onCheckedChanged and send an add or delete. On a failure response the star
     * keeps its state but becomes live.
     */
    private AsyncTaskRunnerCallback createFriendCheckCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String response) {
                boolean exist = Json.getBoolean(response, "exist");
                mStar.setChecked(exist);
                mStar.setOnCheckedChangeListener(ContactContentActivity.this);
            }

            @Override
            public void onFailureResponse(Response response) {
                mStar.setOnCheckedChangeListener(ContactContentActivity.this);
            }
        };
    }

    /**
     * Chat shows only when the contact is a person, isNotSelf holds and Prefers reports IM
     * enabled; any false gives GONE.
     */
    private int getChatVisibility() {
        return person.isNotSelf() && person.isPerson() && Prefers.isImEnabled() ?
                View.VISIBLE : View.GONE;
    }

    private int getDeptVisibility() {
        // An empty title hides the department line; getTitle must not return null here.
        return person.getTitle().isEmpty() ? View.GONE : View.VISIBLE;
    }

    private int getMailVisibility() {
        return person.hasEmail() ? View.VISIBLE : View.GONE;
    }

    private String getPersonExtra() {
        return getIntent().getStringExtra("person");
    }

    private int getProfileVisibility() {
        return person.isPerson() ? View.VISIBLE : View.GONE;
    }

    private int getStarVisibility() {
        return person.isPerson() && person.isNotSelf() ? View.VISIBLE : View.GONE;
    }

    /**
     * The person is passed as its toString output and rebuilt with ContactPerson.fromJson in
     * initViews, so the two must agree on format.
     */
    public static void start(Activity context, ContactPerson person) {
        Intent i = new Intent(context, ContactContentActivity.class);
        i.putExtra("person", person.toString());
        context.startActivity(i);
    }

    private int getPhoneVisibility() {
        return person.hasContactInfo() ? View.VISIBLE : View.GONE;
    }

    private void populateViews() {
        ImageUtil.loadAvatar(mHead, person.getLdapPhoto());
        mImage.setImageResource(ProfileUtil.getProfileBg(person));
        mName.setText(person.getDisplayName());
        mDept.setText(person.getTitle());
    }

    private void applyVisibility() {
        mProfile.setVisibility(getProfileVisibility());
        mPhone.setVisibility(getPhoneVisibility());
        mChat.setVisibility(getChatVisibility());
        mMail.setVisibility(getMailVisibility());
        mDept.setVisibility(getDeptVisibility());
        mStar.setVisibility(getStarVisibility());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ResUtil.setTranslucentStatusBar(this);
        // Pads the toolbar by the status bar height so that, with the bar made translucent, its
        // content sits below the bar instead of under it.
        getToolbar().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
        setTitle("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_content;
    }

    @Override
    protected void initViews() {
        // person must be set first, because populateViews, applyVisibility and checkFriendStatus
        // all read it.
        person = ContactPerson.fromJson(getPersonExtra());
        populateViews();
        applyVisibility();
        checkFriendStatus();
    }

    /**
     * Asks friendChk.do whether the contact's cn is a friend, with a timeout of 3000 set on the
     * instruction; the answer arrives in the callback from createFriendCheckCallback.
     */
    private void checkFriendStatus() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("friendUid", person.getCn());
        instruction.setTimeout(3000);
        instruction.setCallback(createFriendCheckCallback());
        Cloud.getInstance().request("friendChk.do", instruction);
    }

    @OnClick(R.id.chat)
    public void onChat() {
        ChatUtil.openChatWithContact(person);
    }

    /**
     * Fires only after the friend check has answered. A checked star sends friendAdd.do and an
     * unchecked one friendDel.do, both keyed by the person's id rather than the cn used for the
     * check.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("friendDn", person.getId());
        Cloud.getInstance().request(isChecked ? "friendAdd.do" : "friendDel.do", instruction);
    }

    @OnClick(R.id.mail)
    public void onMail() {
        MailUtil.composeMailToContact(person);
    }

    @OnClick(R.id.phone)
    public void onPhone() {
        IntentUtil.chooseContactAction(getActivity(), person, person.getContactInfo());
    }

    @OnClick(R.id.profile)
    public void onProfile() {
        ProfileActivity.startWithPerson(this, person);
    }
}
