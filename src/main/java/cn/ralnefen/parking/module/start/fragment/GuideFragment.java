/*
 * Runs a swipeable guide over three images, then leaves it for the main screen or the login
 * screen. Page changes drive a Handler. Landing on the last page posts a delayed message that
 * shows the open button, and landing on any other page posts one that drops a pending exit.
 * Tapping the button posts the exit, which picks the next screen from the login state and finishes
 * the host activity.
 */
package cn.ralnefen.parking.module.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.ralnefen.parking.MainActivity;
import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.fragment.CommonFragment;
import cn.ralnefen.parking.module.pcenter.activity.LoginActivity;
import cn.ralnefen.parking.module.start.adapter.ViewPagerAdapter;
import cn.ralnefen.parking.utils.AccountHelper;

public class GuideFragment extends CommonFragment {

    private ViewPager mViewPager = null;
    private PagerAdapter mAdapter=null;
    private View mLayoutView = null;
    private TextView mOpenButton;

    @Override
    public int getContentViewId() {
        return R.layout.guide;
    }

    /**
     * Page images in order; the last one counts as the end page, where the open button appears.
     */
    private int[] ids = new int[]{
            R.mipmap.guide_01,
            R.mipmap.guide_02,
            R.mipmap.guide_03};

    private void initView(){
        // Must run after mLayoutView is set in onViewCreated, because the adapter is built
        // with that view.
        mAdapter = new ViewPagerAdapter(ids,mLayoutView,getActivity());
    }

    private final int TO_THE_END = 0;
    private final int LEAVE_FROM_END = 1;
    private final int SHOW_JUMP_BTN = 2;
    /**
     * Delay in milliseconds before the open button is shown on the end page.
     */
    private final int BTN_DELAYED_TIME = 10;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutView = view;
        mViewPager = view.findViewById(R.id.id_guide_viewpager);
        initView();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps the pager position onto the image list, so a position past the last image
                // maps back; position 5 with three images gives 2, the end page.
                int pos = position%(ids.length);
                ((ViewPagerAdapter)mAdapter).moveCursorTo(pos);
                if(pos == ids.length - 1){
                    handler.sendEmptyMessageDelayed(SHOW_JUMP_BTN,BTN_DELAYED_TIME);
                }else{

                    // Any page but the last cancels an exit message that is still queued.
                    handler.sendEmptyMessage(LEAVE_FROM_END);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mOpenButton = view.findViewById(R.id.open);
        mOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("appdev","11111");
                handler.sendEmptyMessage(TO_THE_END);
            }
        });

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case TO_THE_END:

                    // A logged in user goes straight to the main screen; anyone else must log in
                    // first.
                    if(AccountHelper.isLogin()){
                        startActivity(new Intent(getActivity(),MainActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    }
                    // Finishing the host keeps Back from returning to the guide.
                    GuideFragment.this.getActivity().finish();
                    break;
                case LEAVE_FROM_END:
                    handler.removeMessages(TO_THE_END);
                    break;
                case SHOW_JUMP_BTN:
                    // Nothing in this fragment hides the button again once it is shown.
                    mOpenButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

}
