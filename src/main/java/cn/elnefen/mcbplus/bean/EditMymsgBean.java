package cn.elnefen.mcbplus.bean;

/**
 * Variables of a profile update reply; no field is read.
 */
public class EditMymsgBean {
}
