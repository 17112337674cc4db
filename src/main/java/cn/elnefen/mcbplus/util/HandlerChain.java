/*
 * A singly linked chain of handlers. append sets each new Link as the next of the previous last
 * one, and start calls the first handle with no arguments. A Link continues the chain only by
 * calling forward; at the end, forward does nothing.
 */
package cn.elnefen.mcbplus.util;

import java.util.ArrayList;
import java.util.List;

/***
 * 链式调用工具
 */
public class HandlerChain {

    List<Link> links = new ArrayList<Link>();

    public abstract static class Link {
        public Link next;
        protected abstract void handle(Object... args);
        public void forward(Object... args) {
            if (next != null) next.handle(args);
        }
    }

    public void append(Link link) {
        if (links.size() > 0) {
            links.get(links.size() - 1).next = link;
        }
        links.add(link);
    }

    public void start() {
        if (links.size() > 0) {
            links.get(0).handle();
        }
    }

    public static HandlerChain create() {
        return new HandlerChain();
    }

}
