@file:JvmName("a")

package androidx.navigation.w

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Extension form of NavigationUI.setupWithNavController so callers can write
 * navView.setupWithNavController(controller).
 */
fun BottomNavigationView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
