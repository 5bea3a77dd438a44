/*
 * Callback contract through which a calling component reports call events to a listener: incoming
 * invitations, participants joining, leaving, rejecting, not answering or being busy,
 * cancellation, timeout, end and errors, plus per-user video, audio and volume changes.
 */
package com.welvivia.guoshuoapp.ui.model;

import java.util.List;
import java.util.Map;

public interface TRTCCallingDelegate {
    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onCallingTimeout();

    void onCallEnd();

    void onError(int errCode, String errMsg);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);
    void onUserVoiceVolume(Map<String, Integer> volumeMap);
    void onUserAudioAvailable(String userId, boolean isVideoAvailable);
}
