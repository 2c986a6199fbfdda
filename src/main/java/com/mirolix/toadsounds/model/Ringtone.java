/*
 * Only id takes part in equality and hashing. title, content and favorite are ignored, so a stored
 * copy whose favorite flag is out of date still matches, and ArrayList.remove works on it.
 */
package com.mirolix.toadsounds.model;

/**
 * One bundled sound: its id, its title and its asset file name. Two ringtones are equal when their
 * ids are, so a favourite read back from storage matches the row it was made from.
 */
public class Ringtone {
    private final int id;
    private final String title;
    private final String content;
    private final boolean favorite;

    public Ringtone(int id, String title, String content, boolean favorite) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.favorite = favorite;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        return o instanceof Ringtone && ((Ringtone) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals, because equal ids always give equal
        // hashes.
        return id;
    }
}
