/*
 * Checks the installed app's version against the server before leaving the splash screen. onCreate
 * builds an AppVersion request and hands it to AppVersionPresenter, which reports back through
 * onAppVersionSuccess or onAppVersionFailure. When the versions match, createHandle waits two
 * seconds and then opens MainActivity or TutorialActivity, depending on the stored first-open
 * flag. When they differ, an update dialog is built on the shared builder. A mandatory update can
 * only leave through the store, while an optional one also offers to continue into createHandle.
 * A failed check shows its message and continues into createHandle.
 */
package com.telvotec.doktor.ui.splash;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.AppVersion;
import com.telvotec.doktor.model.response.AppVersionResponse;
import com.telvotec.doktor.presenter.AppVersionPresenter;
import com.telvotec.doktor.presenter.view.IAppVersion;
import com.telvotec.doktor.ui.tutorial.TutorialActivity;
import com.telvotec.doktor.utils.Constants;

public class SplashActivity extends BaseActivity implements IAppVersion.View {


    /**
     * Created once in onCreate with this activity as its view, so the presenter's results come
     * back to the two callbacks below.
     */
    AppVersionPresenter appVersionPresenter;
    //Play store a uygulama yüklemek için
    private String appPackageName;
    /**
     * Compared by exact string equality with the server's version number, so any difference counts
     * as out of date, including a higher local version.
     */
    private String versionName;
    /**
     * Created in onCreate before the request is sent, so it already exists when a version response
     * arrives.
     */
    private AlertDialog.Builder builder;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = new AlertDialog.Builder(this);
        if (appVersionPresenter == null) {
            appVersionPresenter = new AppVersionPresenter(this);
        }

        appPackageName = getApplicationContext().getPackageName();
        versionName = "3.1.4";

        AppVersion appVersion = new AppVersion();
        // The only value the request carries is the fixed id 2 set through setUygulamaId.
        appVersion.setUygulamaId(2);

        appVersionPresenter.appVersion(appVersion);

    }

    @Override
    public void onAppVersionSuccess(AppVersionResponse response) {
        // Only an exact match skips the dialog. For example, a server value of "3.1.4" proceeds,
        // while "3.1.5" or "3.1.4 " shows the dialog.
        if (response.getVersiyonNo().equals(versionName)) {
            createHandle();
        } else {
            builder.setTitle("Uygulama Sürümünüz Güncel Değil!");
            // Mandatory case: the dialog cannot be cancelled and has only the update button, so no
            // path from here reaches createHandle.
            if (response.getZorunlu()) {
                builder.setMessage("Uygulamanız için kritik güncelleme mevcut güncelleme için alt kısımdaki " +
                        " güncelle buttonuna tıklayınız." + "\n \n" + "Eğer Google Play de güncelleme gözükmüyor ise uygulamanızı kaldırıp tekrar kurun.");
                builder.setCancelable(false);
                builder.setNegativeButton("Güncelle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // Tries the store app first; if no activity handles the market URI,
                            // the same store page is opened through the https link instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }

                        // The activity is finished and the process is ended right after launching
                        // the store, so the app does not continue past the version check.
                        finish();
                        System.exit(0);
                    }
                });
            } else {
                builder.setMessage("Uygulamanız için güncelleme mevcut güncelleme için alt kısımdaki " +
                        "Güncelle buttonuna tıklayınız. Güncelleme yapmak istemiyorsanız Devam et Buttonuna tıklayınız");
                // Only its buttons close the dialog, so the splash never stays behind it.
                builder.setCancelable(false);
                // Continue runs the same delayed navigation that a matching version would.
                builder.setNeutralButton("Devam et", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createHandle();
                    }
                });
                builder.setNegativeButton("Güncelle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        // Unlike the mandatory case, the optional update only finishes this
                        // activity and leaves the process running.
                        finish();
                    }
                });
            }

            // The response can arrive after the activity has started finishing, and showing a
            // dialog on a finishing activity can throw, so in that case the dialog is skipped.
            if (!isFinishing()) {
                builder.show();
            }

        }

    }

    @Override
    public void onAppVersionFailure(String message) {
        // Shows the message, then goes on as a matching version would.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        createHandle();
    }

    public void createHandle() {
        // The Handler is bound to the Looper of the thread that calls createHandle, and the
        // runnable runs there after the delay.
        Handler handler = new Handler();
        // Posted with a delay of 2000 milliseconds, which is what keeps the splash visible for two
        // seconds before it moves on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a stored false goes to MainActivity. A missing flag (Hawk returns null) or
                // any other value opens the tutorial, which stores false when it is left.
                if (Hawk.get(Constants.IS_FIRST_OPEN) != null && Hawk.get(Constants.IS_FIRST_OPEN).equals(false)) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

}
