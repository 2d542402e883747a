/*
 * Shows a privacy prompt as an AlertDialog built around privacy_layout, with its title, message
 * and button labels taken from string resources. Accepting only closes the dialog; declining
 * closes it and finishes the host activity; tapping the detail_click area opens the policy page
 * with an ACTION_VIEW intent. Every step goes through getActivity(), so the fragment must be
 * attached both when the dialog is built and when a button is tapped.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellalix.selfie.bridalgirl.fashionlady.R;

public class PrivacyDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated with no parent because the builder, not a container, hosts the view.
        View view = inflater.inflate(R.layout.privacy_layout, null);

        builder.setView(view);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getActivity().getResources().getString(R.string.privacy_text_title));
        builder.setMessage(getActivity().getResources().getString(R.string.privacy_text_message));

        builder.setPositiveButton(getActivity().getResources().getString(R.string.privacy_text_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting leaves the host activity running.
                        dismissDialog();
                    }
                })
                .setNegativeButton(getActivity().getResources().getString(R.string.privacy_text_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining dismisses the dialog first and then calls finish() on getActivity().
                        dismissDialog();
                        getActivity().finish();
                    }
                });

        RelativeLayout detailClick = view.findViewById(R.id.detail_click);
        detailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://privacy.example/our-privacy-policy/"));
                // The fragment's startActivity hands the browser intent to its host activity.
                startActivity(webIntent);
            }
        });


        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * getDialog() returns the dialog that onCreateDialog built, once the fragment is showing it.
     */
    public void dismissDialog(){
        getDialog().dismiss();
    }
}
