/*
 * Shows the signed and not-yet-signed students of one training class on two tabs, and keeps them
 * current by polling. initViews creates the Handler and makes the first load. Each load response,
 * success or error, posts the next load 30 seconds later, and onDestroy removes any pending one.
 * The class id comes from the tcbId extra.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.training.fragment.TrainingStudentListFragment;
import com.zalroria.android.ui.training.model.TrainingStudentList;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;

public class TrainingStudentListActivity extends BaseTabActivity {
   private Handler handler;
   // Reloads the check-in records; rescheduled 30 seconds after every response
   private final Runnable refreshRunnable = () -> {
      this.loadCheckInRecords();
   };

   /**
    * The cast relies on createFragment making a TrainingStudentListFragment for each position; tab
    * 0 is the signed list and tab 1 is the unsigned list.
    */
   private TrainingStudentListFragment getFragmentAt(int position) {
      return (TrainingStudentListFragment)this.findFragmentByPosition(position);
   }

   /**
    * Both branches post the next reload before they touch the fragments, so polling continues
    * after an error. Success fills tab 0 with the sign list and tab 1 with the no-sign list.
    */
   private AsyncTaskRunnerCallback createLoadCallback() {
      return new AsyncTaskRunnerCallback(this) {
         @Override
         public void onError(String msg) {
            TrainingStudentListActivity.this.handler.postDelayed(TrainingStudentListActivity.this.refreshRunnable, 30000L);
            TrainingStudentListActivity.this.getFragmentAt(0).showError();
            TrainingStudentListActivity.this.getFragmentAt(1).showError();
            Utils.showToast(msg);
         }

         @Override
         public void onSuccess(String result) {
            TrainingStudentListActivity.this.handler.postDelayed(TrainingStudentListActivity.this.refreshRunnable, 30000L);
            TrainingStudentList trainingStudentList = TrainingStudentList.parse(result);
            TrainingStudentListActivity.this.getFragmentAt(0).showStudentList(trainingStudentList.getSignList());
            TrainingStudentListActivity.this.getFragmentAt(1).showStudentList(trainingStudentList.getNoSignList());
         }
      };
   }

   private String getTcbId() {
      return this.getIntent().getStringExtra("tcbId");
   }

   public static void start(Activity activity, String tcbId) {
      Intent intent = new Intent(activity, TrainingStudentListActivity.class);
      intent.putExtra("tcbId", tcbId);
      activity.startActivity(intent);
   }

   /**
    * Same as start but launched from a fragment; both put the class id in the same tcbId extra.
    */
   public static void startFromFragment(Fragment fragment, String tcbId) {
      Intent intent = new Intent(fragment.getActivity(), TrainingStudentListActivity.class);
      intent.putExtra("tcbId", tcbId);
      fragment.startActivity(intent);
   }

   @Override
   protected Fragment createFragment(int position) {
      // Only position 0 gets true, matching the first tab title; position 1 gets false.
      return TrainingStudentListFragment.newInstance(position == 0);
   }

   @Override
   protected CharSequence[] getTabTitles() {
      return new CharSequence[]{"已簽到", "未簽到"};
   }

   /**
    * Called by initViews and by refreshRunnable; each response schedules the next call.
    */
   public void loadCheckInRecords() {
      CloudInstruction instruction = new CloudInstruction();
      instruction.addParam("tcbId", this.getTcbId());
      instruction.setCallback(this.createLoadCallback());
      Cloud.getInstance().request("trainingCheckInRecordListApp.do", instruction);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_common_tab_expend;
   }

   @Override
   protected Integer getMenuId() {
      return R.menu.menu_training_student_list;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Drops the pending reload so the runnable cannot load after the activity is gone.
      this.handler.removeCallbacks(this.refreshRunnable);
   }

   @Override
   protected void onMenuItemSelected(int id) {
      // Opens the record list page in the browser, with the class id as the tcbId query parameter
      // on the app URL.
      IntentUtil.openUrlInBrowser(Product.getAppUrl() + "trainingCheckInRecordList.do?tcbId=" + this.getTcbId());
   }

   @Override
   protected void initViews() {
      super.initViews();
      // Created before the first load because both callbacks post to it. Without an explicit
      // Looper it uses the current thread's looper, so the reloads run on that thread.
      this.handler = new Handler();
      this.loadCheckInRecords();
   }
}
