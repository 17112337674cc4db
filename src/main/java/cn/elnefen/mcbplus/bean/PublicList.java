package cn.elnefen.mcbplus.bean;

/**
 * One entry of PublicBean's list.
 */
public class PublicList {
}
