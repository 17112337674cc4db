/*
 * A generic response envelope: Version, Charset and a MessageBean wrap a payload of type T held in
 * Variables, so one class serves many response shapes by choosing T.
 */
package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * 外部传参
 */
public class BaseBean<T> implements Serializable {

    /**
     * Field names keep their capital letters; any name-based mapping must use keys spelled exactly
     * the same.
     */
    private String Version;
    private String Charset;
    private MessageBean Message;
    /**
     * The bean implements Serializable, but Java serialization succeeds only if the runtime T and
     * MessageBean values are serializable too.
     */
    private T Variables;//泛型

    public T getVariables() {
        return Variables;
    }

    public void setVariables(T variables) {
        Variables = variables;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getCharset() {
        return Charset;
    }

    public void setCharset(String charset) {
        Charset = charset;
    }

    public MessageBean getMessage() {
        return Message;
    }

    public void setMessage(MessageBean message) {
        Message = message;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "Version='" + Version + '\'' +
                ", Charset='" + Charset + '\'' +
                ", Message=" + Message +
                ", Variables=" + Variables +
                '}';
    }
}
