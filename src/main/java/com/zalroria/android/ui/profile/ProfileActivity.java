/*
 * Shows a contact's profile: avatar, a background chosen from the name, and a list of fields
 * loaded from profileMain.do. The person travels as a string extra written by startWithPerson and
 * parsed back in initData. For the user's own profile, tapping an editable field opens a validated
 * input dialog that saves through profileModify.do, and tapping the avatar runs pick, crop and
 * upload. For anyone else, tapping a field contacts that person. initListeners uses the adapter
 * that setupRecycler creates during initData.
 */
package com.zalroria.android.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.yalantis.ucrop.UCrop;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.home.HomeUtil;
import com.zalroria.android.ui.profile.adapter.ProfileAdapter;
import com.zalroria.android.ui.profile.model.Profile;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.List;
import java.util.regex.Pattern;

public class ProfileActivity extends BaseActivity implements ProfileAdapter.OnItemClickListener {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * This is set once in initData. isSelf() decides between editing and contacting throughout the
     * screen.
     */
    private ContactPerson person;
    private ProfileAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ResUtil.setTranslucentStatusBar(this);
        getToolbar().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
        setTitle("");
    }

    @Override
    protected void initListeners() {
        // The adapter is created in setupRecycler, called from initData, so it must already exist
        // when this runs.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads the "person" extra that startWithPerson writes with toString(), so fromJson must
        // accept that exact format.
        person = ContactPerson.fromJson(getPersonExtra());
        // The adapter is created before loadMain so that the response callback has a list to fill.
        setupRecycler();
        bindViews();
        loadMain();
    }

    public static void start(Activity activity) {
        startWithPerson(activity, ContactPerson.createFromPrefs());
    }

    public static void startWithPerson(Activity activity, ContactPerson person) {
        Intent starter = new Intent(activity, ProfileActivity.class);
        starter.putExtra("person", person.toString());
        // Request code 9002 is returned to the caller's onActivityResult when this screen
        // finishes.
        activity.startActivityForResult(starter, 9002);
    }

    @Override
    public void onItemClick(Profile profile) {
        // On the user's own profile, fields without isEipModify() are ignored. On other profiles
        // every tap goes to contact().
        if (person.isSelf()) {
            if (profile.isEipModify()) {
                showEditDialog(profile);
            }
        } else {
            profile.contact(person);
        }
    }

    @OnClick(R.id.head)
    public void onHead() {
        // Only the user's own avatar can be changed.
        if (!person.isSelf()) {
            return;
        }
        FileUtil.showPhotoPicker(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Any exception from a crop or upload step becomes an error
        // toast instead of a crash.
        if (resultCode != Activity.RESULT_OK)
            return;
        try {
            handleImageResult(requestCode, data);
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    // Request codes of the photo picker and of the crop screen
    private void handleImageResult(int requestCode, Intent data) {
        // Each result starts the next step: 9000 and 9004 lead to cropping, and REQUEST_CROP
        // uploads the cropped image into mHead.
        switch (requestCode) {
            case 9000:
                ImageUtil.cropCurrentImage(this);
                break;
            case 9004:
                // The 9004 result carries the picked image's Uri in data, while 9000 crops with
                // cropCurrentImage, which reads nothing from the intent.
                ImageUtil.cropImage(this, data.getData());
                break;
            case UCrop.REQUEST_CROP:
                // The cropped image is uploaded with mHead as the view that shows the new avatar.
                HomeUtil.uploadPhoto(this, mHead);
                break;
            default:
                break;
        }
    }

    private void loadMain() {
        CloudInstruction instruction = new CloudInstruction();
        // The profile is requested by the person's id under the "entryDn" parameter.
        instruction.addParam("entryDn", person.getId());
        instruction.setCallback(createMainCallback());
        Cloud.getInstance()
                .request("profileMain.do", instruction);
    }

    private AsyncTaskRunnerCallback createMainCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String msg) {
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The whole parsed list replaces the adapter's contents.
                List<Profile> profiles = Profile.parseProfiles(result);
                ProfileActivity.getAdapter(ProfileActivity.this)
                        .setProfiles(profiles);
            }
        };
    }

    private static ProfileAdapter getAdapter(ProfileActivity activity) {
        return activity.adapter;
    }

    private void bindViews() {
        ImageUtil.loadAvatar(mHead, person.getLdapPhoto());
        // The background depends only on the display name, so the same person always gets the same
        // image.
        mImage.setImageResource(ProfileUtil.getProfileBg(person));
        mIcon.setVisibility(getIconVisibility());
    }

    private void saveProfile(Profile profile) {
        CloudInstruction instruction = new CloudInstruction();
        // The parameter name is the field's realName, and its value is the new text passed through
        // Utils.encryptUrl.
        instruction.addParam(profile.getRealName(), Utils.encryptUrl(profile.getLdapValue()));
        instruction.setCallback(createModifyCallback(profile));
        Cloud.getInstance()
                .request("profileModify.do", instruction);
    }

    private AsyncTaskRunnerCallback createModifyCallback(Profile profile) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String msg) {
                Utils.showDialog(msg);
            }

            // onResponse handles the server's reply and passes its error message on. The list is
            // then refreshed, and it already holds the new value set before the request.
            @Override
            public void onResponse(Response response) {
                ProfileActivity.applyModifyResult(ProfileActivity.this, profile, response.getErrorMessage());
                ProfileActivity.getAdapter(ProfileActivity.this)
                        .notifyDataSetChanged();
            }
        };
    }

    private static void applyModifyResult(ProfileActivity activity, Profile profile, String errorMsg) {
        activity.handleModifyResult(profile, errorMsg);
    }

    private int getIconVisibility() {
        // The icon appears only on the user's own profile.
        return person.isSelf() ? View.VISIBLE : View.GONE;
    }

    private String getPersonExtra() {
        return getIntent().getStringExtra("person");
    }

    private void setupRecycler() {
        adapter = new ProfileAdapter(person);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void showEditDialog(Profile profile) {
        // The dialog opens prefilled with the current value and limits input length to the
        // profile's min and max. Confirming the input runs validation.
        new MaterialDialog.Builder(this)
                .title(Utils.fromHtml(profile.getShowName()))
                .negativeText(R.string.dialog_negative)
                .inputType(profile.getInputType())
                .inputRange(profile.getMinInputLength(), profile.getMaxInputLength())
                .input(null, profile.getLdapValue(),
                        (dialog, input) -> {
                            onInputConfirmed(profile, dialog, input);
                        })
                .show();
    }

    private void onInputConfirmed(Profile profile, MaterialDialog dialog, CharSequence input) {
        validateInput(profile, dialog, input);
    }

    private void validateInput(Profile profile, MaterialDialog dialog, CharSequence input) {
        // Empty input passes every check, so confirming an empty field saves an empty value.
        if (profile.isMail() && input.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(input)
                .matches()) {
            dialog.getInputEditText()
                    .setText("");
            Utils.showToast(R.string.error_profile_mail);
            return;
        }
        // Because && binds tighter than ||, the mobile check applies when isEipAvailable() is
        // true, or when contact formats are checked and the field is "mobile". For example,
        // "0912345678" matches (09 then eight digits), and so does "090912345678", because the
        // group can repeat.
        if (profile.isEipAvailable() && input.length() > 0 && !Pattern.compile("(09)+[\\d]{8}")
                .matcher(input)
                .matches() || Product.checksContactFormats() && profile.getRealName().equals("mobile") && input.length() > 0 && !Pattern.compile("(09)+[\\d]{8}")
                .matcher(input)
                .matches()) {
            // A rejected entry clears the text and returns without saving.
            dialog.getInputEditText()
                    .setText("");
            Utils.showToast(R.string.error_profile_mobile);
            return;
        }
        // Telephone numbers may have 1 to 20 characters made of digits, parentheses and hyphens.
        // For example, "(02)1234-5678" passes.
        if (Product.checksContactFormats() && profile.getRealName().equals("telephoneNumber") && input.length() > 0 && !Pattern.compile("^[0-9()\\-]{1,20}$")
                .matcher(input)
                .matches()
                ) {
            dialog.getInputEditText()
                    .setText("");
            Utils.showToast("只能輸入數字、()、-");
            return;
        }
        // The new value is stored on the profile before the request, so the list shows it whatever
        // the server replies.
        profile.setLdapValue(input.toString());
        dialog.dismiss();
        saveProfile(profile);
    }

    private void handleModifyResult(Profile profile, String errorMsg) {
        if (Product.requiresMailVerification() && profile.getRealName()
                .equals("svmail2")) {
            profile.setLdapValue(profile.getLdapValue()
                    .isEmpty() ? "" : profile.getLdapValue()
                    .concat("(待驗證中)"));
            Utils.showDialog(profile.getLdapValue()
                    .isEmpty() ? "" : errorMsg);
            return;
        }
        Utils.showToast(errorMsg);
    }

}
