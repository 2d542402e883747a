/*
 * Entry screen that starts the StartApp SDK and its splash, registers Crashlytics through Fabric,
 * and loads a banner and an interstitial ad. Two buttons each ask for a runtime permission: camera
 * opens the tab screen, storage opens the album. When the interstitial has loaded it is shown
 * first, and the next screen opens from its close callback. A permanent denial leads to a dialog
 * that sends the user to app settings, and back shows an exit confirmation.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.dialog.PrivacyDialog;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;
import com.permissions.helper.base.PermissionActivity;
import com.permissions.helper.base.PermissionResult;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import de.mrapp.android.dialog.MaterialDialog;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class SplashActivity extends PermissionActivity {
    Activity activity;
    AdView bannerAd;
    public InterstitialAd interstitialAd;
    MaterialDialog exitDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // The SDK is initialised before showSplash uses it.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // savedInstanceState is passed on, so the splash call receives the activity's restore
        // state.
        StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
                .setTheme(SplashConfig.Theme.BLAZE)
                .setAppName("Selfie with Girls Photo Editor")
                .setLogo(R.mipmap.ic_launcher) // resource ID
                .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );
        setContentView(R.layout.activity_splash);
        // Crashlytics is registered as the only Fabric kit, with debuggable set.
        Fabric.with(new Fabric.Builder(this).kits(new Kit[]{new Crashlytics()}).debuggable(true).build());
        // Runs after setContentView, since loadBannerAd looks up the banner view in the inflated
        // layout.
        loadBannerAd();

       setupInterstitialAd();
        findViewById(R.id.go_to_tab_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            askPermission("android.permission.CAMERA", new PermissionResult() {
                @Override
                public void permissionGranted() {
                    // When an ad is shown, the tabs open from the listener's onAdClosed() callback,
                    // which also starts loading the next ad. Otherwise they open at once.
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                            @Override
                            public void onAdClosed() {
                                loadInterstitialAd();
                                openTabHolder();
                            }
                        });
                    }
                    else{
                        openTabHolder();
                    }


                }

                @Override
                public void permissionDenied() {
                    // A plain denial only logs; tapping the button again asks again.
                    Log.d("perm denied", "permissionDenied");
                }

                @Override
                public void permissionForeverDenied() {
                    Log.d("for ever denied","permissionForeverDenied");
                    // After a permanent denial the system no longer prompts, so only the settings
                    // screen can grant it.
                    showPermissionDialog();
                }
            });




            }
        });
        findViewById(R.id.go_to_my_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askPermission("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionResult() {
                    @Override
                    public void permissionGranted() {

                        // When an ad is loaded it is shown, and the album opens only after it is
                        // closed.
                        if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }
                    else{
                        // No ad ready, so the album opens at once.
                        Intent startAlbum = new Intent(getApplicationContext(), SelfieAlbumActivity.class);
                        startActivity(startAlbum);
                    }

                    // This listener is set on every grant, whether or not an ad was shown; its
                    // onAdClosed() reloads the ad and opens the album.
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
                        @Override
                        public void onAdClosed() {
                           loadInterstitialAd();
                            Intent startAlbum = new Intent(getApplicationContext(), SelfieAlbumActivity.class);
                            startActivity(startAlbum);
                        }
                    });

                    }

                    @Override
                    public void permissionDenied() {
                        Log.d("perm denied", "permissionDenied");
                    }

                    @Override
                    public void permissionForeverDenied() {
                        Log.d("for ever denied","permissionForeverDenied");
                        showPermissionDialog();
                    }
                });
            }
        });

        findViewById(R.id.more_apps_b);
        findViewById(R.id.share_app_b);
        findViewById(R.id.rate_it_b);
        findViewById(R.id.privacy_click_b);

    }
    /**
     * Handlers for android:onClick in the layout. Each builds an AppHelper with this activity
     * before its static call; the instance is not kept.
     */
    public void FlagAppMoreClick(View view) {
        new AppHelper(this);
        AppHelper.openDeveloperPage();
    }

    public void FlagAppRateClick(View view) {
        new AppHelper(this);
        AppHelper.openAppStorePage();
    }

    public void FlagAppShareClick(View view) {
        new AppHelper(this);
        AppHelper.shareApp();
    }

    public void FlagAppPrivacyClick(View view) {
        // Added with a tag and no container, so the dialog fragment is shown on its own rather
        // than inside a layout view.
        PrivacyDialog frag = new PrivacyDialog();
        FragmentTransaction fm = this.getSupportFragmentManager().beginTransaction();
        fm.add(frag,"fragment_dialog");
        fm.commit();
    }
    private void openTabHolder(){
        Intent toTabHolder = new Intent(this, TabHoldeActivity.class);
        startActivity(toTabHolder);
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Back never finishes directly; it only opens the exit dialog.
     */
    @Override
    public void onBackPressed()
    {
        showExitDialog();
    }
    public void showExitDialog()
    {
        // Yes dismisses and finishes; No only dismisses. Both use exitDialog, which is assigned
        // below before either button can be pressed.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("You want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
            }
        });
        exitDialog = builder.create();
        exitDialog.show();
    }
    public void loadBannerAd() {
        // Must run after setContentView, or the view lookup has nothing to find.
        bannerAd = findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }
    public void setupInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AppHelper.bannerAdId);
        this.interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void a() {
                super.a();
            }
        });
        loadInterstitialAd();
    }
    /**
     * A fresh request each time; it is called again after each close so the next ad is loading.
     */
    public void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }
    private void showPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        dialog.setTitle(R.string.attention);
        dialog.setMessage(R.string.message_permissions);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Uses the activity field set at the start of onCreate.
                openAppSettings(activity);
            }
        });
        // A null listener means Cancel just closes the dialog.
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }
}
