/*
 * Shows a web page in a WebView under a title bar, taking the page address and heading from the
 * link and title intent extras. A custom WebViewClient keeps link navigation inside this view,
 * shows a toast for load errors, and shows or hides the progress bar for each page.
 */
package com.garmevex.jiya.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garmevex.resources.R

class WebviewActivity : AppCompatActivity() {
    /**
     * Exposes the inherited back handling so that back(view) can reach it.
     */
    fun callSuperBackPressed() {
        super.onBackPressed()
    }

    /**
     * The View parameter matches the signature Android requires for an onClick handler named in
     * layout XML.
     */
    fun back(view: View) {
        callSuperBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val url = intent.getStringExtra("link")
        val title = intent.getStringExtra("title")
        val titleView = findViewById<TextView>(R.id.title)
        titleView.text = title
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps every clicked link inside this
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(this@WebviewActivity, "Error:$description", Toast.LENGTH_SHORT).show()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            }

            // Hides the progress bar that onPageStarted made visible.
            override fun onPageFinished(view: WebView, url: String) {
                if (findViewById<ProgressBar>(R.id.progressBar).visibility == View.VISIBLE) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
        }
        // A missing link extra leaves the WebView blank, with only the title shown.
        if (url != null) webView.loadUrl(url)
    }

}
