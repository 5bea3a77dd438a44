// Rewrites the support-library class names in a jar to their AndroidX names, as Gradle's Jetifier does.
// SmartRefreshLayout 2.0.x is published against the support library. Usage: java Jetify.java in.jar out.jar
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Only entries ending in .class are rewritten; every other entry, including XML resources, is
 * copied byte for byte, so support-library names outside class files stay as they are.
 */
public class Jetify {
    /**
     * The first prefix that matches wins, so the specific entries must come before the broader
     * ones: "android/support/v4/view/ViewPager" sits above "android/support/v4/view/" so that
     * ViewPager goes to androidx/viewpager/widget and not androidx/core/view. A prefix without a
     * trailing slash also catches nested classes, for example AppBarLayout$Behavior.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        // ClassRemapper passes internal slash-separated names through map, including those inside
        // descriptors and signatures, so one prefix table covers all of them.
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Example: "android/support/v4/content/ContextCompat" matches the fifth row and
                // becomes "androidx/core/content/ContextCompat"; a name that matches no row comes
                // back unchanged.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // ZipInputStream reports end of data at the end of the current entry, so this
                // reads exactly one entry.
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0 the writer keeps the frames and max stack values as they were
                    // read. Renaming does not change the bytecode, so those values stay valid, and
                    // no class loading is needed as COMPUTE_FRAMES would require.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry carries only the name, so the original time, size and CRC are not
                // copied; entries are written in the order they were read.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
