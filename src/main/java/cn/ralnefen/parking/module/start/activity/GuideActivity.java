package cn.ralnefen.parking.module.start.activity;

import android.os.Bundle;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseBackUI;
import cn.ralnefen.parking.module.start.fragment.GuideFragment;

/**
 * First-launch guide. It only hosts GuideFragment, which finishes it when the user goes on.
 */
public class GuideActivity extends BaseBackUI {

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.guide_container, new GuideFragment())
                .commit();
    }
}
