/*
 * Shows a click-through sequence of seven background images, then records that the tutorial was
 * seen and opens MainActivity. Each tap on the main area advances position and swaps the
 * background, while the close button skips the rest. Both exits store false under IS_FIRST_OPEN,
 * the flag SplashActivity reads to send later launches straight to MainActivity.
 */
package com.telvotec.doktor.ui.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.utils.Constants;

import java.util.ArrayList;

public class TutorialActivity extends BaseActivity {

    /**
     * Index of the image currently shown. It starts at 0 and only ever increases.
     */
    int position = 0;
    @BindView(R.id.iv_tutorial_bg)
    ImageView ivTutorialBg;
    @BindView(R.id.iv_btn_tutorial_close)
    ImageView ivBtnTutorialClose;
    @BindView(R.id.rl_main_tutorial_area)
    RelativeLayout rlMainTutorialArea;
    /**
     * Filled in onCreate, so it must be ready before any click arrives.
     */
    ArrayList<Integer> imagesArrayList;

    @Override
    protected int getLayout() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagesArrayList = new ArrayList<>();
        prepareImageList();
    }

    private void prepareImageList() {
        imagesArrayList.add(R.drawable.tutorial_bg_1);
        imagesArrayList.add(R.drawable.tutorial_bg_2);
        imagesArrayList.add(R.drawable.tutorial_bg_3);
        imagesArrayList.add(R.drawable.tutorial_bg_4);
        imagesArrayList.add(R.drawable.tutorial_bg_5);
        imagesArrayList.add(R.drawable.tutorial_bg_6);
        imagesArrayList.add(R.drawable.tutorial_bg_7);
    }

    @OnClick(R.id.rl_main_tutorial_area)
    public void onViewClicked() {
        // Trace with seven images: taps 1 to 6 show indexes 1 to 6, and tap 7 makes position equal
        // the size, which leaves the tutorial. The outer check keeps get in range if a tap lands
        // after that point.
        position++;
        if (position <= imagesArrayList.size()) {
            if (position == imagesArrayList.size()) {
                Hawk.put(Constants.IS_FIRST_OPEN, false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                rlMainTutorialArea.setBackgroundResource(imagesArrayList.get(position));
            }
        }
    }

    @OnClick(R.id.iv_btn_tutorial_close)
    public void closeTutorial() {
        Hawk.put(Constants.IS_FIRST_OPEN, false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
