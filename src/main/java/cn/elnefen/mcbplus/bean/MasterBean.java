/*
 * Holds list data with the member uid, username and formhash, the paging counters tperpage, tcount
 * and tpage, and two lists, tplist of TpBean and mplist of MpBean. The counters are strings and
 * are kept separately, so tpage is whatever the server sends and is never computed from tcount and
 * tperpage here. Parse them before doing paging arithmetic.
 */
package cn.elnefen.mcbplus.bean;

import java.util.List;

public class MasterBean {

    private String member_uid;

    private String member_username;

    private String formhash;

    // 每页多少条
    private String tperpage;

    // 共多少条
    private String tcount;

    // 共多少页
    private String tpage;

    /**
     * Null until set, so check for null before iterating.
     */
    private List<TpBean> tplist;

    public String getMember_uid() {
        return member_uid;
    }

    public void setMember_uid(String member_uid) {
        this.member_uid = member_uid;
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getFormhash() {
        return formhash;
    }

    public void setFormhash(String formhash) {
        this.formhash = formhash;
    }

    public List<MpBean> getMplist() {
        return mplist;
    }

    public void setMplist(List<MpBean> mplist) {
        this.mplist = mplist;
    }

    /**
     * Declared after its accessors; field order does not affect behaviour.
     */
    private List<MpBean> mplist;//返回的是List列表

    public List<TpBean> getTplist() {
        return tplist;
    }

    public void setTplist(List<TpBean> tplist) {
        this.tplist = tplist;
    }

    public String getTperpage() {
        return tperpage;
    }

    public void setTperpage(String tperpage) {
        this.tperpage = tperpage;
    }

    public String getTcount() {
        return tcount;
    }

    public void setTcount(String tcount) {
        this.tcount = tcount;
    }

    public String getTpage() {
        return tpage;
    }

    public void setTpage(String tpage) {
        this.tpage = tpage;
    }
}
