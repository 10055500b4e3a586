/*
 * Stand-in for Luban's CompressionPredicate, which no registry serves. Written from the app's
 * calls only: says whether the image at a path is to be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
