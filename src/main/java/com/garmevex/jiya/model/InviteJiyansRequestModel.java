package com.garmevex.jiya.model;

import d.b.b.v.c_2;

import java.io.Serializable;
import java.util.ArrayList;

public class InviteJiyansRequestModel implements Serializable {
    /**
     * Keyed "invite_list". The list is null until set, and the getter returns the same list
     * instance, not a copy.
     */
    @c_2("invite_list")
    ArrayList<Invitee> inviteeList;

    public ArrayList<Invitee> getInviteeList() {
        return inviteeList;
    }

    public void setInviteeList(ArrayList<Invitee> inviteeList) {
        this.inviteeList = inviteeList;
    }
}
