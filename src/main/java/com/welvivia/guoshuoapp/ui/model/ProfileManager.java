package com.welvivia.guoshuoapp.ui.model;

/**
 * Holds the signed-in user's call profile (UserModel). logout forgets it and reports success.
 */
public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    private UserModel userModel;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void logout(ActionCallback callback) {
        userModel = null;
        if (callback != null) callback.onSuccess();
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
