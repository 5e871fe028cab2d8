// Stand-in for the Spyglass mentions library's Mentionable (shortened d.c.a.a.d.c), which no registry
// serves: what a mentionable item (model/Person) tells the mention list and the text it is shown in.
package d.c.a.a.d;

import android.os.Parcelable;

public interface c_2 extends Parcelable {

    /** How much of a mention is shown. */
    enum b_2 { FULL, PARTIAL }

    /** How a mention is deleted. */
    enum a { FULL_DELETE }

    String getSuggestiblePrimaryText();

    int getSuggestibleId();

    String getTextForDisplayMode(b_2 mode);

    a getDeleteStyle();
}
