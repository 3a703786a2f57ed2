package com.google.android.play.core.review;

/** Stand-in for Play's in-app review error: the review service can't be reached. */
public class ReviewException extends Exception {
    public ReviewException() {
        super("The in-app review service is unavailable");
    }
}
