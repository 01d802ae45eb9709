/*
 * Loads one monitored target's settings from the server and shows them read-only, with only the
 * sections for the target's type left visible. initData shows a loading state and requests the
 * form for the targetId extra. On success the response is parsed into form, and showTarget first
 * sets which sections are visible for the type, then fills every text view. The member and disk
 * handlers read lists from form and pass them as JSON extras to other screens, so they rely on a
 * load having succeeded. For web targets, table rows for each request parameter are built in code
 * and appended to the web section.
 */
package com.zalroria.android.ui.ras;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.ras.bean.Target;
import com.zalroria.android.ui.ras.bean.TargetForm;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.gson.Gson;

public class RasTargetFormActivity extends BaseActivity {
    /**
     * Parsed response of the last successful load; null until then, and read by the click
     * handlers.
     */
    private TargetForm form;

    @BindView(androidx.media.R.id.title)
    TextView mTitle;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.type)
    TextView mType;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.ip)
    TextView mIp;

    @BindView(R.id.enable)
    TextView mEnable;

    /**
     * The LinearLayouts below are whole sections that applyTypeVisibility shows or hides by type.
     */
    @BindView(R.id.os_security)
    LinearLayout mOsSecurity;

    @BindView(R.id.os_threshold)
    LinearLayout mOsThreshold;

    @BindView(R.id.os_disk)
    LinearLayout mOsDisk;

    @BindView(R.id.db)
    LinearLayout mDb;

    @BindView(R.id.ldap)
    LinearLayout mLdap;

    @BindView(R.id.web)
    LinearLayout mWeb;

    @BindView(R.id.device)
    LinearLayout mDevice;

    @BindView(R.id.ap)
    LinearLayout mAp;

    /**
     * Text views that each show one field of the target; all of them are filled whatever the type.
     */
    @BindView(R.id.os_uid)
    TextView mOsUid;

    @BindView(R.id.os_pwd)
    TextView mOsPwd;

    @BindView(R.id.os_cpu)
    TextView mOsCpu;

    @BindView(R.id.os_mem)
    TextView mOsMem;

    @BindView(R.id.os_disk_view)
    TextView mOsDiskView;

    @BindView(R.id.db_vendor)
    TextView mDbVendor;

    @BindView(R.id.db_uid)
    TextView mDbUid;

    @BindView(R.id.db_pwd)
    TextView mDbPwd;

    @BindView(R.id.db_port)
    TextView mDbPort;

    @BindView(R.id.db_name)
    TextView mDbName;

    @BindView(R.id.db_sql)
    TextView mDbSql;

    @BindView(R.id.db_response)
    TextView mDbResponse;

    @BindView(R.id.ldap_vendor)
    TextView mLdapVendor;

    @BindView(R.id.ldap_port)
    TextView mLdapPort;

    @BindView(R.id.ldap_base_dn)
    TextView mLdapBaseDn;

    @BindView(R.id.ldap_user_dn)
    TextView mLdapUserDn;

    @BindView(R.id.ldap_pwd)
    TextView mLdapPwd;

    @BindView(R.id.ldap_filter)
    TextView mLdapFilter;

    @BindView(R.id.ldap_response)
    TextView mLdapResponse;

    @BindView(R.id.web_url)
    TextView mWebUrl;

    @BindView(R.id.web_param_count)
    TextView mWebParamCount;

    @BindView(R.id.web_method)
    TextView mWebMethod;

    @BindView(R.id.device_form)
    TextView mDeviceForm;

    @BindView(R.id.device_subject)
    TextView mDeviceSubject;

    @BindView(R.id.device_content)
    TextView mDeviceContent;

    @BindView(R.id.ap_ip)
    TextView mApIp;

    @BindView(R.id.ap_id)
    TextView mApId;

    @BindView(R.id.ap_pwd)
    TextView mApPwd;

    @BindView(R.id.frequency)
    TextView mFrequency;

    @BindView(R.id.times)
    TextView mTimes;

    @BindView(R.id.period)
    TextView mPeriod;

    @BindView(R.id.disable)
    TextView mDisable;

    @BindView(R.id.two)
    TextView mTwo;

    /**
     * Row holding the IP value; hidden for types 4, 5 and 6.
     */
    @BindView(R.id.ip_row)
    TableRow mIpRow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ras_target_form;
    }

    @Override
    protected void initData() {
        // The loading state stays until the request's callback shows content or an error.
        mProgressLayout.showLoading();
        loadTarget();
    }

    @OnClick(R.id.member_first)
    public void onFirst() {
        // Opens the member screen with the first account and group lists, each serialized to JSON
        // so it travels as a string extra, plus a title.
        Intent intent = new Intent(this, RasTargetMemberActivity.class);
        intent.putExtra("title", ResUtil.getString(R.string.ras_target_form_member_first));
        intent.putExtra("acc", new Gson().toJson(form.getAccList()));
        intent.putExtra("grp", new Gson().toJson(form.getGrpList()));
        startActivity(intent);
    }

    @OnClick(R.id.member_second)
    public void onSecond() {
        // Same as onFirst, but with the second account and group lists and the second title.
        Intent intent = new Intent(this, RasTargetMemberActivity.class);
        intent.putExtra("title", ResUtil.getString(R.string.ras_target_form_member_second));
        intent.putExtra("acc", new Gson().toJson(form.getAcc2List()));
        intent.putExtra("grp", new Gson().toJson(form.getGrp2List()));
        startActivity(intent);
    }

    @OnClick(R.id.os_disk_view)
    public void onDisk() {
        // Passes the form's disk list as a JSON string extra along with a title.
        Intent intent = new Intent(this, RasTargetFormDiskActivity.class);
        intent.putExtra("title", ResUtil.getString(R.string.ras_target_form_os_disk));
        intent.putExtra("disk", new Gson().toJson(form.getDiskList()));
        startActivity(intent);
    }

    // Params come as "key=value" pairs separated by ';'; each pair gets a key row and a value row
    private void addWebParams(String params) {
        // Example: "a=1;b=2" gives two pairs and four rows appended in order: key a, value 1, key
        // b, value 2. A trailing ';' adds no pair, since String.split drops trailing empty
        // strings.
        for (String param : params.split(";")) {
            // A pair with no text after '=' ("k=", "k" or an empty params string) shows an empty
            // value. Anything after a second '=' is dropped.
            String[] pair = param.split("=");

            // Each pair becomes two rows, with the label on the left and the text on the right.
            TableRow key = createWebRow();
            TableRow value = createWebRow();

            key.addView(createLabelView(R.string.ras_target_form_web_param_key));
            key.addView(createValueView(pair[0]));
            value.addView(createLabelView(R.string.ras_target_form_web_param_value));
            value.addView(createValueView(pair.length > 1 ? pair[1] : ""));
            mWeb.addView(key);
            mWeb.addView(value);
        }
    }

    private TableRow createWebRow() {
        // LinearLayout params are used because the rows are added to mWeb, a LinearLayout; the 8
        // dp top margin spaces the rows apart.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ResUtil.dpToPx(8), 0, 0);

        TableRow row = new TableRow(this);
        row.setLayoutParams(lp);

        return row;
    }

    private TextView createLabelView(int textRes) {
        // TableRow params are used because the view goes inside a TableRow; the 16 dp right margin
        // keeps the label apart from the value.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, ResUtil.dpToPx(16), 0);

        TextView textView = new TextView(this);
        // Labels and values use two different fixed colors, each parsed from a hex string on every
        // call.
        textView.setTextColor(Color.parseColor("#453D3A"));
        // textRes is a string resource id, resolved by setText(int).
        textView.setText(textRes);
        textView.setLayoutParams(lp);

        return textView;
    }

    private TextView createValueView(String text) {
        // Full width plus end gravity pushes the value text to the right edge of the row.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#7B7672"));
        textView.setText(text);
        textView.setGravity(Gravity.END);
        textView.setLayoutParams(lp);

        return textView;
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                // Switches from loading to content, then stores the parsed form for the click
                // handlers and fills the views.
                mProgressLayout.showContent();

                form = TargetForm.parse(result);
                showTarget(form.getTarget());
            }

            @Override
            public void onError(String error) {
                // On failure form stays null and the error text is shown in a dialog.
                mProgressLayout.showError();
                Utils.showDialog(error);
            }
        };
    }

    private void loadTarget() {
        CloudInstruction config = new CloudInstruction();
        // The id comes from the starting intent; getStringExtra yields null when the extra was not
        // set.
        config.addParam("targetId", getTargetId());
        config.setCallback(createLoadCallback());
        Cloud.getInstance().request(RasConstant.targetFormUrl, config);
    }

    private String getTargetId() {
        return getIntent().getStringExtra("targetId");
    }

    private void showTarget(Target target) {
        // Visibility is set first, and every text view is filled afterwards whatever the type, so
        // hidden sections still hold values.
        applyTypeVisibility(target);

        // The title and the name field both show the target name.
        mTitle.setText(target.getTargetName());
        mType.setText(target.getTypeLabel());
        mName.setText(target.getTargetName());
        mIp.setText(target.getTargetIp());
        mEnable.setText(target.getEnableLabel());

        mOsUid.setText(target.getTargetOsUid());
        mOsPwd.setText(target.getTargetOsPwd());
        mOsCpu.setText(target.getFormattedCpu());
        mOsMem.setText(target.getFormattedMem());

        mDbVendor.setText(target.getDbVendor());
        mDbUid.setText(target.getDbUserId());
        mDbPwd.setText(target.getDbUserPwd());
        mDbPort.setText(target.getDbPort());
        mDbName.setText(target.getDbName());
        mDbSql.setText(target.getDbSql());
        // The DB and LDAP response fields both show the same formatted response value.
        mDbResponse.setText(target.getFormattedResponse());

        mLdapVendor.setText(target.getLdapVendorLabel());
        mLdapPort.setText(target.getLdapPort());
        mLdapBaseDn.setText(target.getLdapBaseDn());
        mLdapUserDn.setText(target.getLdapUserDn());
        mLdapPwd.setText(target.getLdapUserPwd());
        mLdapFilter.setText(target.getLdapFilter());
        mLdapResponse.setText(target.getFormattedResponse());

        mWebUrl.setText(target.getWebUrl());
        mWebParamCount.setText(target.getWebParamCount());
        mWebMethod.setText(target.getWebMethod());

        mDeviceForm.setText(target.getMailForm());
        mDeviceSubject.setText(target.getMailSbj());
        mDeviceContent.setText(target.getMailContent());

        mApIp.setText(target.getApIp());
        mApId.setText(target.getApId());
        mApPwd.setText(target.getApPwd());

        // Alert settings, filled for every type.
        mFrequency.setText(target.getFormattedFrequency());
        mTimes.setText(target.getAlertAfterTimesText());
        mPeriod.setText(target.getAlertPeriod());
        mDisable.setText(target.getDisableLabel());
        mTwo.setText(target.getFormattedAlert2Mins());
    }

    private void applyTypeVisibility(Target target) {
        // Each case shows its own sections and hides all others, and type 1 shows the three OS
        // sections. An id outside 1 to 6 matches no case, so every section keeps the visibility
        // set in the layout.
        switch (target.getTypeId()) {
            case 1:
                mOsSecurity.setVisibility(View.VISIBLE);
                mOsThreshold.setVisibility(View.VISIBLE);
                mOsDisk.setVisibility(View.VISIBLE);
                mDb.setVisibility(View.GONE);
                mLdap.setVisibility(View.GONE);
                mWeb.setVisibility(View.GONE);
                mDevice.setVisibility(View.GONE);
                mAp.setVisibility(View.GONE);
                break;

            case 2:
                mOsSecurity.setVisibility(View.GONE);
                mOsThreshold.setVisibility(View.GONE);
                mOsDisk.setVisibility(View.GONE);
                mDb.setVisibility(View.VISIBLE);
                mLdap.setVisibility(View.GONE);
                mWeb.setVisibility(View.GONE);
                mDevice.setVisibility(View.GONE);
                mAp.setVisibility(View.GONE);
                break;

            case 3:
                mOsSecurity.setVisibility(View.GONE);
                mOsThreshold.setVisibility(View.GONE);
                mOsDisk.setVisibility(View.GONE);
                mDb.setVisibility(View.GONE);
                mLdap.setVisibility(View.VISIBLE);
                mWeb.setVisibility(View.GONE);
                mDevice.setVisibility(View.GONE);
                mAp.setVisibility(View.GONE);
                break;

            case 4:
                mOsSecurity.setVisibility(View.GONE);
                mOsThreshold.setVisibility(View.GONE);
                mOsDisk.setVisibility(View.GONE);
                mDb.setVisibility(View.GONE);
                mLdap.setVisibility(View.GONE);
                mWeb.setVisibility(View.VISIBLE);
                mDevice.setVisibility(View.GONE);
                mAp.setVisibility(View.GONE);
                // Types 4 to 6 also hide the IP row; cases 1 to 3 never touch it, so for them it
                // keeps its layout visibility.
                mIpRow.setVisibility(View.GONE);

                // Only web targets get parameter rows. They are appended to mWeb after its fixed
                // children, and each call adds a new set.
                addWebParams(target.getWebParams());
                break;

            case 5:
                mOsSecurity.setVisibility(View.GONE);
                mOsThreshold.setVisibility(View.GONE);
                mOsDisk.setVisibility(View.GONE);
                mDb.setVisibility(View.GONE);
                mLdap.setVisibility(View.GONE);
                mWeb.setVisibility(View.GONE);
                mDevice.setVisibility(View.VISIBLE);
                mAp.setVisibility(View.GONE);
                mIpRow.setVisibility(View.GONE);
                break;

            case 6:
                mOsSecurity.setVisibility(View.GONE);
                mOsThreshold.setVisibility(View.GONE);
                mOsDisk.setVisibility(View.GONE);
                mDb.setVisibility(View.GONE);
                mLdap.setVisibility(View.GONE);
                mWeb.setVisibility(View.GONE);
                mDevice.setVisibility(View.GONE);
                mAp.setVisibility(View.VISIBLE);
                mIpRow.setVisibility(View.GONE);
                break;
        }
    }
}
