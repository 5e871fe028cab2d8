/*
 * Pairs an id string with a post count; count is package-visible.
 */
package com.garmevex.jiya.model;

public class PostType {
    private String _id;
    int count;
    public void setPostCount (int count){
        this.count = count;
    }
    public int getPostCount(){
        return this.count;
    }
    public void set_id(String _id){
        this._id = _id;
    }
    public String get_id(){
        return this._id;
    }
}
