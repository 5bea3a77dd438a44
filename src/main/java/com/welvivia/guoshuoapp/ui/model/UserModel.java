/*
 * Plain serializable record of a user's identity and profile data, with public mutable fields and
 * a string form for debugging.
 */
package com.welvivia.guoshuoapp.ui.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel in Intent extras or Bundles.
 */
public class UserModel implements Serializable{
    public String phone;
    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;

    @Override
    public String toString() {
        return "UserModel{" +
                "phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", userSig='" + userSig + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
