package com.garmevex.jiya.data.viewmodel

import com.garmevex.jiya.viewmodel.DashboardViewModel

/**
 * My profile's view model is the dashboard's.
 */
typealias MyProfileViewModel = DashboardViewModel
