/*
 * Shows the signed-in user's profile together with statistics from the locally stored posts.
 * startProfileLoad reads the stored profile, post count, languages, post types and tags on an IO
 * thread, then on the UI thread either shows the stored profile (when it has an email) or calls
 * fetchProfile, which asks the server, shows the parsed profile and saves it to the database;
 * displayStats then fills the counts, the category list and the topic chips. userProfile and the
 * view binding are shared by these steps, so callbacks that can arrive late check _binding, and
 * onDestroyView cancels the pending request and detaches from the shared repository. A local
 * broadcast and the result of the edit screen both lead back to showing the profile again.
 */
package com.garmevex.jiya.dashboard.view.ui.profile

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.garmevex.resources.R
import com.garmevex.jiya.activities.UpdateProfileActivity
import com.garmevex.jiya.common.database.DatabaseManager
import com.garmevex.jiya.constants.PostTypes.appName
import com.garmevex.jiya.constants.PostTypes.iconResources
import com.garmevex.jiya.constants.PostTypes.typeLabels
import com.garmevex.jiya.data.expression.MyWritingCategory
import com.garmevex.jiya.data.expression.UserProfile
import com.garmevex.jiya.data.viewmodel.MyProfileViewModel
import com.garmevex.jiya.databinding.MyProfileFragmentBinding
import com.garmevex.jiya.listener.ConnectionListener
import com.garmevex.jiya.network.PostRepository
import com.garmevex.jiya.profile.ProfilePictureDialog
import com.garmevex.jiya.util.AppUtils
import com.garmevex.jiya.util.NetworkUtils
import com.garmevex.jiya.util.ProfileShareHelper
import com.garmevex.jiya.util.SessionManager
import com.garmevex.jiya.util.TimeUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Call
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class MyProfileFragment : Fragment(), View.OnClickListener, ConnectionListener {
    private lateinit var profileViewModel: MyProfileViewModel
    private var _binding: MyProfileFragmentBinding? = null
    private var userProfile: UserProfile? = null
    private var sessionManager: SessionManager? = null
    private var postRepository: PostRepository? = null
    /**
     * Kept so that onDestroyView can cancel an unfinished profile request and the error branch of
     * fetchProfile can ask whether it was cancelled.
     */
    private var pendingRequest: Call<ResponseBody>? = null
    private var database: DatabaseManager? = null

    /**
     * Throws once onDestroyView has set _binding to null, so code running after an IO step or a
     * network reply must check _binding first.
     */
    private val binding get() = _binding!!

    private fun fetchProfile(postsCount: Int) {
        // The callback receives either the literal string "error" or the reply body as a JSON
        // string; the user id from the session is passed for both id arguments.
        pendingRequest = postRepository!!.getProfile(
                "",
                sessionManager!!.getUserId(),
                sessionManager!!.getUserId(),
        ) { result ->
            if ("error" == result) {
                // On "error", the loader is hidden only when isCanceled() on the kept request returns
                // false. Otherwise it stays visible.
                if (!pendingRequest!!.isCanceled()) {
                    binding.loading.loaderContainer.visibility = View.GONE
                }
            } else {
                try {
                    val jsonObject = JSONObject(result)
                    // A reply of {"success":true,"data":{...}} whose data has no "success" key is
                    // taken as the profile; data with "success":false opens the error dialog
                    // instead. An outer "success" of false only hides the loader, and a reply with
                    // no "success" key leaves the loader visible.
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success")) {
                            val data = jsonObject.getJSONObject("data")
                            if (data.has("success")) {
                                if (!data.getBoolean("success")) {
                                    showProfileErrorDialog()
                                }
                            } else {
                                val gson = Gson()
                                userProfile = gson.fromJson(data.toString(), UserProfile::class.java)
                                showProfile(postsCount)
                                // Saving the fetched profile lets the next startProfileLoad find a
                                // stored profile with an email and show it without a request.
                                Single.just(database)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe { database!!.profileDao().insert(userProfile) }
                            }
                        }
                        binding.loading.loaderContainer.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    // Malformed JSON, or a "data" that is missing or not an object, ends here: a
                    // toast is shown and the loader is hidden.
                    e.printStackTrace()
                    Toast.makeText(activity, "Error retrieving Profile.", Toast.LENGTH_SHORT).show()
                    binding.loading.loaderContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the header from userProfile; a null first or last name is formatted as the text
     * "null", e.g. "Ann null".
     */
    private fun showProfile(postsCount: Int) {
        // The picture is loaded only while the activity is valid, since
        // Glide.with(requireActivity()) needs a live activity.
        if (AppUtils.isContextValid(activity)) {
            Glide
                    .with(requireActivity())
                    .load(userProfile?.profilePic)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_person_100dp)
                    .into(binding.ivProfilePic)
        }
        binding.tvName.text = String.format("%s %s", userProfile?.firstName, userProfile?.lastName)
        val joiningDate = TimeUtils.formatDate(userProfile?.createdAt)
        if (joiningDate != null) {
            binding.tvJoiningDate.text = String.format("%s: %s", getString(R.string.joined), joiningDate)
        } else {
            // Once hidden, the date rows are not made visible again by a later call, even when a
            // date is then present.
            binding.tvJoiningDate.visibility = View.GONE
        }
        val profileUpdatedAt = TimeUtils.formatDate(userProfile?.updatedAt)
        if (profileUpdatedAt != null) {
            binding.tvProfileUpdatedDate.text = String.format("%s: %s", getString(R.string.profile_updated), profileUpdatedAt)
        } else {
            binding.tvProfileUpdatedDate.visibility = View.GONE
        }
        binding.tvExpressionCount.text = postsCount.toString()
        binding.tvEmail.text = userProfile?.email
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives view recreation. It
     * reloads only when the "redirect" extra equals "home" and this fragment is the first child of
     * the nav host.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.d(appName, "Got message in HomeFragment Receiver: " + intent.extras?.get("redirect"))
            if (intent.extras?.get("redirect") == "home") {
                val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val fragments = navHostFragment.childFragmentManager.fragments
                if (fragments.first() is MyProfileFragment) {
                    startProfileLoad()
                }
            }
        }
    }

    private fun showConnectionError() {
        Toast.makeText(activity, "Check your internet connection.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Views must change on the UI thread, so the chips are rebuilt inside runOnUiThread.
     */
    private fun showTopics(topicNames: HashSet<String>) {
        // The chips of an earlier load are replaced, not added to.
        requireActivity().runOnUiThread {
            binding.chipGroupTopics.removeAllViews()
            for (topic in topicNames) {
                val chip = layoutInflater.inflate(R.layout.layout_single_chip, binding.chipGroupTopics, false) as Chip
                chip.gravity = 4
                chip.text = topic
                chip.textSize = 12.0f
                chip.isClickable = false
                binding.chipGroupTopics.addView(chip)
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; its only button leaves the screen
     * through onBackPressed.
     */
    private fun showProfileErrorDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setTitle("Profile Error !")
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setMessage("Sorry, we could not show this profile.\nEither this account is already deleted or there is some network error.")
        alertDialogBuilder.setPositiveButton(
                "OK"
        ) { _: DialogInterface?, _: Int -> requireActivity().onBackPressed() }
        alertDialogBuilder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(appName, "MyProfileFragment Created.")
        context?.let {
            // Listens for "update_expression_list" through the app-local broadcast manager only.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                    updateReceiver,
                    IntentFilter("update_expression_list")
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The session, repository and database are set up before startProfileLoad, which reads all
        // three.
        profileViewModel = ViewModelProvider(this).get(MyProfileViewModel::class.java)
        _binding = MyProfileFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        sessionManager = SessionManager(activity)
        postRepository = PostRepository.getInstance(requireActivity().applicationContext)
        // Registering as listener lets the shared repository report offline requests back through
        // onOfflineRequest; onDestroyView clears this.
        postRepository?.setListener(this)
        database = DatabaseManager.getInstance(requireActivity().applicationContext)
        binding.loading.loaderContainer.visibility = View.VISIBLE

        profileViewModel.text
                .observe(viewLifecycleOwner) { }

        binding.ivEditProfile.setOnClickListener(this)
        binding.ivProfilePic.setOnClickListener(this)
        binding.ivShareJiyan.setOnClickListener(this)

        startProfileLoad()

        return root
    }

    /**
     * When the post count comes back null, the profile is neither shown nor fetched, but the stats
     * are still shown and the loader is hidden.
     */
    private fun startProfileLoad() {
        AppUtils.setupLoader(
                binding.loading.loaderContainer,
                Color.WHITE,
                ContextCompat.getColor(requireActivity(), R.color.colorPrimary),
                getString(R.string.profile_download_loader)
        )
        Single.just(database)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    run {
                        // All DAO reads run on the IO scheduler; their results are handed to the
                        // UI thread below.
                        userProfile = database?.profileDao()?.getProfile()
                        val postsCount = database?.expressionDao()?.getPostCount()
                        val languages = database?.expressionDao()?.getLanguages()
                        val postTypes = database?.expressionDao()?.getPostTypes()
                        val tags = database?.expressionDao()?.getTags()
                        Log.d(appName, "profile email " + userProfile?.email)
                        activity?.runOnUiThread {
                            // Nothing is shown once the view is gone.
                            if (_binding == null) return@runOnUiThread
                            // A stored profile with an email is shown directly, otherwise it is fetched
                            if (!userProfile?.email.isNullOrEmpty()) {
                                if (postsCount != null) {
                                    showProfile(postsCount)
                                }
                            } else {
                                if (postsCount != null) {
                                    fetchProfile(postsCount)
                                }
                            }
                            displayStats(languages, postTypes, tags)
                            binding.loading.loaderContainer.visibility = View.GONE
                        }
                    }
                }
    }

    /**
     * Counts, categories and topics are all worked out from the lists read in startProfileLoad;
     * the profile is not used here.
     */
    private fun displayStats(languages: List<String>?, postTypes: List<String>?, tags: List<String>?) {
        // The language count is the number of distinct stored languages.
        val uniqueLanguages = HashSet(languages)
        // Languages [en, en, hi] give a count of 2.
        binding.tvLanguageCount.text = uniqueLanguages.size.toString()

        // The category count and list come from the distinct post types.
        val uniqueCategories = HashSet(postTypes)
        binding.tvCategoryCount.text = uniqueCategories.size.toString()

        val myWritingCategories: MutableList<MyWritingCategory> = ArrayList()
        for (category in uniqueCategories) {
            // Post types [x, x, y] give the label for x with "(2)" and the label for y with
            // "(1)". A missing label prints as "null".
            val frequency = typeLabels[category].toString() + "(" + Collections.frequency(postTypes, category) + ")"
            // Every distinct post type must be a key in iconResources, or this throws.
            val drawable = iconResources[category]!!
            myWritingCategories.add(MyWritingCategory(frequency, drawable))
        }
        val adapter = CategoryAdapter(activity, myWritingCategories)
        // A new adapter replaces the list on each load, so earlier categories do not stay.
        binding.rvCategories.adapter = adapter

        val uniqueTags = ArrayList<String>()
        if (tags != null) {
            for (tag in tags) {
                // Tags are split on commas with no trimming: stored tags ["a,b", "b, c"] give
                // topics a, b and " c", with " c" kept apart from "c".
                val splitTags = tag.split(",".toRegex()).toTypedArray()
                for (splitTag in splitTags) {
                    if (!uniqueTags.contains(splitTag)) {
                        uniqueTags.add(splitTag)
                    }
                }
            }
            // Converting to a HashSet means chips are not shown in the order the tags were stored;
            // no chips are rebuilt when tags is null.
            showTopics(HashSet(uniqueTags))
        }
    }

    override fun onDestroy() {
        // The receiver is removed here rather than in onDestroyView, matching its registration in
        // onCreate.
        Log.d(appName, "HomeFragment Destroyed.")
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(updateReceiver) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A profile reply still on its way is dropped, and the shared repository lets go of this fragment.
        pendingRequest?.cancel()
        postRepository?.clearListener()
        _binding = null
    }

    override fun onOfflineRequest() {
        // Called by the repository when a request cannot go out; the toast is shown only while the
        // activity is neither finishing nor destroyed.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            requireActivity().runOnUiThread { showConnectionError() }
        }
    }

    override fun onResponseReceived() {
    }

    override fun onClick(view: View?) {
        // Each click id maps to one action: edit, enlarge picture, or share.
        when (view!!.id) {
            R.id.ivEditProfile -> {
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                // The current profile goes to the edit screen as JSON under "userData"; request
                // code 100 is the one onActivityResult checks.
                intent.putExtra("userData", Gson().toJson(userProfile))
                startActivityForResult(intent, 100)
            }
            // The picture dialog opens only for a non-null, non-empty picture URL.
            R.id.ivProfilePic -> if (userProfile?.profilePic != null && !userProfile?.profilePic?.isEmpty()!!) {
                ProfilePictureDialog(activity, userProfile?.profilePic).show()
            }
            R.id.ivShareJiyan -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // Without a network the profile is shared as plain text through a chooser; with a
                // network, sharing with an image is handed to ProfileShareHelper.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ProfileShareHelper.getShareText(userProfile, true))
                    shareIntent.type = "text/plain"
                    startActivity(Intent.createChooser(shareIntent, "Select the app"))
                } else {
                    ProfileShareHelper.shareWithImage(userProfile, shareIntent, context, true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful edit with result data, the profile is read again from the database,
        // not fetched from the server, and only the header is redrawn; the stats stay as they
        // were.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Single.just(database)
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        run {
                            userProfile = database?.profileDao()?.getProfile()
                            val postsCount = database?.expressionDao()?.getPostCount()
                            activity?.runOnUiThread {
                                // Shows the profile only while the view exists, the stored profile
                                // has an email and a post count was read.
                                if (_binding != null && !userProfile?.email.isNullOrEmpty() && postsCount != null) {
                                    showProfile(postsCount)
                                }
                            }
                        }
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
