/*
 * Recursive emptiness test. Null and zero-length strings are empty, and a StringBuffer, map,
 * enumeration, iterable, iterator or array is empty when every element is itself deeply empty, so
 * a list holding null and "" counts as empty. The first non-empty element stops the scan.
 */
package cn.elnefen.mcbplus.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

/**
 * ObjectUtils - Java 对象操作帮助类
 */
public class ObjectUtils {
	
	/**
	 * 深层判断对象是否为空
	 *
	 * @param object
	 *            待验证的对象
	 * @return true：为空 false：非空
	 */
    @SuppressWarnings("unchecked")
	public static boolean isEmptyDeep(final Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String) {
            return ((String) object).length() == 0;
        } else if (object instanceof StringBuffer) {
            return isEmptyDeep(object.toString());
        } else if (object instanceof Map<?, ?>) {
            // Only map values are checked, so a map with keys whose values are all null counts as
            // empty.
            return isEmptyDeep(((Map<?, ?>) object).values());
        } else if (object instanceof Enumeration<?>) {
            Enumeration<?> enumeration = (Enumeration<?>) object;
            while (enumeration.hasMoreElements()) {
                if (!isEmptyDeep(enumeration.nextElement())) {
                    return false;
                }
            }
            return true;
        } else if (object instanceof Iterable<?>) {
            // Random-access lists are walked by index. Other iterables are turned into an iterator
            // and handled by the Iterator branch below.
            if (object instanceof List<?> && object instanceof RandomAccess) {
                List<?> list = (List<?>) object;
                for (int i = 0; i < list.size(); i++) {
                    if (!isEmptyDeep(list.get(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                return isEmptyDeep(((Iterable<?>) object).iterator());
            }
        } else if (object instanceof Iterator<?>) {
            Iterator<?> iterator = (Iterator<?>) object;
            while (iterator.hasNext()) {
                if (!isEmptyDeep(iterator.next())) {
                    return false;
                }
            }
            return true;
        } else if (object instanceof Object[]) {
            Object[] array = (Object[]) object;
            for (Object obj : array) {
                if (!isEmptyDeep(obj)) {
                    return false;
                }
            }
            return true;
        } else if (object instanceof int[]) {
            int[] array = (int[]) object;
            for (int a : array) {
                // Each int is boxed and reaches the final branch, which returns false. So any int
                // array with at least one element is non-empty, even all zeros, while an empty
                // int[] is empty.
                if (!isEmptyDeep(a)) {
                    return false;
                }
            }
            return true;
        } else {
            // Numbers, primitive arrays other than int[] (such as long[]), and any other object
            // are treated as non-empty.
            return false;
        }
    }

}
