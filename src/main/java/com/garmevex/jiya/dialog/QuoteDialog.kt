/*
 * Shows a dialog that the user cannot dismiss by back press or outside touch, filling it with a
 * random quote and author read from SessionManager. Taps on the action button go to the registered
 * Listener. showLoaderText hides the progress bar and reveals the status image and button. Its
 * lookups use !!, so it must be called only after onCreate has set the content view.
 */
package com.garmevex.jiya.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.garmevex.resources.R
import com.garmevex.jiya.util.SessionManager

class QuoteDialog(private val context: Context) : AppCompatDialog(context) {

    /**
     * Stays null until setListener is called; until then, button taps do nothing.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun showLoaderText(loaderText: CharSequence) {
        findViewById<TextView>(R.id.loaderText)!!.text = loaderText
        findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.statusImage)!!.visibility = View.VISIBLE
        findViewById<Button>(R.id.actionButton)!!.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_awesome_post)

        val manager = SessionManager(context)
        val quotes = manager.getQuotes()

        val size = quotes.size
        if (size > 0) {
            // Pick a random quote to show
            val random = Math.random() * size
            findViewById<TextView>(R.id.quoteText)!!.text = quotes[random.toInt()].quote
            findViewById<TextView>(R.id.authorText)!!.text = String.format("~ %s", quotes[random.toInt()].author)
        }

        findViewById<Button>(R.id.actionButton)!!.setOnClickListener { view -> onButtonClicked(view) }
    }

    private fun onButtonClicked(view: View) {
        listener?.onConfirm()
    }

    interface Listener {
        fun onConfirm()
    }

}
