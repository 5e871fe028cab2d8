/*
 * Shows a list of MyWritingCategory items in a RecyclerView, one row per item, with the item's
 * frequency text and its icon drawable; the list given to the constructor is read directly for
 * every count and bind.
 */
package com.garmevex.jiya.dashboard.view.ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmevex.resources.R
import com.garmevex.jiya.data.expression.MyWritingCategory

class CategoryAdapter(private var context: Context?, private var categories: List<MyWritingCategory>?)
    : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // The list must be non-null: both the count and each bind dereference it with !!, so a
        // null list throws here.
        return categories!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.frequencyText.text = categories!![position].categoryFrequency
        holder.iconView.setImageResource(categories!![position].drawable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, which
        // does it when the holder is shown.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_category_list, parent, false)
        return CategoryAdapter.ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frequencyText: TextView = itemView.findViewById(R.id.tvCategoryFrequency)
        val iconView: ImageView = itemView.findViewById(R.id.ivCategoryIcon)
    }
}
