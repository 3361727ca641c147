/*
 * Lets the user pick a profile avatar and hands the choice back to the calling screen. onCreate
 * takes the current id and URL from the launching intent, shows that image, and asks
 * AvatarPresenter for the list. The list comes back through onGetAvatarListSuccess or
 * onGetAvatarListFailure. While the screen is started, each AvatarEvent replaces the held id and
 * URL and reloads the preview. The choose button returns whatever pair is held at that moment as
 * the activity result.
 */
package com.telvotec.doktor.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.AvatarListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.event.AvatarEvent;
import com.telvotec.doktor.model.Avatar;
import com.telvotec.doktor.presenter.AvatarPresenter;
import com.telvotec.doktor.presenter.view.IAvatar;
import com.telvotec.doktor.utils.HeaderType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvatarActivity extends BaseActivity implements IAvatar.View {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.rv_avatar_list)
    RecyclerView rvAvatarList;

    @BindView(R.id.iv_ac_avatar_choosed)
    ImageView ivAcAvatarChoosed;

    /**
     * Created once in onCreate; it reports back through the IAvatar.View callbacks below.
     */
    AvatarPresenter avatarPresenter;
    AvatarListAdapter avatarListAdapter;

    /**
     * Current selection: it starts from the intent extras and is overwritten by each AvatarEvent,
     * so it is what chooseAvatar returns.
     */
    Integer avatarId;
    String avatarUrl;

    /**
     * Passed as the result code, not a request code, so the caller has to compare resultCode with
     * 100.
     */
    public static Integer BACK_PRESS_REQUEST = 100;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so AvatarEvent posts are delivered
        // while the screen is visible.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_avatars;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (avatarPresenter == null)
            avatarPresenter = new AvatarPresenter(this);

        // Missing extras leave id 0 and a null URL, and these are returned unchanged if the user
        // chooses before any AvatarEvent arrives.
        avatarId = getIntent().getIntExtra("avatarId", 0);
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        Glide.with(this).load(avatarUrl).into(ivAcAvatarChoosed);

        headerControl("Avatar Seçimi", null, HeaderType.WITH_BACK_BTN);
        avatarPresenter.getAvatarList();
    }

    @Override
    public void onGetAvatarListSuccess(ArrayList<Avatar> avatarArrayList) {
        // Each successful load builds a new adapter instead of updating the existing one.
        avatarListAdapter = new AvatarListAdapter(this, avatarArrayList);
        rvAvatarList.setAdapter(avatarListAdapter);
    }

    @Override
    public void onGetAvatarListFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(AvatarEvent avatarEvent) {
        avatarUrl = avatarEvent.getAvatarUrl();
        Glide.with(this).load(avatarUrl).into(ivAcAvatarChoosed);
        avatarId = avatarEvent.getAvatarId();
    }

    @OnClick(R.id.rl_btn_avatar_choose)
    void chooseAvatar() {
        Intent intent = new Intent();
        intent.putExtra("avatarId", avatarId);
        intent.putExtra("avatarUrl", avatarUrl);
        setResult(BACK_PRESS_REQUEST, intent);
        finish();
    }
}
