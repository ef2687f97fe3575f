/*
 * Shows the user's orders as two swipeable pages, an unpaid list and a finished list, with a tab
 * strip above them. onCreate sets the title and reads from the intent which page to open. It then
 * builds the tab labels, then the pager with one fragment per tab, and links the strip to the
 * pager. Only after that does it select the requested page on both.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.base.adapter.PagerAdapter;
import cn.ralnefen.parking.module.pcenter.fragment.DoneFragment;
import cn.ralnefen.parking.module.pcenter.fragment.NonPaymentFragment;
import cn.ralnefen.parking.utils.tab.ScrollTabView;
import cn.ralnefen.parking.utils.tab.ScrollTabsAdapter;
import cn.ralnefen.parking.utils.tab.TabAdapter;

public class MyOrderActivity extends BaseLoginActivity {

    @Bind(R.id.middle_title)
    TextView middleTitle;

    @Bind(R.id.collect_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.collect_tab_container)
    ScrollTabView mTabView;

    private TabAdapter mTabAdapter;

    private static final int NOPAYMENT = 0;
    private static final int DONE = NOPAYMENT + 1;

    private int currentPage = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pcenter_myorder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        middleTitle.setText(R.string.my_order);
        // Callers pass 0 to open the unpaid page and 1 for the finished page; a missing extra
        // falls back to 0.
        currentPage = getIntent().getIntExtra("currentPage",NOPAYMENT);
        onInitTabConfig();
        onInitViewPager();
        mTabView.selectedTab(currentPage);
        mViewPager.setCurrentItem(currentPage);
    }

    private void onInitTabConfig() {
        mTabAdapter = new ScrollTabsAdapter(this);
        // Labels are added in the same order as the fragments in onInitViewPager, so tab index i
        // and page index i mean the same list; reordering one needs the other reordered too.
        mTabAdapter.add(getString(R.string.tab_non_payment));
        mTabAdapter.add(getString(R.string.tab_done));
        mTabView.setAdapter(mTabAdapter);
    }

    private void onInitViewPager() {
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        Fragment nonPaymentFragment = Fragment.instantiate(this, NonPaymentFragment.class.getName());
        pagerAdapter.addFragment(nonPaymentFragment);

        Fragment doneFragment = Fragment.instantiate(this, DoneFragment.class.getName());
        pagerAdapter.addFragment(doneFragment);

        mViewPager.setAdapter(pagerAdapter);

        // The pager already has its adapter at this point, so the strip can follow its pages.
        mTabView.setViewPager(mViewPager);
    }
}
