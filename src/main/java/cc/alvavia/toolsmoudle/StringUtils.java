/*
 * Extracts the text between the first occurrence of start and the next occurrence of end after it.
 */
package cc.alvavia.toolsmoudle;

/*
*        描    述：字符串工具类
* */
public class StringUtils {

    /**
     * 截取start与end之间的字符串; 找不到时返回""
     */
    public static String getMiddleString(String src, String start, String end) {
        int begin = src.indexOf(start);
        if (begin < 0) {
            return "";
        }
        begin += start.length();
        // Searches from begin, e.g. src "a[b]c", start "[", end "]": begin is 2, stop is 3, result
        // "b".
        int stop = src.indexOf(end, begin);
        return stop < 0 ? "" : src.substring(begin, stop);
    }
}
