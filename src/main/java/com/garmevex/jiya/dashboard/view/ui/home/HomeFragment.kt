/*
 * Shows the locally stored posts grouped by post type, or an empty state when there are none.
 * onCreateView inflates the binding, prepares the empty-state image and texts, and calls
 * loadPosts. loadPosts reads all posts on an RxJava io thread, then returns to the UI thread.
 * There it either groups the posts into a CategoryAdapter or reveals the empty state. A
 * LocalBroadcastManager receiver, registered in onCreate and removed in onDestroy, reruns
 * loadPosts when an update_expression_list broadcast asks for home. Nulling the binding in
 * onDestroyView is what lets late background results be dropped.
 */
package com.garmevex.jiya.dashboard.view.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.garmevex.resources.R
import com.garmevex.jiya.activities.DraftsActivity
import com.garmevex.jiya.adapter.CategoryAdapter
import com.garmevex.jiya.common.database.DatabaseManager
import com.garmevex.jiya.constants.PostTypes
import com.garmevex.jiya.data.expression.Post
import com.garmevex.jiya.viewmodel.HomeViewModel
import com.garmevex.jiya.databinding.EmptyStateBinding
import com.garmevex.jiya.databinding.HomeFragmentBinding
import com.garmevex.jiya.util.AppUtils
import com.garmevex.jiya.util.SessionManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. A null value means there is no view, and
     * loadPosts checks for that before touching the UI.
     */
    private var fragmentBinding: HomeFragmentBinding? = null
    /**
     * Points at binding.emptyState, so it is part of the same view tree rather than a separate
     * inflation.
     */
    private var emptyStateBinding: EmptyStateBinding? = null
    private lateinit var viewModel:HomeViewModel
    private var sessionManager: SessionManager? = null
    private var databaseManager: DatabaseManager? = null
    private var userId: String? = null

    /**
     * Written on the io thread in loadPosts and read afterwards on the UI thread.
     */
    private var allPosts: List<Post>? = null
    /**
     * All six category lists are recreated on every groupPostsByCategory call, so a reload never
     * keeps posts from an earlier load.
     */
    private var poejiaPosts: MutableList<Post>? = null
    private var jiyatalePosts: MutableList<Post>? = null
    private var jiyatalkPosts: MutableList<Post>? = null
    private var boffolaPosts: MutableList<Post>? = null
    private var articlePosts: MutableList<Post>? = null
    private var toyouPosts: MutableList<Post>? = null

    /**
     * Because of the !!, any access while no view exists throws a NullPointerException.
     */
    private val binding get() = fragmentBinding!!
    private val emptyBinding get() = emptyStateBinding!!

    /**
     * Sets only the image and texts. Whether the empty state is visible is decided in loadPosts.
     */
    private fun showEmptyState() {
        emptyBinding.emptyStateImage.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_no_post
            )
        )
        binding.emptyState.emptyStateMessage.setText(R.string.no_post_header)
        binding.emptyState.emptyStateSubMessage.setText(R.string.no_post_subhead)
    }

    /**
     * Sorts allPosts into six lists by comparing each postType with a string resource, ignoring
     * case. The first matching branch wins, and posts whose type matches none are dropped.
     * Example: two posts whose type equals the poejia text in different letter cases, plus one
     * post with an unknown type, give a map with one key that holds the two posts.
     */
    private fun groupPostsByCategory() {
        val categorizedPosts = HashMap<String, List<Post>>()
        poejiaPosts = ArrayList()
        jiyatalePosts = ArrayList()
        boffolaPosts = ArrayList()
        jiyatalkPosts = ArrayList()
        articlePosts = ArrayList()
        toyouPosts = ArrayList()

        for (post in allPosts!!) {
            if (post?.postType.equals(getString(R.string.poejia), ignoreCase = true)) {
                poejiaPosts!!.add(post)
            } else if (post?.postType.equals(getString(R.string.jiyatale), ignoreCase = true)) {
                jiyatalePosts!!.add(post)
            } else if (post?.postType.equals(getString(R.string.boffola), ignoreCase = true)) {
                boffolaPosts!!.add(post)
            } else if (post?.postType.equals(getString(R.string.jiyatalk), ignoreCase = true)) {
                jiyatalkPosts!!.add(post)
            } else if (post?.postType.equals(getString(R.string.article), ignoreCase = true)) {
                articlePosts!!.add(post)
            } else if (post?.postType.equals(getString(R.string.toyou), ignoreCase = true)) {
                toyouPosts!!.add(post)
            }
        }

        // Only non-empty categories become keys, and each key is the resource text rather than the
        // post's own casing. HashMap keeps no insertion order, so the adapter cannot rely on the
        // order of these blocks.
        if (poejiaPosts != null && poejiaPosts!!.size > 0)
            categorizedPosts[getString(R.string.poejia)] = poejiaPosts!!

        if (jiyatalePosts != null && jiyatalePosts!!.size > 0)
            categorizedPosts[getString(R.string.jiyatale)] = jiyatalePosts!!

        if (boffolaPosts != null && boffolaPosts!!.size > 0)
            categorizedPosts[getString(R.string.boffola)] = boffolaPosts!!

        if (articlePosts != null && articlePosts!!.size > 0)
            categorizedPosts[getString(R.string.article)] = articlePosts!!

        if (jiyatalkPosts != null && jiyatalkPosts!!.size > 0)
            categorizedPosts[getString(R.string.jiyatalk)] = jiyatalkPosts!!

        if (toyouPosts != null && toyouPosts!!.size > 0)
            categorizedPosts[getString(R.string.toyou)] = toyouPosts!!

        val adapter = CategoryAdapter(requireActivity(), categorizedPosts)
        binding.userPost.postList.adapter = adapter
    }

    private fun loadPosts() {
        // The loader is shown before the query starts and hidden in both branches of the UI
        // callback.
        AppUtils.setupLoader(
            binding.loading.loaderContainer,
            Color.WHITE,
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            ),
            getString(R.string.posts_download_loader)
        )
        binding.loading.loaderContainer.visibility = View.VISIBLE

        // Runs the DAO query off the main thread. The emitted item is ignored, and the field is
        // read again inside the lambda.
        Single.just(databaseManager)
            .subscribeOn(Schedulers.io())
            .subscribe { _ ->
                allPosts = databaseManager?.expressionDao()?.getAllPosts()
                Log.d(PostTypes.appName, "allPostList size "+ allPosts!!.size)
                // Update UI on the main thread
                activity?.runOnUiThread {
                    // Nothing is shown once the view is gone.
                    if (fragmentBinding == null) return@runOnUiThread
                    // When posts exist, they are grouped and the list is shown. When the result is
                    // null or empty, the empty state is shown instead.
                    if (allPosts != null && allPosts!!.size > 0) {
                        groupPostsByCategory()
                        emptyBinding.root.visibility = View.GONE
                        binding.loading.loaderContainer.visibility = View.GONE
                    } else {
                        binding.loading.loaderContainer.visibility = View.GONE
                        emptyBinding.root.visibility = View.VISIBLE
                    }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(PostTypes.appName, "HomeFragment Created.")
        // Registered here rather than in onCreateView, so the receiver lasts across view
        // recreation until onDestroy removes it.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(updateReceiver, IntentFilter("update_expression_list")) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(PostTypes.appName, "HomeFragment View created.")

        viewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        fragmentBinding =  HomeFragmentBinding.inflate(inflater, container, false)

        emptyStateBinding = binding.emptyState

        showEmptyState()
        sessionManager = SessionManager(requireActivity())
        userId = sessionManager!!.getUserId()

        databaseManager = DatabaseManager.getInstance(requireActivity().applicationContext)

        // Runs on every view creation, so each new view reloads the posts from the database.
        loadPosts()

        binding.draftsText.setOnClickListener {
            val intent = Intent(requireActivity(), DraftsActivity::class.java)
            requireActivity().startActivity(intent)
        }

        return binding.root
    }

    override fun onDestroy() {
        Log.d(PostTypes.appName, "HomeFragment Destroyed.")
        // Mirrors the registration in onCreate, so the receiver is attached exactly as long as the
        // fragment itself exists.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(updateReceiver) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a pending runOnUiThread block sees null and skips its UI updates once
        // the view is gone.
        fragmentBinding = null
    }

    /**
     * Reacts only to broadcasts whose redirect extra equals home. Any other value is logged and
     * ignored.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.d(PostTypes.appName,"Got message in HomeFragment Receiver: " + intent.extras?.get("redirect"))

            if (intent.extras?.get("redirect")?.equals("home") == true) {
                // Casting to the nullable type turns a missing host into null, which the check
                // below treats as a reason to reload.
                val navHostFragment = requireActivity().supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as NavHostFragment?

                val fragments = navHostFragment?.childFragmentManager?.fragments

                // Skips the reload while another destination is on top; last() throws if the host
                // holds no fragments. HomeActivity's tabs have no nav host: there it always reloads.
                if (fragments == null || fragments.last() is HomeFragment)
                    loadPosts()
            }
        }
    }
}
