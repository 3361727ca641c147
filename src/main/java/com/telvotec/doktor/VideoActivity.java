package com.telvotec.doktor;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telvotec.doktor.base.BaseActivity;

/**
 * Plays one solution video full screen. Callers always put the link under "videoUrl" and some also
 * put a direct MP4 link under "videoUrlMp4"; the MP4 link is played when it is present and not
 * empty, otherwise "videoUrl".
 */
public class VideoActivity extends BaseActivity {

    VideoView vvAcVideo;
    MediaController mediaController;

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vvAcVideo = findViewById(R.id.vv_ac_video);

        String videoUrl = getIntent().getStringExtra("videoUrlMp4");
        if (videoUrl == null || videoUrl.isEmpty()) {
            videoUrl = getIntent().getStringExtra("videoUrl");
        }

        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(vvAcVideo);
        vvAcVideo.setMediaController(mediaController);
        vvAcVideo.setVideoURI(Uri.parse(videoUrl));
        // Playback starts as soon as the stream is prepared.
        vvAcVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vvAcVideo.start();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        vvAcVideo.pause();
    }
}
