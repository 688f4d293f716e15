/*
 * Request body that pairs an int friendship id with a boolean answer, on top of the user token
 * from GenericUserRequest; getAnswer and setAnswer read and write the field isfriend.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class AnswerFriendshipRequest extends GenericUserRequest {
    @MappedField
    private int friendshipid;
    @MappedField
    private boolean isfriend;

    public int getFriendshipId() {
        return friendshipid;
    }

    public void setFriendshipId(int friendshipId) {
        this.friendshipid = friendshipId;
    }

    public boolean getAnswer() {
        return isfriend;
    }

    public void setAnswer(boolean answer) {
        this.isfriend = answer;
    }
}
