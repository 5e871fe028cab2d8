package com.garmevex.jiya.model;

/**
 * An item of User's "google" list; no field of it is read.
 */
public class GoogleLogin {
}
