/*
 * Hosts either the session user's own profile or another user's profile, chosen by the "userId"
 * extra. onCreate checks the network first. When offline it shows a dialog whose only button
 * finishes the activity; when online it adds the matching fragment to containerProfile.
 * onBackPressed repeats the same userId test to cancel the work of whichever fragment was added.
 * If nothing sits below this activity in the task, it opens HomeActivity before finishing.
 */
package com.garmevex.jiya.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.garmevex.resources.R;
import com.garmevex.jiya.home.HomeActivity;
import com.garmevex.jiya.profile.OthersProfileFragment;
import com.garmevex.jiya.profile.ProfileFragment;
import com.garmevex.jiya.util.NetworkUtils;
import com.garmevex.jiya.util.SessionManager;

public class ProfileActivity extends BaseActivity {

    private ProfileFragment ownProfileFragment;
    private OthersProfileFragment otherProfileFragment;
    private SessionManager session;
    private String userId;

    /**
     * The session is created here and read again in onBackPressed.
     */
    private void loadProfileFragment() {
        session = new SessionManager(this);
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            String notificationId = getIntent().getStringExtra("notificationId");
            // The same arguments bundle goes to whichever fragment is chosen.
            Bundle args = new Bundle();
            args.putString("userId", userId);
            // notificationId is added only when it is non-empty, so the fragment can test for the
            // key's presence.
            if (notificationId != null && !notificationId.isEmpty())
                args.putString("notificationId", notificationId);
            // Another user's id shows their profile, otherwise the own one
            if (userId != null && !userId.contentEquals(session.getUserId())) {
                otherProfileFragment = new OthersProfileFragment();
                otherProfileFragment.setArguments(args);
                // add() is used instead of replace(), which fits since this runs once from
                // onCreate.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.containerProfile, otherProfileFragment);
                fragmentTransaction.commit();
            } else {
                ownProfileFragment = new ProfileFragment();
                ownProfileFragment.setArguments(args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.containerProfile, ownProfileFragment);
                fragmentTransaction.commit();
            }
        }
    }

    private void showOfflineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No network!");
        // A non-cancelable dialog means only the OK button can dismiss it, and that button
        // finishes the activity.
        builder.setCancelable(false);
        builder.setMessage("Oops ! Looks like you are offline.\n"
                + "Try again when you are connected to network.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProfileActivity.this.finish();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // This is the same condition as in loadProfileFragment, so it selects the fragment that
        // was created there. A null userId selects the own-profile branch.
        if (userId != null && !userId.contentEquals(session.getUserId()))
            otherProfileFragment.cancelPendingCall();
        else
            ownProfileFragment.cancelLoading();
        // isTaskRoot is true when no other activity is below this one. Starting HomeActivity then
        // gives the user a screen to land on after finish.
        if (isTaskRoot())
            startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        if (NetworkUtils.isNetworkAvailable(this))
            loadProfileFragment();
        else showOfflineDialog();
    }

}
