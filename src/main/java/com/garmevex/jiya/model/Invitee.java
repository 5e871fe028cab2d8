package com.garmevex.jiya.model;

import java.io.Serializable;

/**
 * An item of InviteJiyansRequestModel's "invite_list"; Serializable like that model.
 */
public class Invitee implements Serializable {
}
