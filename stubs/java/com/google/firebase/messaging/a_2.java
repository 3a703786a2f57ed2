package com.google.firebase.messaging;

/** Stand-in for Firebase Messaging's shared token store: counts the token syncs started. */
public final class a_2 {
    public int syncs;
}
