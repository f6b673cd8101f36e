// Stand-in for an obfuscated runtime-permission library (package x4, not served): a plain result of
// a request (s0_2.p): a() when every permission was granted, b() otherwise.
package x4;

public interface l_2 {
    void a();

    void b();
}
