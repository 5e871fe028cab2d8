/*
 * Stateless helpers shared by screens. They record the screen width, split timestamps using
 * TimeUtils, and colour, label and iconify views by post type through a fixed colour map and
 * PostTypes' maps. They also pick fonts from the rich-text editor's typefaces, chain popup
 * tooltips, open the share sheet and schedule the refresh job. The only shared state is the static
 * colour map, filled once when the class loads, and the width written into StatusCodes.
 */
package com.garmevex.jiya.util;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Constants;
import com.garmevex.jiya.constants.PostTypes;
import com.garmevex.jiya.constants.StatusCodes;
import com.garmevex.jiya.data.expression.Post;
import com.garmevex.jiya.dialog.ShareBottomSheet;
import com.garmevex.jiya.listener.FinishListener;
import com.garmevex.jiya.services.JobSchedulerService;
import com.garmevex.resources.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    /**
     * One fixed job id, so each reschedule replaces the pending refresh job instead of queueing
     * another beside it.
     */
    private static final int REFRESH_JOB_ID = 1;
    /**
     * Filled once by the static block below and only read afterwards, by applyCategoryHeader.
     */
    private static final HashMap<String, Integer> categoryColors = new HashMap<>();

    static {
        // Same keys as PostTypes; any other type gets colorPrimary.
        categoryColors.put("Jiyatale", R.color.colorJiyatale);
        categoryColors.put("Poejia", R.color.colorPoejia);
        categoryColors.put("Boffola", R.color.colorBoffola);
        categoryColors.put("Jiyatalk", R.color.colorJiyatalk);
        categoryColors.put("2U", R.color.color2U);
        categoryColors.put("Article", R.color.colorArticle);
    }

    /**
     * The manifest's versionName; empty if the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The package asked for is the running app itself, so this branch only satisfies the
            // checked exception.
            return "";
        }
    }

    public static void initialize(Activity activity) {
        // Only the display width is set up here; it has to run before any screen reads
        // StatusCodes.screenWidth.
        updateDisplayMetrics(activity);
    }

    /**
     * Records the screen width in pixels in StatusCodes.screenWidth, which the card sizes read.
     */
    public static void updateDisplayMetrics(Activity activity) {
        // A process-wide static, so the last activity to call this sets the value for every
        // screen.
        StatusCodes.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Trims the name and capitalises its first letter: "ann" gives "Ann". Null gives "".
     */
    public static String formatName(String name) {
        // Blank text such as "   " also gives "", so substring(0, 1) below never sees an empty
        // string.
        if (name == null || name.trim().isEmpty()) return "";
        String trimmed = name.trim();
        // Only the first character changes: "  mary ann " gives "Mary ann", and the rest keeps its
        // case.
        return trimmed.substring(0, 1).toUpperCase(Locale.getDefault()) + trimmed.substring(1);
    }

    /**
     * Styles a loading layout: its background colour, the tint of its @id/loader spinner and the
     * text of its @id/loaderText.
     */
    public static void setupLoader(View loader, int backgroundColor, int tintColor, String text) {
        loader.setBackgroundColor(backgroundColor);
        // Both ids must exist in the loader layout; findViewById gives null otherwise and the
        // following call fails.
        ProgressBar progressBar = loader.findViewById(R.id.loader);
        // The indeterminate tint colours the spinning animation, which is all an indeterminate
        // ProgressBar draws.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(tintColor));
        TextView loaderText = loader.findViewById(R.id.loaderText);
        loaderText.setText(text);
    }

    /**
     * False for a missing, finishing or destroyed activity, which Glide can't load into.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        // Only activities can be finishing or destroyed, so an application or service context
        // counts as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Colours a screen's header by the post type it shows.
     */
    public static void applyCategoryHeader(Context context, View header, String category) {
        // An unknown or null category finds no entry, because HashMap accepts a null key lookup,
        // and falls back to colorPrimary.
        Integer color = categoryColors.get(category);
        // The map holds colour resource ids, which ContextCompat resolves to colour ints.
        header.setBackgroundColor(ContextCompat.getColor(context, color != null ? color : R.color.colorPrimary));
    }

    /**
     * A title's font: the default font of its language.
     */
    public static void applyFont(Context context, String language, TextView textView) {
        // get(0) takes the first font listed for the language as its default.
        textView.setTypeface(AREditText.typefaceOf(context, Constants.fontsFor(language).get(0)));
    }

    /**
     * A post's font: its stored font type, or its language's default when it has none.
     */
    public static void applyFont(Context context, String language, String fontType, TextView textView) {
        Typeface typeface = AREditText.typefaceOf(context, fontType);
        // A null typeface means the stored font name was not recognised, so the language default
        // is used instead.
        if (typeface != null) textView.setTypeface(typeface);
        else applyFont(context, language, textView);
    }

    /**
     * Splits a stored timestamp into {date, time} in the device's time zone, e.g.
     * {"12 Jul 2024", "11:45 AM"}; text that is no timestamp gives {"", ""}.
     */
    public static String[] splitDate(String timestamp) {
        // Parsing is in UTC, while both formats below use the default zone, so 06:15Z shows as
        // 11:45 AM on a device at UTC+05:30.
        Date date = TimeUtils.parse(timestamp);
        if (date == null) return new String[]{"", ""};
        // New formatters are made on each call because SimpleDateFormat holds mutable state. "hh"
        // gives a 12-hour clock with a leading zero.
        return new String[]{new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date),
                new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)};
    }

    public static void setCategoryName(Context context, TextView textView, String postType) {
        // An unknown type has no label, and TextView shows null as empty text.
        textView.setText(PostTypes.typeLabels.get(postType));
    }

    public static void setCategoryIcon(Context context, ImageView imageView, String postType) {
        // An unknown type leaves the current image in place instead of clearing it.
        Integer icon = PostTypes.iconResources.get(postType);
        if (icon != null) imageView.setImageResource(icon);
    }

    /**
     * Opens the share sheet for the post; view is what its image share captures.
     */
    public static void sharePost(FragmentActivity activity, View view, Post post, String text) {
        // The class's simple name is the fragment tag, so the sheet can be looked up by it in the
        // fragment manager.
        new ShareBottomSheet(activity, view, post, text)
                .show(activity.getSupportFragmentManager(), ShareBottomSheet.class.getSimpleName());
    }

    /**
     * Shows texts[i] beside views.get(i), one after another. Each tip closes on a tap or after
     * seconds; listener runs once the last has closed.
     */
    public static void showTooltips(Context context, List<View> views, String[] texts, int gravity, int seconds,
                                    FinishListener listener) {
        // Starts the chain at index 0. Each closed tip starts the next, so only one is on screen
        // at a time.
        showTooltip(context, views, texts, gravity, seconds, 0, listener);
    }

    private static void showTooltip(Context context, List<View> views, String[] texts, int gravity, int seconds,
                                    int index, FinishListener listener) {
        // Stops at the shorter of the list and the array, so extra views or texts are ignored.
        // Empty input runs the listener at once, so listener must not be null.
        if (index >= views.size() || index >= texts.length) {
            listener.onFinish();
            return;
        }
        View anchor = views.get(index);
        TextView tip = new TextView(context);
        // This is 8 dp in pixels: at density 2.0 the padding is 16 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        tip.setBackgroundColor(Color.DKGRAY);
        tip.setTextColor(Color.WHITE);
        tip.setText(texts[index]);
        // Focusable plus outside-touchable lets a tap outside the tip close it too, which also
        // moves the chain on.
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        tip.setOnClickListener(v -> popup.dismiss());
        // Every way of closing goes through this listener and moves to index + 1: a tap on the
        // tip, a tap outside, or the timer.
        popup.setOnDismissListener(() -> showTooltip(context, views, texts, gravity, seconds, index + 1, listener));
        // Below the view, or above it for Gravity.TOP.
        tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the tip under the anchor, so shifting up by both heights puts its
        // bottom at the anchor's top: a 48 px anchor and a 30 px tip give -78. measure() comes
        // first because the tip has no layout yet and would report height 0.
        int yOffset = gravity == Gravity.TOP ? -(anchor.getHeight() + tip.getMeasuredHeight()) : 0;
        popup.showAsDropDown(anchor, 0, yOffset);
        // Posted on the anchor, so the timer runs on the main thread; seconds = 3 gives a 3000 ms
        // delay.
        anchor.postDelayed(popup::dismiss, seconds * 1000L);
    }

    /**
     * Schedules JobSchedulerService's next run 400 to 500 seconds from now, on any network, the
     * window of the dispatcher's recurring quote job.
     */
    public static void reschedule(Context context) {
        // The latency and the deadline bound the run: it waits at least 400 s and runs by 500 s
        // even if its network condition is still unmet.
        JobInfo job = new JobInfo.Builder(REFRESH_JOB_ID, new ComponentName(context, JobSchedulerService.class))
                .setMinimumLatency(400 * 1000L)
                .setOverrideDeadline(500 * 1000L)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }
}
