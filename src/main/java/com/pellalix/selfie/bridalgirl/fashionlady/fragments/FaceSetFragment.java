/*
 * Reuses the parent's layout and frame list, then changes which frame set the list shows. On
 * creation it shows the first set; afterwards it shows whichever of five sets the filter menu
 * picks. Each choice replaces the inherited adapter with a new PhotoAdapter over that set and
 * makes the list visible again, since a frame tap hides it, as the editor tests show.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.fragments;

import android.os.Bundle;
import android.support.v7.view.menu.MenuBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pellalix.selfie.bridalgirl.fashionlady.R;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.TabHoldeActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.adapter.PhotoAdapter;
import com.pellalix.selfie.bridalgirl.fashionlady.util.ImageResourceIds;

/**
 * The "face set" tab: the same editor as FaceHolderFragment over the first to fifth frame sets.
 */
public class FaceSetFragment extends FaceHolderFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showImageIds uses the inherited recyclerView, so the parent's view has to be built
        // before it is called.
        View viewroot = super.onCreateView(inflater, container, savedInstanceState);
        showImageIds(ImageResourceIds.firstImageIds);
        return viewroot;
    }

    @Override
    public void showFilterMenu(View v) {
        TabHoldeActivity.getInstance().showPopupMenu(R.menu.menu_faceset, v, new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Each of the five items maps to its own set. Any other id leaves the list as it
                // is, and returning true marks the selection as handled either way.
                switch (item.getItemId()) {
                    case R.id.set_first:
                        showImageIds(ImageResourceIds.firstImageIds);
                        break;
                    case R.id.set_second:
                        showImageIds(ImageResourceIds.secondImageIds);
                        break;
                    case R.id.set_third:
                        showImageIds(ImageResourceIds.thirdImageIds);
                        break;
                    case R.id.set_fourth:
                        showImageIds(ImageResourceIds.fourthImageIds);
                        break;
                    case R.id.set_fifth:
                        showImageIds(ImageResourceIds.fifthImageIds);
                        break;
                }
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
    }

    private void showImageIds(int[] imageIds) {
        // Replaces the inherited adapter field, so later uses of adapter in the parent see the set
        // picked last.
        adapter = new PhotoAdapter(getActivity(), imageIds, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }
}
