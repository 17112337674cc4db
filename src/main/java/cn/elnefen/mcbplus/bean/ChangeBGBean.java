package cn.elnefen.mcbplus.bean;

/**
 * Variables of the cover upload (updateprofile) reply; no field of it is read.
 */
public class ChangeBGBean {

}
