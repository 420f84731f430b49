/*
 * A single static slot, shared by all screens in the process and null until it is assigned.
 */
package repository;

import model.Frame;

/**
 * Hands the chosen frame from the browse screen to the editing screen.
 */
public class FrameHolder {
    public static Frame frame;
}
