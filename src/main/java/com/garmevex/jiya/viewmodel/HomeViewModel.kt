/*
 * Holds fixed text in LiveData, but both fields are private, so no caller can observe the value.
 */
package com.garmevex.jiya.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    private val text: LiveData<String> = _text
}
