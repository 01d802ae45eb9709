/*
 * Shows the training screen's tabbed pager once the server says whether the user is a manager.
 * initData shows the loading state and sends the init request. On success the pager is built with
 * the isMgr flag from the response and the content is shown. On error the error state and a toast
 * appear instead. Until a response arrives, no adapter is attached to the pager.
 */
package com.zalroria.android.ui.training;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.training.adapter.TrainingPagerAdapter;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;


    private AsyncTaskRunnerCallback  createInitCallback(){
        return  new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String jsonString) {
                // The adapter is built only here, so the set of pages depends on the manager flag;
                // the pager is ready before the loading view is swapped for content.
                setupPager(Json.getBoolean(jsonString, "isMgr"));
                mProgressLayout.showContent();
            }
        };
    }

    /**
     * <p>
     * 訓練初始化
     */
    private void requestTrainingInit(){
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createInitCallback());
        Cloud.getInstance().request("trainingInit.do",instruction);

    }

    private void setupPager(boolean isManager) {
        mPager.setAdapter(new TrainingPagerAdapter(getSupportFragmentManager(), isManager));
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        mPager.setOffscreenPageLimit(4);
        mTabs.setViewPager(mPager);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_training;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        requestTrainingInit();
    }
}
