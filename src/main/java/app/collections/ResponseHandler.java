/*
 * Receives the whole loaded content at once, on the task's thread.
 */
package app.collections;

/**
 * Takes the loaded bytes.
 */
public interface ResponseHandler {
    void onResponse(byte[] bytes);
}
