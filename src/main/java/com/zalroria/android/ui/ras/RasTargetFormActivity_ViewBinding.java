package com.zalroria.android.ui.ras;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Binds the target form's views to RasTargetFormActivity fields and wires three click handlers. It
 * must be built on the UI thread, because it touches views.
 */
public class RasTargetFormActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RasTargetFormActivity target;

  /**
   * Holds the view wired to onDisk.
   */
  private View viewOsDiskView;

  /**
   * Holds the member_first view, which has a click handler but no field.
   */
  private View viewMemberFirst;

  /**
   * Holds the member_second view, which has a click handler but no field.
   */
  private View viewMemberSecond;

  @UiThread
  public RasTargetFormActivity_ViewBinding(RasTargetFormActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    // The title is looked up by androidx.media.R.id.title, not the app's own R, so the layout's
    // title view must use that id.
    target.mTitle = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'mTitle'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIp = Utils.findRequiredViewAsType(source, R.id.ip, "field 'mIp'", TextView.class);
    target.mIpRow = Utils.findRequiredViewAsType(source, R.id.ip_row, "field 'mIpRow'", TableRow.class);
    target.mEnable = Utils.findRequiredViewAsType(source, R.id.enable, "field 'mEnable'", TextView.class);
    target.mOsSecurity = Utils.findRequiredViewAsType(source, R.id.os_security, "field 'mOsSecurity'", LinearLayout.class);
    target.mOsUid = Utils.findRequiredViewAsType(source, R.id.os_uid, "field 'mOsUid'", TextView.class);
    target.mOsPwd = Utils.findRequiredViewAsType(source, R.id.os_pwd, "field 'mOsPwd'", TextView.class);
    target.mOsThreshold = Utils.findRequiredViewAsType(source, R.id.os_threshold, "field 'mOsThreshold'", LinearLayout.class);
    target.mOsCpu = Utils.findRequiredViewAsType(source, R.id.os_cpu, "field 'mOsCpu'", TextView.class);
    target.mOsMem = Utils.findRequiredViewAsType(source, R.id.os_mem, "field 'mOsMem'", TextView.class);
    target.mOsDisk = Utils.findRequiredViewAsType(source, R.id.os_disk, "field 'mOsDisk'", LinearLayout.class);
    // One lookup serves both the mOsDiskView field and the onDisk click. The layout must keep
    // os_disk_view, or findRequiredView throws while the binding is built.
    View view = Utils.findRequiredView(source, R.id.os_disk_view, "field 'mOsDiskView' and method 'onDisk'");
    target.mOsDiskView = Utils.castView(view, R.id.os_disk_view, "field 'mOsDiskView'", TextView.class);
    viewOsDiskView = view;
    // Debounced, so a quick double tap calls onDisk once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisk();
      }
    });
    target.mDb = Utils.findRequiredViewAsType(source, R.id.db, "field 'mDb'", LinearLayout.class);
    target.mDbVendor = Utils.findRequiredViewAsType(source, R.id.db_vendor, "field 'mDbVendor'", TextView.class);
    target.mDbUid = Utils.findRequiredViewAsType(source, R.id.db_uid, "field 'mDbUid'", TextView.class);
    target.mDbPwd = Utils.findRequiredViewAsType(source, R.id.db_pwd, "field 'mDbPwd'", TextView.class);
    target.mDbPort = Utils.findRequiredViewAsType(source, R.id.db_port, "field 'mDbPort'", TextView.class);
    target.mDbName = Utils.findRequiredViewAsType(source, R.id.db_name, "field 'mDbName'", TextView.class);
    target.mDbSql = Utils.findRequiredViewAsType(source, R.id.db_sql, "field 'mDbSql'", TextView.class);
    target.mDbResponse = Utils.findRequiredViewAsType(source, R.id.db_response, "field 'mDbResponse'", TextView.class);
    target.mLdap = Utils.findRequiredViewAsType(source, R.id.ldap, "field 'mLdap'", LinearLayout.class);
    target.mLdapVendor = Utils.findRequiredViewAsType(source, R.id.ldap_vendor, "field 'mLdapVendor'", TextView.class);
    target.mLdapPort = Utils.findRequiredViewAsType(source, R.id.ldap_port, "field 'mLdapPort'", TextView.class);
    target.mLdapBaseDn = Utils.findRequiredViewAsType(source, R.id.ldap_base_dn, "field 'mLdapBaseDn'", TextView.class);
    target.mLdapUserDn = Utils.findRequiredViewAsType(source, R.id.ldap_user_dn, "field 'mLdapUserDn'", TextView.class);
    target.mLdapPwd = Utils.findRequiredViewAsType(source, R.id.ldap_pwd, "field 'mLdapPwd'", TextView.class);
    target.mLdapFilter = Utils.findRequiredViewAsType(source, R.id.ldap_filter, "field 'mLdapFilter'", TextView.class);
    target.mLdapResponse = Utils.findRequiredViewAsType(source, R.id.ldap_response, "field 'mLdapResponse'", TextView.class);
    target.mFrequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'mFrequency'", TextView.class);
    target.mTimes = Utils.findRequiredViewAsType(source, R.id.times, "field 'mTimes'", TextView.class);
    target.mPeriod = Utils.findRequiredViewAsType(source, R.id.period, "field 'mPeriod'", TextView.class);
    target.mDisable = Utils.findRequiredViewAsType(source, R.id.disable, "field 'mDisable'", TextView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", TextView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", LinearLayout.class);
    target.mWebUrl = Utils.findRequiredViewAsType(source, R.id.web_url, "field 'mWebUrl'", TextView.class);
    target.mWebParamCount = Utils.findRequiredViewAsType(source, R.id.web_param_count, "field 'mWebParamCount'", TextView.class);
    target.mWebMethod = Utils.findRequiredViewAsType(source, R.id.web_method, "field 'mWebMethod'", TextView.class);
    target.mDevice = Utils.findRequiredViewAsType(source, R.id.device, "field 'mDevice'", LinearLayout.class);
    target.mDeviceForm = Utils.findRequiredViewAsType(source, R.id.device_form, "field 'mDeviceForm'", TextView.class);
    target.mDeviceSubject = Utils.findRequiredViewAsType(source, R.id.device_subject, "field 'mDeviceSubject'", TextView.class);
    target.mDeviceContent = Utils.findRequiredViewAsType(source, R.id.device_content, "field 'mDeviceContent'", TextView.class);
    target.mAp = Utils.findRequiredViewAsType(source, R.id.ap, "field 'mAp'", LinearLayout.class);
    target.mApIp = Utils.findRequiredViewAsType(source, R.id.ap_ip, "field 'mApIp'", TextView.class);
    target.mApId = Utils.findRequiredViewAsType(source, R.id.ap_id, "field 'mApId'", TextView.class);
    target.mApPwd = Utils.findRequiredViewAsType(source, R.id.ap_pwd, "field 'mApPwd'", TextView.class);
    // No field is bound here; member_first only routes clicks to onFirst, and the id must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.member_first, "method 'onFirst'");
    viewMemberFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirst();
      }
    });
    // As with member_first, only the onSecond click is bound.
    view = Utils.findRequiredView(source, R.id.member_second, "method 'onSecond'");
    viewMemberSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecond();
      }
    });
  }
}
