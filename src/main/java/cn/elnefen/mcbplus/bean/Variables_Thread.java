/*
 * Carries the common member fields plus one thread object of caller-chosen type T, a list of
 * ApplylistEntity entries and a PformatEntity with display styles. Only thread is generic; the
 * apply list and style object keep fixed types whatever T is. No defaults are set, so every field
 * is null until set.
 */
package cn.elnefen.mcbplus.bean;

import cn.elnefen.mcbplus.bean.tryout.ApplylistEntity;

import java.util.List;

public class Variables_Thread<T> {
    private String member_uid;
    private String formhash;
    private String member_username;

    /**
     * thread is a single object of type T, not a list, in contrast to the list field in
     * Variables_Binner and Variables_Mp.
     */
    private T thread;
    /**
     * applylist keeps the ApplylistEntity element type regardless of T.
     */
    private List<ApplylistEntity> applylist;

    private PformatEntity pformat;//样式

    public void setPformat(PformatEntity pformat) {
        this.pformat = pformat;
    }

    public PformatEntity  getPformat() {
        return pformat;
    }

    public List<ApplylistEntity> getApplylist() {
        return applylist;
    }

    public void setApplylist(List<ApplylistEntity> applylist) {
        this.applylist = applylist;
    }

    public T getThread() {
        return thread;
    }

    public void setThread(T thread) {
        this.thread = thread;
    }

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }
}
