// Stand-in for Luban 1.1.x: decides whether a path gets compressed (false passes it through untouched).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
