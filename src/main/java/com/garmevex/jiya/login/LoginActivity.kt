/*
 * Runs Google sign-in and saves the resulting profile. The button checks the network and launches
 * the sign-in intent with signInRequestCode. onActivityResult passes the result to
 * handleSignInResult, which builds a UserProfile, gives it to SessionManager and inserts it into
 * the database on an IO thread. It then returns to the UI thread to reset the button and open
 * UpdateProfileActivity, finishing this activity. On failure it shows a snackbar and restores the
 * button. It also builds the consent text, whose two links open WebviewActivity.
 */
package com.garmevex.jiya.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.garmevex.resources.R
import com.garmevex.jiya.activities.BaseActivity
import com.garmevex.jiya.activities.UpdateProfileActivity
import com.garmevex.jiya.activities.WebviewActivity
import com.garmevex.jiya.common.database.DatabaseManager
import com.garmevex.jiya.data.expression.UserProfile
import com.garmevex.jiya.databinding.LoginBinding
import com.garmevex.jiya.listener.ConnectionListener
import com.garmevex.jiya.util.AppUtils
import com.garmevex.jiya.util.NetworkUtils
import com.garmevex.jiya.util.SessionManager
import com.garmevex.jiya.util.TimeUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LoginActivity : BaseActivity(), ConnectionListener {

    private lateinit var binding: LoginBinding
    /**
     * Ties startActivityForResult in startSignIn to the check in onActivityResult; other request
     * codes are ignored here.
     */
    private val signInRequestCode = 123
    private lateinit var database: DatabaseManager
    private lateinit var sessionManager: SessionManager
    /**
     * Connected in onCreate, and disconnected either in startSignIn once the intent exists or in
     * onDestroy if still connected.
     */
    private lateinit var googleClient: GoogleApiClient

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature cannot be requested once content has been
        // added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.container)

        sessionManager = SessionManager(this)
        database = DatabaseManager.getInstance(applicationContext)

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        GoogleSignIn.getClient(this, options)
        googleClient = GoogleApiClient.Builder(this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, options)
            .build()
        googleClient.connect()
        binding.btnGoogleLogin.setOnClickListener { view -> onSignInClicked(this, view) }
        setupTermsText()
    }

    override fun onDestroy() {
        if (googleClient.isConnected) {
            googleClient.disconnect()
        }
        super.onDestroy()
    }

    override fun onResponseReceived() {

    }

    override fun onOfflineRequest() {
        showSnackbar("Check your internet connection.")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            // Runs for any result code; a cancelled or failed sign-in surfaces as an ApiException
            // inside handleSignInResult.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in did not succeed, so the catch block
            // handles every failure path.
            val account = task.getResult(ApiException::class.java)
            val user = UserProfile()
            user.email = account.email
            user.firstName = AppUtils.formatName(account.givenName)
            user.lastName = AppUtils.formatName(account.familyName)
            // Joins the formatted first and last names with one space to form the display
            // username.
            user.username = String.format("%s %s", user.firstName, user.lastName)
            if (account.photoUrl != null) {
                val picture = account.photoUrl?.toString()
                if (picture != null) {
                    // Swap the 96px avatar size for a 480px one
                    if (picture.contains("s96-c")) {
                        // For example, a photo path segment "s96-c" becomes "s480-c". Any URL
                        // without that marker is stored unchanged.
                        user.profilePic = picture.replace("s96-c", "s480-c")
                    } else {
                        user.profilePic = picture
                    }
                }
            }

            // setProfile runs before createdAt and updatedAt are assigned below.
            sessionManager.setProfile(user)

            // Both timestamps get the same value, so a newly signed-in profile has updatedAt equal
            // to createdAt.
            user.createdAt = TimeUtils.getCurrentTimestamp()
            user.updatedAt = user.createdAt

            // subscribeOn(Schedulers.io()) makes the subscriber, and so the database insert in
            // saveProfile, run off the main thread.
            Single.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe { manager: DatabaseManager ->
                    saveProfile(this, user, manager)
                }

        } catch (e: ApiException) {
            showSnackbar("Google Sign-in failed.")
            // Undoes what startSignIn did to the loader and button, so the user can try again.
            binding.loader.visibility = View.GONE
            binding.btnGoogleLogin.icon = AppCompatResources.getDrawable(this, R.drawable.ic_google)
            binding.btnGoogleLogin.text = getString(R.string.google)
            e.printStackTrace()
        }
    }

    /**
     * Runs on the IO thread. After the insert returns, it switches to the UI thread, because
     * onProfileSaved touches views and starts an activity.
     */
    private fun saveProfile(activity: LoginActivity, user: UserProfile, manager: DatabaseManager) {
        activity.database.profileDao().insert(user)
        activity.runOnUiThread { onProfileSaved(activity) }
    }

    private fun onProfileSaved(activity: LoginActivity) {
        binding.btnGoogleLogin.setIconResource(R.drawable.ic_google)
        binding.btnGoogleLogin.text = getString(R.string.google)
        binding.loader.visibility = View.GONE
        // Navigation happens only after the profile row has been inserted.
        navigateToUpdateProfile()
    }

    /**
     * expandTemplate replaces ^1 and ^2 with the two spanned strings and keeps their
     * ClickableSpans in the result.
     */
    private fun setupTermsText() {
        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Cancels pending input on the tapped view, so the link tap does not also count as
                // a click on the checkbox that holds the text.
                view.cancelPendingInputEvents()
                val intent = Intent(this@LoginActivity, WebviewActivity::class.java)
                intent.putExtra("title", getString(R.string.privacy_policy))
                intent.putExtra("link", "http://appsite.example/home/privacy-policy/")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val termsClick = object : ClickableSpan() {
            override fun onClick(view: View) {
                view.cancelPendingInputEvents()
                val intent = Intent(this@LoginActivity, WebviewActivity::class.java)
                intent.putExtra("title", getString(R.string.terms_of_service))
                intent.putExtra("link", "http://appsite.example/terms-and-conditions/")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
        val privacySpan = SpannableString("Privacy Policy")
        // Each span covers its whole string, from 0 to its length.
        privacySpan.setSpan(privacyPolicyClick, 0, privacySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val termsSpan = SpannableString("Terms of Service")
        termsSpan.setSpan(termsClick, 0, termsSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val terms = TextUtils.expandTemplate("By continuing, I agree to JIYA ^1 and ^2", privacySpan, termsSpan)
        binding.cbUsagePolicy.text = terms
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        binding.cbUsagePolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun navigateToUpdateProfile() {
        val intent = Intent(this, UpdateProfileActivity::class.java)
        // The fromLogin extra tells UpdateProfileActivity it was opened after sign-in. finish()
        // removes the login screen from the back stack.
        intent.putExtra("fromLogin", true)
        startActivity(intent)
        finish()
    }

    private fun onSignInClicked(activity: LoginActivity, view: View) {
        // If offline, a toast is shown and sign-in never starts, so the loader stays hidden.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            startSignIn()
        } else {
            Toast.makeText(activity, "Check your internet connection.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(findViewById(R.id.root), message, Snackbar.LENGTH_LONG)
            .setActionTextColor(Color.RED)
            .show()
    }

    /**
     * Hides the button content behind the loader while sign-in runs. The intent is taken from
     * googleClient before it is disconnected, and the result returns through onActivityResult with
     * signInRequestCode.
     */
    private fun startSignIn() {
        binding.loader.visibility = View.VISIBLE
        binding.btnGoogleLogin.icon = null
        binding.btnGoogleLogin.text = ""
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleClient)
        if (googleClient.isConnected) {
            googleClient.disconnect()
        }
        startActivityForResult(signInIntent, signInRequestCode)
    }
}
