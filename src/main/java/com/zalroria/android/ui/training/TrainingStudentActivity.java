/*
 * Shows who is signed in to one training class and lets the user sign more people in. The training
 * arrives as a string extra, is parsed in initViews, and feeds both the list adapter and every
 * sign request. loadSignList fills the list and the food counts; a swipe refresh, a cleared search
 * and confirming a sign result each call it again. A sign starts from a tapped row or a returned
 * activity result, carries people as a JSON "people" extra, may pass through the food and meeting
 * screen or a session choice dialog, and ends in submitSignRequest.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.training.adapter.TrainingStudentAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.training.model.TrainingDigital;
import com.zalroria.android.ui.training.model.TrainingStudent;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainingStudentActivity extends BaseActivity implements TrainingStudentAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
   /**
    * Created in setupList during initViews; initListeners, the search listener and the list
    * callback all dereference it.
    */
   private TrainingStudentAdapter adapter;
   @BindView(R.id.food)
   ViewGroup mFood;
   @BindView(R.id.meat)
   TextView mMeat;
   @BindView(R.id.progress_layout)
   ProgressLayout mProgressLayout;
   @BindView(R.id.recyclerView)
   RecyclerView mRecyclerView;
   @BindView(R.id.self)
   TextView mSelf;
   @BindView(R.id.refresh_layout)
   SwipeRefreshLayout mSwipeRefreshLayout;
   @BindView(R.id.vegetable)
   TextView mVegetable;
   /**
    * Parsed in initViews before anything else reads it; every sign and list method depends on it.
    */
   private Training training;

   /**
    * Turns the "people" JSON and the optional parallel "foodTypes" array into request params. For
    * each person a targetUid is added, then the food type at the same index if the array exists.
    * For example, people A and B with foodTypes {1, 2} give targetUid A, foodType 1, targetUid B,
    * foodType 2.
    */
   private CloudInstruction buildSignInstruction(Intent intent) {
      CloudInstruction instruction = new CloudInstruction();
      List people = ContactPerson.parseList(intent.getStringExtra("people"));
      int[] foodTypes = intent.getIntArrayExtra("foodTypes");

      for(int index = 0; index < people.size(); ++index) {
         instruction.addParam("targetUid", ((ContactPerson)people.get(index)).getId());
         if(foodTypes != null) {
            instruction.addIntParam("foodType", foodTypes[index]);
         }
      }

      return instruction;
   }

   /**
    * Chooses the digital sign session. With none active the id stays -1, and with exactly one its
    * id is used. With more than one, a dialog is shown and this method returns; the request is
    * then sent from the dialog's selection.
    */
   private void submitSign(Intent intent) {
      int digitalSignId = -1;
      if(this.training.getActiveDigitalSigns().size() == 1) {
         digitalSignId = this.training.getActiveDigitalSigns().get(0).getId();
      } else if(this.training.getActiveDigitalSigns().size() > 1) {
         this.showDigitalChoiceDialog(intent);
         return;
      }

      this.submitSignRequest(intent, digitalSignId);
   }

   /**
    * Wraps one student as a one-element ContactPerson list serialised with Gson. This is the same
    * "people" extra shape that onActivityResult data is read with, so both paths share
    * buildSignInstruction.
    */
   private Intent buildPersonIntent(TrainingStudent trainingStudent) {
      Intent intent = new Intent();
      ContactPerson person = new ContactPerson();
      person.setId(trainingStudent.getStudentUid());
      person.setDisplayName(trainingStudent.getStudentName());
      intent.putExtra("people", (new Gson()).toJson(Collections.singletonList(person)));
      return intent;
   }

   /**
    * On success the list is replaced. With food statistics the result is parsed as a wrapper
    * holding both the rows and the food counts; otherwise it is parsed as a plain list. Both paths
    * stop the swipe spinner and let the progress layout choose its state from the item count.
    */
   private AsyncTaskRunnerCallback createSignListCallback() {
      return new AsyncTaskRunnerCallback(this) {
         @Override
         public void onError(String msg) {
            TrainingStudentActivity.this.mProgressLayout.showError();
            TrainingStudentActivity.this.mSwipeRefreshLayout.setRefreshing(false);
            Utils.showToast(msg);
         }

         @Override
         public void onSuccess(String result) {
            if(Product.hasFoodStatistics()) {
               TrainingStudent trainingStudent = TrainingStudent.parse(result);
               TrainingStudentActivity.this.adapter.setStudents(trainingStudent.getTsrList());
               TrainingStudentActivity.this.mSelf.setText(trainingStudent.getFoodCount().getSelf());
               TrainingStudentActivity.this.mMeat.setText(trainingStudent.getFoodCount().getNonVegetarian());
               TrainingStudentActivity.this.mVegetable.setText(trainingStudent.getFoodCount().getVegetarian());
               // Hide the food summary when every count is zero
               TrainingStudentActivity.this.mFood.setVisibility(TrainingStudentActivity.this.mSelf.getText().equals("0") && TrainingStudentActivity.this.mMeat.getText().equals("0") && TrainingStudentActivity.this.mVegetable.getText().equals("0")?View.GONE:View.VISIBLE);
            } else {
               TrainingStudentActivity.this.adapter.setStudents(TrainingStudent.parseList(result));
            }

            TrainingStudentActivity.this.mSwipeRefreshLayout.setRefreshing(false);
            TrainingStudentActivity.this.mProgressLayout.showResult(TrainingStudentActivity.this.adapter.getItemCount());
         }
      };
   }

   /**
    * onResponse shows the response's message in showMessageDialog, whose confirm button reloads
    * the list. onError only shows a dialog and does not reload.
    */
   private AsyncTaskRunnerCallback createSignCallback() {
      return new AsyncTaskRunnerCallback(this) {
         @Override
         public void onError(String msg) {
            Utils.showDialog(msg);
         }

         @Override
         public void onResponse(Response response) {
            TrainingStudentActivity.this.showMessageDialog(response.getErrorMessage());
         }
      };
   }

   /**
    * Requests the sign list for this class's tcbId; the result lands in createSignListCallback.
    * Callers that want the loading view call showLoading first. The swipe refresh does not, since
    * its own spinner is already showing.
    */
   private void loadSignList() {
      CloudInstruction instruction = new CloudInstruction();
      instruction.addParam("tcbId", this.training.getTcbId());
      instruction.setCallback(this.createSignListCallback());
      Cloud.getInstance().request("trainingClassSignList2.do", instruction);
   }

   private String getTrainingExtra() {
      return this.getIntent().getStringExtra("training");
   }

   /**
    * Maps the tapped index back into the list of sessions passed in. The dialog names were built
    * from that same list in the same order, so index which matches.
    */
   private void onDigitalSelected(Intent intent, List digitals, MaterialDialog dialog, View view, int which, CharSequence text) {
      this.submitSignRequest(intent, ((TrainingDigital)digitals.get(which)).getId());
   }

   /**
    * Runs once the user acknowledges a sign result, so the list shows the new state.
    */
   private void onSignResultConfirmed(MaterialDialog dialog, DialogAction action) {
      this.mProgressLayout.showLoading();
      this.loadSignList();
   }

   /**
    * The training travels as its toString form and is parsed back by Training.parseTraining in
    * initViews.
    */
   public static void start(Activity activity, Training training) {
      Intent intent = new Intent(activity, TrainingStudentActivity.class);
      intent.putExtra("training", training.toString());
      activity.startActivity(intent);
   }

   /**
    * Classes with a video meeting or a food application first open TrainingOtherActivity with the
    * people JSON, and the sign is completed from onActivityResult. Plain classes sign at once.
    */
   private void handleSignIntent(Intent intent) {
      if(!this.training.isVideoMeeting() && !this.training.isApplyFood()) {
         this.submitSign(intent);
      } else {
         TrainingOtherActivity.start(this, this.training.isVideoMeeting(), this.training.isApplyFood(), intent.getStringExtra("people"));
      }
   }

   /**
    * Each sign request sends signWay 2 and apply true, and it sends digitalSignId even when it is
    * -1.
    */
   private void submitSignRequest(Intent intent, int digitalSignId) {
      CloudInstruction instruction = this.buildSignInstruction(intent);
      instruction.addParam("tcbId", this.training.getTcbId());
      instruction.addBooleanParam("apply", true);
      instruction.addIntParam("signWay", 2);
      instruction.addIntParam("digitalSignId", digitalSignId);
      instruction.configureWithCancel(this);
      instruction.setConfigured(false);
      instruction.setCallback(this.createSignCallback());
      // Without a digital sign session (-1) the older endpoint is used
      Cloud.getInstance().request(digitalSignId != -1?"trainingMSignV2.do":"trainingMSign.do", instruction);
   }

   /**
    * The layout manager is set before the adapter so the list can lay out as soon as rows arrive.
    */
   private void setupList(Training training) {
      this.adapter = new TrainingStudentAdapter(training);
      this.mRecyclerView.setHasFixedSize(true);
      this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      this.mRecyclerView.setAdapter(this.adapter);
   }

   /**
    * Dialog items are the session names in getActiveDigitalSigns order, which onDigitalSelected
    * relies on when it maps which back to a session.
    */
   private void showDigitalChoiceDialog(Intent intent) {
      List names = new ArrayList<>();
      List digitals = this.training.getActiveDigitalSigns();

      for(TrainingDigital digital : (List<TrainingDigital>) digitals) {
         names.add(digital.getName());
      }

      (new MaterialDialog.Builder(this)).title("選擇報到場次").items(names).itemsCallback((materialDialog, view, which, text) -> onDigitalSelected(intent, digitals, materialDialog, view, which, text)).show();
   }

   /**
    * The dialog cannot be cancelled, so the only way out is the positive button, and that button
    * reloads the list.
    */
   private void showMessageDialog(String message) {
      (new MaterialDialog.Builder(this)).content(message).cancelable(false).positiveText(R.string.dialog_positive).onPositive((materialDialog, action) -> onSignResultConfirmed(materialDialog, action)).show();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_training_student;
   }

   @Override
   protected Integer getMenuId() {
      return R.menu.menu_training_student;
   }

   @Override
   protected void setupSearchView(Menu menu, SearchView searchView) {
      // Typing filters the already loaded rows in the adapter without a request. Clearing the
      // query reloads from the server instead.
      searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
         @Override
         public void onQueryCleared() {
            TrainingStudentActivity.this.mProgressLayout.showLoading();
            TrainingStudentActivity.this.loadSignList();
         }

         @Override
         public void onQueryChanged(String query) {
            TrainingStudentActivity.this.adapter.filterStudents(query);
         }
      });
   }

   @Override
   public void onItemClick(TrainingStudent student) {
      Intent intent = this.buildPersonIntent(student);
      if(student.hasFoodType()) {
         this.submitSign(intent);
      } else {
         this.handleSignIntent(intent);
      }

   }

   @Override
   protected void initListeners() {
      this.adapter.setOnItemClickListener(this);
      this.mSwipeRefreshLayout.setOnRefreshListener(this);
   }

   @Override
   protected void initViews() {
      // Order matters: the training must be parsed before setupList and loadSignList, because both
      // read it.
      this.training = Training.parseTraining(this.getTrainingExtra());
      this.setupList(this.training);
      this.mProgressLayout.showLoading();
      this.loadSignList();
   }

   @Override
   protected void onMenuItemSelected(int id) {
      // Any menu item, whatever its id, opens the contact picker in invite mode.
      ContactProxyActivity.start(this, ContactMode.EXTRA_INVITE_MODE);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled results do nothing.
      if(resultCode != RESULT_OK) {
         return;
      }
      // The contact pick (7000) passes through handleSignIntent. Any other request code, such as
      // 1000 from the food and meeting screen, signs directly.
      if (requestCode == 7000) {
         handleSignIntent(data);
      } else {
         submitSign(data);
      }
   }

   @Override
   public void onRefresh() {
      this.loadSignList();
   }
}
