package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * Variables of the postcomment and deletecomment replies; only the message block is read.
 */
public class PostInformationBean implements Serializable {
}
