/*
 * Tests the start screen: the button labels and the ad view, the permission gates in front of the
 * editor and the album, the store and share buttons, the privacy dialog and the exit dialog on
 * back. Host answers each permission request. A refusal that may be asked again changes nothing. A
 * refusal for good shows a dialog whose positive button opens the app's settings page.
 */
package com.pellalix.selfie.bridalgirl.fashionlady;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SelfieAlbumActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.SplashActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.SelfieGirlsEditorActivities.TabHoldeActivity;
import com.pellalix.selfie.bridalgirl.fashionlady.custom.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import de.mrapp.android.dialog.MaterialDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity activity;
    private ShadowActivity shadow;

    @Before
    public void startApp() {
        // setup takes each test's activity through create, start and resume, so its layout and
        // listeners are ready.
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    private String buttonText(int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // Labels are compared as displayed text, so a change to the string resources fails here.
        assertEquals("Start", buttonText(R.id.go_to_tab_holder));
        assertEquals("My album", buttonText(R.id.go_to_my_album));
        assertEquals("More apps", buttonText(R.id.more_apps_b));
        assertEquals("Share app", buttonText(R.id.share_app_b));
        assertEquals("Rate", buttonText(R.id.rate_it_b));
        assertEquals("Privacy", buttonText(R.id.privacy_click_b));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void startButtonOpensTheEditorOnceTheCameraIsGranted() {
        activity.findViewById(R.id.go_to_tab_holder).performClick();
        // The click starts nothing by itself. It asks for the camera, and only the grant below
        // starts the editor.
        assertEquals("android.permission.CAMERA", shadow.getLastRequestedPermission().requestedPermissions[0]);
        Host.answerPermissions(activity, true, false);
        assertEquals(TabHoldeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonDeniedOnlyLogsAndDeniedForGoodOffersTheSettings() {
        activity.findViewById(R.id.go_to_tab_holder).performClick();
        Host.answerPermissions(activity, false, true);
        // Denied with askAgain true, so no activity starts and no dialog appears.
        assertNull(shadow.getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.go_to_tab_holder).performClick();
        Host.answerPermissions(activity, false, false);
        // Denied for good, so a support-library AlertDialog appears; its positive button starts
        // the settings screen for this package.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // The dialog's button started exactly one activity and nothing else.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void albumButtonOpensTheAlbumOnceStorageIsGranted() {
        activity.findViewById(R.id.go_to_my_album).performClick();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadow.getLastRequestedPermission().requestedPermissions[0]);
        Host.answerPermissions(activity, true, false);
        assertEquals(SelfieAlbumActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // After the grant only the album has started; nothing else is queued.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void moreAppsRateAndShareOpenTheirPages() {
        // Rate opens this app's store page, built from the package name. Share offers the same
        // address after the share_app text.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        activity.findViewById(R.id.more_apps_b).performClick();
        // More apps opens a fixed developer page, compared in full.
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.rate_it_b).performClick();
        assertEquals(store, shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.share_app_b).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_app) + store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The privacy button posts work, so the looper runs before the dialog is looked up. This one
     * is a framework AlertDialog, unlike the support-library one the permission refusal shows.
     */
    private android.app.AlertDialog showPrivacy() {
        activity.findViewById(R.id.privacy_click_b).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void privacyDialogAnswers() {
        android.app.AlertDialog dialog = showPrivacy();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privacy_text_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The detail link opens the policy page without closing the dialog.
        dialog.findViewById(R.id.detail_click).performClick();
        assertEquals("https://privacy.example/our-privacy-policy/", shadow.getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = showPrivacy();
        // The positive button only closes the dialog, while the negative one also finishes the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back does not finish at once. It shows a MaterialDialog whose negative button dismisses
        // it and whose positive button finishes the activity.
        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
