package cn.elnefen.mcbplus.bean;

/**
 * A comment of a special thread; only declared as a list element type.
 */
public class Comment_Special {
}
