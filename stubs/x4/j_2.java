// Stand-in for an obfuscated runtime-permission library (package x4, not served): the default
// reaction of a k_2 to a refusal, which its implementations call as their super: none.
package x4;

import java.util.List;

public final class j_2 {
    private j_2() {
    }

    public static void a(k_2 callback, List<String> permissions, boolean doNotAskAgain) {
    }
}
