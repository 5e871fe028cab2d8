// Stand-in for the Spyglass mentions library's QueryToken (shortened d.c.a.a.f.a), which no registry
// serves: the text typed after a mention's start, which MentionsLoader matches against names.
package d.c.a.a.f;

public class a {

    private final String keywords;

    public a(String keywords) {
        this.keywords = keywords;
    }

    /** The typed keywords. */
    public String a() {
        return keywords;
    }
}
