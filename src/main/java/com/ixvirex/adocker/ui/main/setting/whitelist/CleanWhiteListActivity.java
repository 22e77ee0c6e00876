/*
 * Hosts a tabbed screen of app lists for the cleaning white list. A ViewPager holds one
 * CleanWhiteListFragment per title in the clean_white_list_tabs string array, and the custom
 * TabLayout shows those titles. Only the first tab's fragment is created in white-list mode; every
 * other tab gets false. The title bar's back image finishes the activity.
 */
package com.ixvirex.adocker.ui.main.setting.whitelist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.tablayout.TabLayout;

import app.ui.ad.BaseAdActivity;

import java.util.ArrayList;
import java.util.List;

public class CleanWhiteListActivity extends BaseAdActivity {
  @BindView(R.id.task_top_toolbar)
  public TitleBar mToolbar;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private String tag3 = CleanWhiteListActivity.class.getSimpleName();


  private void initViews(@Nullable Bundle savedInstanceState) {
    mToolbar.setTitleTextSize(18);
    mToolbar.setLeftImageOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    tabLayout = findViewById(R.id.tabs);
    viewPager = findViewById(R.id.view_pager);

    String[] titles = getResources().getStringArray(R.array.clean_white_list_tabs);
    // A null title array gives no fragments and an empty pager instead of failing.
    List<Fragment> fragments = new ArrayList<>(titles == null ? 0 : titles.length);
    for (int i = 0,size = titles == null ? 0 : titles.length; i < size; i++) {
      // the first tab lists the apps in the white list
      final CleanWhiteListFragment whiteListFragment = CleanWhiteListFragment.newInstance(i == 0);
      fragments.add(whiteListFragment);
    }
    // FragmentPagerAdapter reuses fragments the fragment manager already holds, so this list is
    // only read when a page is first created.
    TabPagerAdapter adapter = new TabPagerAdapter(fragments, getSupportFragmentManager());
    adapter.setTitles(titles);

    viewPager.setAdapter(adapter);
    tabLayout.setViewPager(viewPager);
  }

  @Override
  public String getPageName() {
    return getClass().getSimpleName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clean_white_list);
    // Binding has to follow setContentView, because initViews uses mToolbar straight away.
    ButterKnife.bind(this);
    initViews(savedInstanceState);
  }

  @Override
  public void refreshVipState() {

  }

  public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(List<Fragment> fragments, FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
      this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
      this.titles = titles;
    }

    @Override
    public int getCount() {
      // Both a null list and an empty list give zero pages.
      return fragments != null && !fragments.isEmpty() ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      // Titles and fragments share positions, and they have equal length because initViews makes
      // one fragment per title.
      return titles == null ? super.getPageTitle(position) : titles[position];
    }
  }
}
