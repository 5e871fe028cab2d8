package com.garmevex.jiya.model;

/**
 * An item of User's "facebook" list; no field of it is read.
 */
public class FacebookLogin {
}
