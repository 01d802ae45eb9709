/*
 * Shows who has and has not read a chat message, in two tabs. launch serializes the read and
 * unread lists to JSON with Gson and stores their sizes separately. The pager adapter gives each
 * tab a ChatReadFragment built from the matching JSON, and titles each tab with its count.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.fragment.ChatReadFragment;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;

import java.util.List;

public class ChatReadActivity extends BaseActivity {

  @BindView(R.id.tabs) PagerSlidingTabStrip mMaterialTabs;
  @BindView(R.id.pager) ViewPager mViewPager;

  private String getReadExtra() {return getIntent().getStringExtra("read");}

  /**
   * Defaults to 0 when the extra is missing. The same holds for unreadCount.
   */
  private int getReadCountExtra() {return getIntent().getIntExtra("readCount", 0);}

  private String getUnreadExtra() {return getIntent().getStringExtra("unread");}

  private int getUnreadCountExtra() {return getIntent().getIntExtra("unreadCount", 0);}

  /**
   * The counts are stored apart from the JSON, so tab titles can show them without parsing the
   * lists.
   */
  public static void launch(Activity context, List read, List unread) {
    Intent intent = new Intent(context, ChatReadActivity.class);
    intent.putExtra("read", new Gson().toJson(read));
    intent.putExtra("unread", new Gson().toJson(unread));
    intent.putExtra("readCount", read.size());
    intent.putExtra("unreadCount", unread.size());
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_read;
  }

  @Override
  protected void initViews() {
    mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    mMaterialTabs.setViewPager(mViewPager);
  }

  class PagerAdapter extends FragmentPagerAdapter {
    /**
     * The number of tabs equals the length of this array. Position 0 is read, and every other
     * position uses the unread data.
     */
    private CharSequence[] titles = ResUtil.getTextArray(R.array.tab_chat_read);

    PagerAdapter(FragmentManager childFm) {
      // With this behaviour, only the visible fragment reaches the resumed state; the other tab
      // stays started.
      super(childFm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {return titles.length;}

    @Override
    public Fragment getItem(int position) {
      return ChatReadFragment
              .newInstance(position == 0 ? getReadExtra() : getUnreadExtra());
    }

    @Override
    public CharSequence getPageTitle(int position) {
      int count = position == 0 ? getReadCountExtra() : getUnreadCountExtra();
      // For example, a title T with a count of 3 becomes "T (3)".
      return titles[position].toString() + " (" + count + ")";
    }
  }
}
