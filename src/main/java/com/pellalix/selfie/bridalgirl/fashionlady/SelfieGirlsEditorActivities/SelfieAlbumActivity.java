/*
 * Loads the saved album items and shows them in a two-column vertical grid. If loading or adapter
 * setup throws, a toast is shown and the screen falls back to the empty message when the list is
 * still empty. An interstitial ad is prepared only when there is at least one item. Fragments are
 * shown in a frame with back stack entries, and back pops them before leaving the activity.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.album.AlbumAdapter;
import com.pellalix.selfie.bridalgirl.fashionlady.album.AlbumItem;
import com.pellalix.selfie.bridalgirl.fashionlady.album.AlbumLoader;
import com.pellalix.selfie.bridalgirl.fashionlady.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class SelfieAlbumActivity extends AppCompatActivity{
    private List<AlbumItem> albumItems;
    RecyclerView recyclerView;
    private AlbumLoader albumLoader;
    private AlbumAdapter albumAdapter;
    /**
     * Number of grid columns passed to the GridLayoutManager.
     */
    int spanCount=2;
    public InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_girls_album);
        recyclerView = findViewById(R.id.flag_album_list);

        // Starts empty so the size check after the try block still works if loadAlbumItems throws
        // before assigning; the empty message then appears.
        albumItems = new ArrayList<>();

        try {
            albumLoader = new AlbumLoader(this);
            albumItems = albumLoader.loadAlbumItems();
            Log.d("VideoList", "Count:" + albumItems.size());
            // Tells the RecyclerView its own size does not change with adapter content, so item
            // updates skip a full relayout of the list view.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),spanCount, GridLayoutManager.VERTICAL, false));

            albumAdapter=new AlbumAdapter(albumItems,this,true,false);



            recyclerView.setAdapter(albumAdapter);

    }catch (SecurityException e){
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(this, R.string.toast_unexpected_error,  Toast.LENGTH_SHORT).show();
        }catch (IndexOutOfBoundsException e){
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(this, R.string.toast_unexpected_error,  Toast.LENGTH_SHORT).show();
        }catch (OutOfMemoryError e){
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(this, R.string.toast_unexpected_error,  Toast.LENGTH_SHORT).show();
        }catch (NullPointerException e){

            Toast.makeText(this, R.string.toast_unexpected_error,  Toast.LENGTH_SHORT).show();
        }catch (RuntimeException e){
            Log.e("Getting File", "Error while creating temp file", e);
            Toast.makeText(this, R.string.toast_unexpected_error,  Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(this, R.string.toast_unexpected_error,  Toast.LENGTH_SHORT).show();
            Log.e("Getting File", "Error while creating temp file", e);
        }

        TextView textView=findViewById(R.id.directory_empty);
            // With no items the grid is hidden and the empty directory text shown instead.
            if(albumItems.size()==0){
                textView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                Log.i("size","0");
            }
            else{
                Log.i("size","greater dan zero");
                // The ad is only set up when there is something to show.
                setupInterstitialAd();
            }


    }
    @Override
    public void onBackPressed()
    {
        FragmentManager fm = this.getSupportFragmentManager();
        // Each press removes one fragment added by showFragment; only with an empty back stack
        // does default handling finish the activity.
        if (fm.getBackStackEntryCount() > 0)
        {
            fm.popBackStack();
        }
        else
        {
            super.onBackPressed();
        }
    }
    public void showFragment(android.support.v4.app.Fragment fragmentToShow) {
        Log.i("Fragment","fragments");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Replaces whatever is in R.id.frame; the back stack entry lets a back press restore the
        // previous content.
        fragmentTransaction.replace(R.id.frame, fragmentToShow, "fragment_screen");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
    /**
     * Signature suited to an android:onClick attribute in a layout.
     */
    public void backPress(View v){
        onBackPressed();
    }
    /**
     * Removes from the activity's list and redraws every item; position must be in 0 to size minus
     * 1 or List.remove throws.
     */
    public void removeItem(int position){
        albumItems.remove(position);
        albumAdapter.notifyDataSetChanged();
    }
    /**
     * Creates the interstitial with the unit id from AppHelper and starts loading right away.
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
}
