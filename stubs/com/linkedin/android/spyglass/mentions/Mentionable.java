// Stand-in for the Spyglass mentions library's Mentionable, which no registry serves: what a
// mentionable item (model/Person) tells the mention list and the text it is shown in.
package com.linkedin.android.spyglass.mentions;

import android.os.Parcelable;

public interface Mentionable extends Parcelable {

    /** How much of a mention is shown. */
    enum MentionDisplayMode { FULL, PARTIAL }

    /** How a mention is deleted. */
    enum MentionDeleteStyle { FULL_DELETE }

    String getSuggestiblePrimaryText();

    int getSuggestibleId();

    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();
}
