package com.garmevex.resources;

/**
 * The view ids that WebviewActivity (activity_webview) and QuoteDialog (dialog_awesome_post) look
 * up.
 */
public final class ViewIds {
    public static final int title = R.id.title;
    public static final int webView = R.id.webView;
    public static final int progressBar = R.id.progressBar;
    public static final int loaderText = R.id.loaderText;
    public static final int quoteText = R.id.quoteText;
    public static final int authorText = R.id.authorText;
    public static final int statusImage = R.id.statusImage;
    public static final int actionButton = R.id.actionButton;
}
