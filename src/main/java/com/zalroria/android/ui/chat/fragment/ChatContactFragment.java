/*
 * Shows a two-tab pager inside a fragment: the first tab holds a contact list and the second the
 * friend list. The tab strip is bound to the pager once the views exist.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.contact.fragment.ContactFragment;

public class ChatContactFragment extends BaseFragment {

   @BindView(R.id.tabs)
   PagerSlidingTabStrip mTabs;
   @BindView(R.id.pager)
   ViewPager mViewPager;

   public static ChatContactFragment newInstance() {
      Bundle args = new Bundle();
      ChatContactFragment fragment = new ChatContactFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   protected int getLayoutId() {
      return com.zalroria.android.cmu.R.layout.fragment_chat_contact;
   }

   @Override
   protected void initViews() {
      // The child fragment manager scopes the tab pages to this fragment. The strip is attached
      // after the adapter is set so it can build its tabs from it.
      mViewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
      mTabs.setViewPager(mViewPager);
   }

   static class PagerAdapter extends FragmentPagerAdapter {

      public PagerAdapter(FragmentManager supportFragmentManager) {
         super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      }

      @Override
      public int getCount() {
         // Fixed page count. getItem and getPageTitle treat position 0 as the first tab and every
         // other position as the second.
         return 2;
      }

      @Override
      public Fragment getItem(int position) {
         if (position == 0) {
            return ContactFragment.newInstance(1);
         } else {
            return ChatFriendFragment.newInstance();
         }
      }

      @Override
      public CharSequence getPageTitle(int position) {
         return position == 0 ? "我的組織" : "常用聯絡人";
      }
   }

}
