/*
 * Holds fixed placeholder text in a private MutableLiveData and exposes it only as read-only
 * LiveData.
 */
package com.garmevex.jiya.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {
    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
