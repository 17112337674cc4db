package cn.elnefen.mcbplus.bean;

/**
 * Variables of an avatar upload reply; no field is read.
 */
public class SaveMyphotoBean {
}
