/*
 * Hosts the bottom-navigation dashboard. It inflates the view binding, connects the bottom
 * navigation view to the nav host's controller, and opens CreatePost1Activity from the floating
 * action button.
 */
package com.garmevex.jiya.dashboard.view.ui

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garmevex.resources.R
import com.garmevex.jiya.activities.BaseActivity
import com.garmevex.jiya.activities.CreatePost1Activity
import com.garmevex.jiya.databinding.DashboardBinding

class DashboardActivity : BaseActivity() {
    private lateinit var _binding: DashboardBinding
    private val binding get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DashboardBinding.inflate(layoutInflater)
        val view = _binding.rootLayout
        setContentView(view)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // This non-null cast throws if the layout holds no NavHostFragment under that id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // Selecting a menu item navigates to the destination with the same id, and the selected
        // item follows navigation.
        navView.setupWithNavController(navController)

        binding.fabCreateExpression.setOnClickListener {
            val intent = Intent(this, CreatePost1Activity::class.java)
            startActivity(intent)
        }

    }
}
