/*
 * Shows read-only details of an order form: publisher, description, phone and deadline, all taken
 * from the OrderContent string passed in the data extra.
 */
package com.zalroria.android.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.order.model.OrderContent;

public class OrderOtherActivity extends BaseActivity {

    @BindView(R.id.deadline)
    TextView mDeadline;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.from)
    TextView mFrom;
    @BindView(R.id.phone)
    TextView mPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_other;
    }

    @Override
    protected void initViews() {
        // Content is parsed again from its string form rather than shared, so this screen shows a
        // snapshot taken at launch.
        final OrderContent content = OrderContent.parse(getContentData());
        mFrom.setText(content.getPublisherInfo());
        mDesc.setText(content.getDesc());
        mPhone.setText(content.getPublishTel());
        mDeadline.setText(content.getDeadline());
    }

    private String getContentData() {
        return getIntent().getStringExtra("data");
    }

    public static void launch(Activity activity, OrderContent content) {
        final Intent i = new Intent(activity, OrderOtherActivity.class);
        // The key here must match the one read by getContentData.
        i.putExtra("data", content.toString());
        activity.startActivity(i);
    }
}
