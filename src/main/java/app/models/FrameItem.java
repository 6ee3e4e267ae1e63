/*
 * Plain data holder with two public string fields that default to null and no behaviour of its
 * own.
 */
package app.models;

/**
 * One list entry: a drawable name or image URL (imageName), or a message text (name).
 */
public class FrameItem {
    public String imageName;
    public String name;
}
