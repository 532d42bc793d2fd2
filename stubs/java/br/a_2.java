// Stand-in for the image loader's request options (Glide's BaseRequestOptions under its shortened
// name): the error image fields and flags, the placeholder, copy and lock check.
package br;

import android.graphics.drawable.Drawable;

public class a_2 implements Cloneable {

    /** Set when changes must go to a copy, a(). */
    public boolean w;
    /** Error image resource id, used when flag 0x20 is set in b. */
    public int g;
    /** Flags of the options set: 0x10 error drawable f, 0x20 error id g. */
    public int b;
    /** Error drawable, used when flag 0x20 is not set. */
    public Drawable f;

    protected int placeholderId;

    /** An unlocked copy. */
    public a_2 a() {
        try {
            a_2 copy = (a_2) clone();
            copy.w = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the resource while loading. */
    public a_2 a(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public a_2 f() {
        return this;
    }
}
