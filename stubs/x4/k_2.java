// Stand-in for an obfuscated runtime-permission library (package x4, not served): the result of a
// permission request. b: some permissions were granted (allGranted when none was refused);
// a: some were refused (doNotAskAgain when the system will no longer ask for one of them).
package x4;

import java.util.List;

public interface k_2 {
    default void a(List<String> permissions, boolean doNotAskAgain) {
        j_2.a(this, permissions, doNotAskAgain);
    }

    void b(List<String> permissions, boolean allGranted);
}
