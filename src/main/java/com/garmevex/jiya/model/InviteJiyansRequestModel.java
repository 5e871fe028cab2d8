/*
 * Wraps the invitee list sent in an invite request, as a Gson-mapped Serializable body.
 */
package com.garmevex.jiya.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InviteJiyansRequestModel implements Serializable {
    /**
     * Gson writes this field under invite_list; a null list stays null.
     */
    @SerializedName("invite_list")
    ArrayList<Invitee> inviteeList;

    public ArrayList<Invitee> getInviteeList() {
        return inviteeList;
    }

    public void setInviteeList(ArrayList<Invitee> inviteeList) {
        this.inviteeList = inviteeList;
    }
}
