/*
 * Plain holder for one knowledge item of the robot. The tests fill all four fields and push lists
 * of these items under a robot number, then update, match or delete them.
 */
package com.quaralia.search.inteligentsearch.sdk.domain;

/**
 * One knowledge item of the Q&A robot: its business guid, question, answer and platform guid.
 */
public class Knowledge {
    /**
     * Updates and deletions find items by yewuguid within one robot number, and robot numbers are
     * listed by platformguid.
     */
    private String yewuguid;
    private String qname;
    private String answerinfo;
    private String platformguid;

    public String getYewuguid() {
        return this.yewuguid;
    }

    public void setYewuguid(String yewuguid) {
        this.yewuguid = yewuguid;
    }

    public String getQname() {
        return this.qname;
    }

    public void setQname(String qname) {
        this.qname = qname;
    }

    public String getAnswerinfo() {
        return this.answerinfo;
    }

    public void setAnswerinfo(String answerinfo) {
        this.answerinfo = answerinfo;
    }

    public String getPlatformguid() {
        return this.platformguid;
    }

    public void setPlatformguid(String platformguid) {
        this.platformguid = platformguid;
    }
}
