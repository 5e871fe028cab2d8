/*
 * Holds one famous person's birthday as four plain strings: name, about text, dob and dobString.
 * They are read and written only through getters and setters, with no parsing or checks.
 */
package com.garmevex.jiya.model;

public class FamousPplBirthday {
    private String about;
    private String dob;
    /**
     * Kept apart from dob; nothing here derives one from the other.
     */
    private String dobString;
    private String name;

    public String getAbout() {
        return about;
    }
    public String getDob() {
        return dob;
    }
    public String getDobString() {
        return dobString;
    }
    public String getName() {
        return name;
    }
    public void setAbout(String about) {
        this.about = about;
    }
    public void setDob(String dob) {
        this.dob = dob;
    }
    public void setDobString(String dobString) {
        this.dobString = dobString;
    }

    public void setName(String name) {
        this.name = name;
    }
}
