/*
 * Screen for creating a new discussion topic inside a space: the user picks and crops a cover
 * image, enters a name and a description, and chooses moderators through TopicMasterActivity.
 * Results from the picker, the cropper and the moderator screen all come back through
 * onActivityResult, which ignores non-OK results and passes the rest to handleResult. onSave
 * checks the inputs in order and, when all of them pass, submitTopic posts a multipart request to
 * forumWebMdyApp.do. A successful response returns RESULT_OK to the caller and closes the screen.
 * The cropped image is read from the ImageFile singleton rather than from a field of this
 * activity.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.topic.model.TopicMaster;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

public class TopicCreateActivity extends BaseActivity {
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.desc)
    EditText mDesc;
    @BindView(R.id.master)
    TextView mMaster;

    /**
     * Selected moderators as TopicMaster objects; created empty in initData and refilled in full
     * whenever the moderator screen returns.
     */
    private List masters;

    /**
     * Adds three parameters per moderator under repeated keys, so two moderators give two
     * masterDn, two masterUid and two masterName values in list order.
     */
    private void addMasters(CloudInstruction instruction) {
        for (Object item: this.masters) {
            TopicMaster master = (TopicMaster) item;
            instruction.addParam("masterDn", master.getDn());
            instruction.addParam("masterUid", master.getCn());
            instruction.addParam("masterName", master.getGivenName());
        }
    }

    /**
     * The caller receives request code 1000 in its own onActivityResult when this screen finishes.
     */
    public static void start(Activity activity, String spaceId) {
        final Intent intent = new Intent(activity, TopicCreateActivity.class);
        intent.putExtra("spaceId", spaceId);
        activity.startActivityForResult(intent, 1000);
    }

    private AsyncTaskRunnerCallback createUploadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showToast(message);
            }

            @Override
            public void onResponse(Response response) {
                TopicCreateActivity.this.setResult(Activity.RESULT_OK);
                TopicCreateActivity.this.finish();
            }
        };
    }

    private String getSpaceId() {
        return getIntent().getStringExtra("spaceId");
    }

    /**
     * Dispatches on request code. UCrop.REQUEST_CROP shows the cropped file from ImageFile. 1001
     * is the moderator screen started by TopicMasterActivity.start. 9000 crops the current image,
     * and 9004 crops the Uri in data. Any other code is ignored.
     */
    private void handleResult(int requestCode, Intent data) {
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                ImageUtil.loadImage(mHead, ImageFile.getInstance().getFile());
                break;
            case 1001:
                // Clearing and refilling the same list keeps the count on the label equal to what
                // submitTopic will send.
                this.masters.clear();
                this.masters.addAll(TopicMaster.parseList(data.getStringExtra("master")));
                mMaster.setText(ResUtil.getString(R.string.topic_setting_master, this.masters.size()));
                break;
            case 9000:
                ImageUtil.cropCurrentImage(this);
                break;
            case 9004:
                ImageUtil.cropImage(this, data.getData());
                break;
        }
    }

    private void submitTopic() {
        final CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("spaceId", getSpaceId());
        instruction.addParam("fwName", mName.getText().toString());
        instruction.addParam("fwIntroduction", mDesc.getText().toString());
        // The image comes from the shared ImageFile holder; onSave has already rejected a null
        // file before this runs.
        instruction.addExistingFile("file", ImageFile.getInstance().getFile());

        addMasters(instruction);

        instruction.configureWithCancel(this);
        instruction.setCancelable(false);
        // Multipart is set because an image file is sent along with the text parameters.
        instruction.setMultipart(true);
        instruction.setCallback(createUploadCallback());

        Cloud.getInstance().request("forumWebMdyApp.do", instruction);
    }

    // ===============================================================================================
    // Override
    // ===============================================================================================
    @Override
    protected void initTitle() {
        super.initTitle();
        ResUtil.setTranslucentStatusBar(this);
        this.getToolbar().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_create;
    }

    @Override
    protected void initData() {
        this.masters = new ArrayList<>();
        mMaster.setText(ResUtil.getString(R.string.topic_setting_master, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancelled picker, leaves the current image and moderators as
        // they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A failure while reading the result, such as a missing extra or moderator JSON that
        // cannot be parsed, becomes a generic error toast instead of a crash.
        try {
            handleResult(requestCode, data);
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @OnClick(R.id.head)
    public void onHead() {
        FileUtil.showPhotoPicker(this);
    }

    @OnClick(R.id.master)
    public void onMaster() {
        // Passes the current list so the moderator screen opens with the existing selections
        // already shown.
        TopicMasterActivity.start(this, masters);
    }

    @OnClick(R.id.save)
    public void onSave() {
        // Checks run in a fixed order and only the first failure is shown: image, then name, then
        // description, then at least one moderator. For example, with an image and a name but an
        // empty description, the description message appears even if no moderator has been chosen.
        String message = null;

        // 檢查圖片
        if (ImageFile.getInstance().getFile() == null) {
            message = "請選擇討論區圖片";
        }
        else if (mName.getText().toString().isEmpty()) {
            message = "請輸入討論區名稱";
        }
        else if (mDesc.getText().toString().isEmpty()) {
            message = "請輸入討論區簡介";
        }
        else if (this.masters.isEmpty()) {
            message = "請選擇版主";
        }

        // 發送新增請求
        if (message != null) {
            Utils.showToast(message);
        }
        else {
            submitTopic();
        }
    }
}
