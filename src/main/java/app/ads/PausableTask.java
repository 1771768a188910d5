/*
 * Two callbacks with no arguments, called in step with the activity's pause and resume.
 */
package app.ads;

/**
 * Work of an ad loader that halts while its activity is paused and goes on when it resumes
 * (ActivityLifecycleDispatcher kind 0).
 */
public interface PausableTask {
    void pause();

    void resume();
}
