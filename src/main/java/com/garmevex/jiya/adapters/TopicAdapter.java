/*
 * Lists topic names as tappable rows and lets the user select at most one, reporting the choice to
 * a ResultListener. The selected row index drives highlighting: the highlighted row gets a color
 * looked up from a topic name, while every other row is reset to a gradient with black text. A tap
 * changes the selection, rebinds every row and notifies the listener, unless the listener reports
 * itself active, in which case taps are ignored.
 */
package com.garmevex.jiya.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.resources.R;
import com.garmevex.jiya.listener.ResultListener;
import com.garmevex.jiya.util.ViewStyler;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    private final List<String> topics;
    Context context;
    private final ResultListener listener;
    /**
     * Only chooses which color the highlighted row uses; it never decides which row is
     * highlighted.
     */
    private String selectedTopic = "";
    /**
     * Index of the highlighted row, or -1 for none. It starts at -1 whatever topic is passed in,
     * so no row is highlighted until a tap.
     */
    private int selectedPosition = -1;

    public TopicAdapter(Context context, List<String> topicList, String topic, ResultListener listener) {
        this.context = context;
        this.topics = topicList;
        this.selectedTopic = topic;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TopicAdapter.TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicAdapter.TopicViewHolder holder, int position) {
        if (topics != null && topics.size() > 0) {
            holder.topicName.setText(topics.get(position));
            // The click handler captures the position it was bound with. Every selection change
            // calls notifyDataSetChanged, which rebinds the rows with fresh positions.
            holder.topicName.setOnClickListener(v -> onTopicClicked(position, v));
            if (selectedPosition == position) {
                // When a selected topic is given, the highlighted row takes that topic's color
                // rather than its own. For example, with selectedTopic "Poejia", a tap on the
                // "Boffola" row colors that row with colorPoejia. When none is given, the row's
                // own name picks the color.
                if (selectedTopic == null || selectedTopic.isEmpty()) {
                    applyTopicStyle(holder.topicName, topics.get(position));
                } else {
                    applyTopicStyle(holder.topicName, selectedTopic);
                }
            } else {
                // Unselected rows are reset explicitly so that a recycled holder does not keep a
                // previous highlight.
                holder.topicName.setBackgroundResource(R.drawable.bkg_topic_gradient);
                holder.topicName.setTextColor(Color.BLACK);
            }
        }
    }

    private void applyTopicStyle(TextView textView, String topic) {
        // Each known topic name maps to its own color resource, and any other name maps to
        // colorPrimaryDark. The text color is then derived from that background color by
        // ViewStyler.
        switch (topic) {
            case "Jiyatale":
                int jiyataleColor = context.getResources().getColor(R.color.colorJiyatale);
                ViewStyler.applyBackground(textView, 0, jiyataleColor, new int[]{2, jiyataleColor}, true);
                textView.setTextColor(ViewStyler.textColorFor(jiyataleColor));
                break;
            case "Boffola":
                int boffolaColor = context.getResources().getColor(R.color.colorBoffola);
                ViewStyler.applyBackground(textView, 0, boffolaColor, new int[]{2, boffolaColor}, true);
                textView.setTextColor(ViewStyler.textColorFor(boffolaColor));
                break;
            case "Jiyatalk":
                int jiyatalkColor = context.getResources().getColor(R.color.colorJiyatalk);
                ViewStyler.applyBackground(textView, 0, jiyatalkColor, new int[]{2, jiyatalkColor}, true);
                textView.setTextColor(ViewStyler.textColorFor(jiyatalkColor));
                break;
            case "Poejia":
                int poejiaColor = context.getResources().getColor(R.color.colorPoejia);
                ViewStyler.applyBackground(textView, 0, poejiaColor, new int[]{2, poejiaColor}, true);
                textView.setTextColor(ViewStyler.textColorFor(poejiaColor));
                break;
            case "Article":
                int articleColor = context.getResources().getColor(R.color.colorArticle);
                ViewStyler.applyBackground(textView, 0, articleColor, new int[]{2, articleColor},true);
                textView.setTextColor(ViewStyler.textColorFor(articleColor));
                break;
            case "2U":
                int _2UColor = context.getResources().getColor(R.color.color2U);
                ViewStyler.applyBackground(textView, 0, _2UColor, new int[]{2, _2UColor},true);
                textView.setTextColor(ViewStyler.textColorFor(_2UColor));
                break;
            default:
                int color = context.getResources().getColor(R.color.colorPrimaryDark);
                ViewStyler.applyBackground(textView, 0, color ,new int[]{2, color}, true);
                textView.setTextColor(ViewStyler.textColorFor(color));
        }
    }

    private void onTopicClicked(int position, View v) {
        if (!listener.isActive()) {
            // Tapping the highlighted row clears the selection and reports null; tapping any other
            // row moves the highlight there and reports that row's topic string.
            if (selectedPosition == position) {
                listener.onResult(null);
                selectedPosition = -1;
                notifyDataSetChanged();
            } else {
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onResult(topics.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView topicName;

        private TopicViewHolder(View v) {
            super(v);
            topicName = v.findViewById(R.id.topicName);
        }
    }
}
