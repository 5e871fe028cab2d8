/*
 * Holds request codes and a layout measure for other classes; EDIT_DRAFT_REQUEST_CODE reuses
 * StatusCodes.draftRequestCode.
 */
package com.garmevex.jiya.constants;

import android.view.ViewGroup;

public class AppConstants {
    /**
     * The post view's height while its whole text is measured: wrap_content.
     */
    public static final int CONTENT_MEASURE_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int EDIT_POST_REQUEST_CODE = 149;
    /**
     * The code DraftAdapter opens a draft with.
     */
    public static final int EDIT_DRAFT_REQUEST_CODE = StatusCodes.draftRequestCode;
}
