package com.elvito.alarmpuzzle.data;

/**
 * One tone in the tone chooser: its title and the path that MediaPlayer plays.
 */
public class AlaramMusic {
    /**
     * The title is set from the media store's TITLE column and the path from its DATA column.
     */
    String displayName;
    String path;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
