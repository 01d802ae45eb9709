/*
 * Shows one order form: it loads the form for the questionaryDn extra, parses it into an
 * OrderContent and spreads its subjects across the pages of a tabbed pager. The content field is
 * the shared state: page fragments report changes through updateSubject, the select button counts
 * chosen subjects, and the edit and info screens receive content as a string. When the edit screen
 * returns RESULT_OK this screen closes; otherwise the returned content replaces the current one
 * and the pages are refreshed.
 */
package com.zalroria.android.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.order.adapter.OrderPageAdapter;
import com.zalroria.android.ui.order.fragment.OrderContentFragment;
import com.zalroria.android.ui.order.model.OrderContent;
import com.zalroria.android.ui.order.model.OrderSubject;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class OrderContentActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mMaterialTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.select)
    Button mSelect;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private OrderPageAdapter pagerAdapter;

    private OrderContent content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_content;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_order;
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setupPager();
        loadForm();
    }

    private String getQuestionaryDn() {
        return getIntent().getStringExtra("questionaryDn");
    }

    private void applyContent(String response) {
        content = OrderContent.parse(response);
        // Tabs are hidden when the meal type list is null or empty, leaving only the pager.
        mMaterialTabs.setVisibility(content.getOrderMealTypeList() == null || content.getOrderMealTypeList().isEmpty() ? View.GONE : View.VISIBLE);
        mTitle.setText(content.getTitle());
        pagerAdapter.setContent(content);
        // Every page is added at once, so refreshPages finds each one and no page stays empty.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        refreshDelayed(content);
    }

    private void refreshDelayed(OrderContent content) {
        // The Handler is built on the UI thread, so the refresh runs there 250 ms later, giving
        // the pager time to attach the fragments it creates after setContent; pages still not
        // attached are skipped by refreshPages.
        new Handler().postDelayed(() -> refreshPages(content), 250);
    }

    private void setupPager() {
        pagerAdapter = new OrderPageAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        mMaterialTabs.setViewPager(mViewPager);
    }

    protected void loadForm() {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getQuestionaryDn());
        instruction.setCallback(createFormCallback());

        Cloud.getInstance().request("orderMealInputForm.do", instruction);
    }

    private AsyncTaskRunnerCallback createFormCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String response) {
                mProgressLayout.showContent();
                displayContent(OrderContentActivity.this, response);
            }

            @Override
            public void onError(String response) {
                mProgressLayout.showError();
                Utils.showToast(response);
            }
        };
    }

    private void refreshPages(OrderContent content) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            OrderContentFragment fragment = getPageFragment(i);
            if (fragment != null) {
                // Every page gets the whole subject list; a page whose fragment is not found by
                // tag is left unchanged.
                fragment.setSubjects(content.getSubjectList());
            }
        }
        // Recounting after each refresh keeps the select button in step with the subjects just
        // pushed to the pages.
        updateSelectCount();
    }

    // Page fragments are looked up by the tag the fragment pager adapter gives them
    private OrderContentFragment getPageFragment(int position) {
        // Returns null when the pager has not yet created the fragment for that position, so
        // callers must check.
        return (OrderContentFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + pagerAdapter.getItemId(position));
    }

    private static void displayContent(OrderContentActivity activity, String response) {
        activity.applyContent(response);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, including the edit screen's RESULT_CANCELED, is
        // read back from its result extra as updated content.
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            content = OrderContent.parse(data.getStringExtra("result"));
            refreshDelayed(content);
        }
    }

    @OnClick(R.id.select)
    public void onSelect() {
        // Re-checks the enabled state, which updateSelectCount sets only when at least one subject
        // is selected.
        if (mSelect.isEnabled()) {
            OrderEditActivity.launch(this, content);
        }
    }

    @Override
    protected void onMenuItemSelected(int id) {
        // Every menu item opens the info screen with the current content.
        OrderOtherActivity.launch(this, content);
    }

    public void updateSubject(OrderSubject subject) {
        // The subject must already be in the list, matched by equals; it replaces the entry at
        // that index and the button count is refreshed.
        content.getSubjectList().set(content.getSubjectList().indexOf(subject), subject);
        updateSelectCount();
    }

    private void updateSelectCount() {
        int selectCount = 0;
        for (OrderSubject orderSubject : (List<OrderSubject>) content.getSubjectList()) {
            if (orderSubject.isSelect()) {
                selectCount++;
            }
        }
        mSelect.setText(ResUtil.getString(R.string.order_content_select, selectCount));
        // With zero selected the button shows 0 and is disabled, which blocks opening the edit
        // screen.
        mSelect.setEnabled(selectCount > 0);
    }

    public static void launch(Activity activity, String questionaryDn) {
        final Intent i = new Intent(activity, OrderContentActivity.class);
        // The extra key must match getQuestionaryDn, and OrderEditActivity later copies this whole
        // intent's extras.
        i.putExtra("questionaryDn", questionaryDn);
        activity.startActivity(i);
    }
}
