package cn.elnefen.mcbplus.bean;

/**
 * Variables of the followop reply; no field of it is read.
 */
public class Variables_Follow {

}
