/*
 * Holds a single drawable resource id and compares by identity only.
 */
package model;

/**
 * A frame the card can take.
 */
public class Frame {
    /** The frame's drawable. */
    public final int id;

    public Frame(int id) {
        this.id = id;
    }
}
