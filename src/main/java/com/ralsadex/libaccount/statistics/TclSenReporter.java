package com.ralsadex.libaccount.statistics;

/**
 * Identity of the statistics session (access token, user id and client id); each is null until
 * a session is reported.
 */
public class TclSenReporter {
    private static final TclSenReporter INSTANCE = new TclSenReporter();

    private String accessToken;
    private String uid;
    private String cid;

    public static TclSenReporter getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getCid() {
        return cid;
    }
}
