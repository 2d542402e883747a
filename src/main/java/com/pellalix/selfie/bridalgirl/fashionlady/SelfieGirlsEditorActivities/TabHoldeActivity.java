/*
 * Starts full screen with no title bar and links a tab strip to the pager, whose tabs take their
 * labels from the adapter. On creation it begins loading a Facebook interstitial and an AdMob
 * interstitial. The Facebook ad is shown on back once it has loaded. showPopupMenu builds a popup
 * with icons from a menu resource, anchored to a given view, for callers that reach this activity
 * through getInstance.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;
import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.custom.CustomViewPage;
import com.pellalix.selfie.bridalgirl.fashionlady.fragments.FaceHolderFragment;
import com.pellalix.selfie.bridalgirl.fashionlady.fragments.FaceSetFragment;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two fixed fragments behind tabs in a pager with paging turned off. It holds a screen wake
 * lock while in front and exposes itself through a static instance.
 */
public class TabHoldeActivity extends AppCompatActivity{
    private TabLayout tabLayout;
    public static TabHoldeActivity instance;
    private CustomViewPage viewPager;
    public com.facebook.ads.InterstitialAd facebookAd;
    public InterstitialAd interstitialAd;
    PowerManager.WakeLock wakeLock;
    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tabhosting);
        PowerManager mgr = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // Held without a timeout while in front: onPause releases it and onResume takes it again.
        // It is not reference-counted, so this acquire and the first onResume hold it once.
        this.wakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // Set on each onCreate, so getInstance returns the last created activity.
        instance=this;
        // The window pans instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        // Runs after the adapter is set, so one tab is created per page with getPageTitle as its
        // label.
        tabLayout.setupWithViewPager(viewPager);

        setupFacebookAd();
        setupInterstitialAd();
    }
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        FaceHolderFragment featureFragment = new FaceHolderFragment();
        FaceSetFragment collageFragment = new FaceSetFragment();
        // Order of adding fixes the page index: face in dress is page 0 and face set is page 1.
        adapter.addFragment(featureFragment,getResources().getString(R.string.face_in_dress_text));
        adapter.addFragment(collageFragment,getResources().getString(R.string.face_set_text));
        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps two parallel lists that addFragment grows together, so index i is both the fragment
     * and the title of page i. FragmentPagerAdapter calls getItem only when the manager holds no
     * fragment for that position yet.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();
        private final List<String> titles = new ArrayList<String>();
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Position must be in 0 to getCount minus 1.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        public void addFragment(android.support.v4.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }
    /**
     * Builds the AdMob interstitial with the unit id from AppHelper and starts loading at once.
     */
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
    public void loadInterstitialAd() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
    }
    @Override
    protected void onPause() {
        // Released before super.onPause so the screen can dim and turn off while the activity is
        // away.
        wakeLock.release();
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // onPause has released the lock already; releasing one that is not reference-counted again
        // does nothing.
        wakeLock.release();
       super.onDestroy();
    }
    /**
     * May return null before the first onCreate.
     */
    public static TabHoldeActivity getInstance()
    {
        return instance;
    }
    public void showPopupMenu(int menuRes, View v, MenuBuilder.Callback menuListener)
    {
        // The anchor view's context is used for the menu, inflater and popup, so the popup matches
        // the view's theme.
        final Context wrapper = v.getContext();
        final android.support.design.internal.NavigationMenu menu = new android.support.design.internal.NavigationMenu(wrapper);
        // Item selections in the popup go to menuListener through this callback.
        menu.setCallback(menuListener);

        final android.support.v7.view.SupportMenuInflater inflater = new android.support.v7.view.SupportMenuInflater(wrapper);
        inflater.inflate(menuRes, menu);

        final MenuPopupHelper menuHelper = new MenuPopupHelper(wrapper, menu, v);
        // Icons are shown in the popup items alongside their titles.
        menuHelper.setForceShowIcon(true);
        menuHelper.show();
    }
    public void setupFacebookAd() {
        // Created with the placement id from AppHelper and loaded at once.
        this.facebookAd = new com.facebook.ads.InterstitialAd(this, AppHelper.nativeAdPlacementId);
        loadFacebookAd();
    }
    public void loadFacebookAd() {
        this.facebookAd.loadAd();
    }
    @Override
    public void onBackPressed() {
        // Default back handling runs first, popping a fragment or finishing the activity; the
        // Facebook interstitial is then shown only if it has loaded, and otherwise nothing more
        // happens.
        super.onBackPressed();
        if (this.facebookAd.isAdLoaded()) {
            this.facebookAd.show();
        }
    }
}
