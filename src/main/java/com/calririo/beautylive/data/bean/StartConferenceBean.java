/*
 * Setters fill an instance before Gson turns it into the JSON body, and on receipt the getters
 * read back the return code and the type. The int return code defaults to 0 when the JSON omits
 * it.
 */
package com.calririo.beautylive.data.bean;

/**
 * A co-host invitation or answer, sent as JSON.
 */
public class StartConferenceBean {
    /**
     * Field names are the JSON keys Gson writes, underscores included, so renaming one changes the
     * message format.
     */
    private int conference_invitation_return;
    private String conference_type;
    private String conference_invitation;

    public void setConference_invitation_return(int conference_invitation_return) {
        this.conference_invitation_return = conference_invitation_return;
    }

    public void setConference_type(String conference_type) {
        this.conference_type = conference_type;
    }

    public void setConference_invitation(String conference_invitation) {
        this.conference_invitation = conference_invitation;
    }

    public int getConference_invitation_return() {
        return conference_invitation_return;
    }

    public String getConference_type() {
        return conference_type;
    }
}
