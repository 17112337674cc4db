package cn.elnefen.mcbplus.bean;

/**
 * Variables of the deletepm reply; no field of it is read.
 */
public class DelNoticeResultBean {

}
